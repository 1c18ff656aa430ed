/*
 * Wraps a list of DeployInfo. getList returns the held reference, or null.
 */
package com.cynonex.weiju.info.security;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 布防模式列表
 */
public class DeployInfoList extends Info {

    private List<DeployInfo> list;

    public List<DeployInfo> getList() {
        return list;
    }
}
