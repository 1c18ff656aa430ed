package com.mobile.common.po;

import java.io.Serializable;

public class AlarmOutPort implements Serializable {
    private int count;
    private AlarmOutMsg[] list;

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(AlarmOutMsg[] list) {
        this.list = list;
    }
}
