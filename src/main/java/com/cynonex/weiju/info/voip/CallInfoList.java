/*
 * Wraps a list of CallInfo. getList returns the held reference, or null.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 呼叫记录列表
 */
public class CallInfoList extends Info {

    private List<CallInfo> list;

    public List<CallInfo> getList() {
        return list;
    }
}
