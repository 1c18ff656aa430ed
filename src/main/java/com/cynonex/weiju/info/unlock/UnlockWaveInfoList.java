/*
 * Wraps a list of UnlockWaveInfo. getList returns the held list reference, or null.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 声波开门凭证列表
 */
public class UnlockWaveInfoList extends Info {

    private List<UnlockWaveInfo> list;

    public List<UnlockWaveInfo> getList() {
        return list;
    }
}
