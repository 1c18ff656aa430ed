package com.mobile.common.po;

/**
 * 实时预览参数
 */
public class RealPlayInfo {
    /* 通道号 */
    public int m_iChannel;
    /* 码流类型 */
    public int m_iStream_type;
    /* 解码方式 */
    public int m_iDecode_type;
    /* 从控件传过来的句柄 */
    public long m_lHwnd;
    public int m_count;
    /* 厂商标识 */
    public int factory_index;
}
