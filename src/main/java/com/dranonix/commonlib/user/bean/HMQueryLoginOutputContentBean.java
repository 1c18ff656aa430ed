/*
 * Response content of the account lookup: the person's id and name as plain mutable strings.
 */
package com.dranonix.commonlib.user.bean;

/**
 * @desc 功能描述：账号对应的人员（id 即 personId）
 */
public class HMQueryLoginOutputContentBean {
    /**
     * This is the personId used elsewhere, for example in the quarter data of LoginBean.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
