/*
 * One administrative region, a province, city or district, read-only through getters, that the
 * picker can show as an option.
 */
package com.dranonix.commonlib.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 行政区划（assets/address.json）：省（级别1）、市（级别2）、区县（级别3），以 parentId 挂在上一级下
 */
public class CityBean implements IPickerViewData {
    private String id;
    private String parentId;
    private String administrativeCode;
    private String administrativeName;
    /**
     * 1, 2 or 3 for the levels named above. Children point to their parent through parentId, which
     * equals the parent's id.
     */
    private int administrativeLevel;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getAdministrativeCode() {
        return administrativeCode;
    }

    public String getAdministrativeName() {
        return administrativeName;
    }

    public int getAdministrativeLevel() {
        return administrativeLevel;
    }

    @Override
    public String getPickerViewText() {
        return administrativeName;
    }
}
