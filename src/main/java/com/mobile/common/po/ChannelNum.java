package com.mobile.common.po;

public class ChannelNum {
    public int num;
}
