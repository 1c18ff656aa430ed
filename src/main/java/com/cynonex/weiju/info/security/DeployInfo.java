/*
 * One arming mode: an int mode and the name to display for it.
 */
package com.cynonex.weiju.info.security;

import com.cynonex.weiju.info.Info;

/**
 * 布防模式
 */
public class DeployInfo extends Info {

    private int mode;
    private String name;

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }
}
