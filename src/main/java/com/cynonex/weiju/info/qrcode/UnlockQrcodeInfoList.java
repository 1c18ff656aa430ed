/*
 * Wraps a list of UnlockQrcodeInfo. getList returns the held list reference, or null.
 */
package com.cynonex.weiju.info.qrcode;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 开门二维码列表
 */
public class UnlockQrcodeInfoList extends Info {

    private List<UnlockQrcodeInfo> list;

    public List<UnlockQrcodeInfo> getList() {
        return list;
    }
}
