package com.dranonix.smartcommunity_remotedoor.bean;

/**
 * 更新动态密码剩余次数请求
 */
public class DynamicCodeUpdateInputBean {

    private int count;
    private String id;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
