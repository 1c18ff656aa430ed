/*
 * Wraps a list of UnlockPasswordInfo. getList returns the held list reference, or null.
 */
package com.cynonex.weiju.info.passwords;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 开门密码列表
 */
public class UnlockPasswordInfoList extends Info {

    private List<UnlockPasswordInfo> list;

    public List<UnlockPasswordInfo> getList() {
        return list;
    }
}
