/*
 * Public int fields describing voice talk settings and the audio format, read and written
 * directly.
 */
package com.mobile.common.po;

public class TalkInfo {
    public int factory_index;
    public int one_hole_enable;
    //语音对讲
    public int m_blCapture;
    public int m_blPlay;
    //语音对讲方式
    public int channels;
    public int bit_per_sample;
    public int samples_per_sec;
}
