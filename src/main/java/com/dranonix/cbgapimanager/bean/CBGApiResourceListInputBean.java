/*
 * Request for one module's API resources, keyed by moduleCode and quarterCode, both null until
 * set.
 */
package com.dranonix.cbgapimanager.bean;

/**
 * @desc 功能描述：查询一个模块的接口资源
 */
public class CBGApiResourceListInputBean {
    private String moduleCode;
    private String quarterCode;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getQuarterCode() {
        return quarterCode;
    }

    public void setQuarterCode(String quarterCode) {
        this.quarterCode = quarterCode;
    }
}
