package com.mobile.common.po;

/**
 * 本地文件播放参数
 */
public class PlayInfo {
    /* 从控件传过来的句柄 */
    public long Hwnd;
}
