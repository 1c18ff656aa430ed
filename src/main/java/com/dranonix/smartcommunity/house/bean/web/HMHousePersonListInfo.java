/*
 * Read-only person entry under a house, set only by JSON mapping by field name. personType and
 * auditType are integer codes and default to 0 when missing; personTypeName carries the type's
 * display text. leaseTerm is a single display string, not separate start and end values.
 */
package com.dranonix.smartcommunity.house.bean.web;

/**
 * 房屋下的人员（业主、家属、租户）
 */
public class HMHousePersonListInfo {
    /**
     * 人员ID
     */
    private String id;
    private String name;
    private String mobile;
    /**
     * 房屋人员类型
     */
    private int personType;
    private String personTypeName;
    /**
     * 审批状态
     */
    private int auditType;
    /**
     * 审核意见
     */
    private String auditOpinion;
    /**
     * 头像
     */
    private String imageUrl;
    /**
     * 租期
     */
    private String leaseTerm;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPersonType() {
        return personType;
    }

    public String getPersonTypeName() {
        return personTypeName;
    }

    public int getAuditType() {
        return auditType;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLeaseTerm() {
        return leaseTerm;
    }
}
