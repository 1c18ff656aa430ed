/*
 * Bundles playback request settings into public fields with no accessors: channel, stream and
 * decode choices, frame and bit rates, a handle, start and stop times, alarm and type codes, file
 * name, video size and quality, a device id and a factory index.
 */
package com.mobile.common.po;

/**
 * <p>
 * Description: 硬件定制model
 * </p>
 */
public class HardPlayInfo {
	/* 通道号 */
	public int m_iChannel;
	/* 码流类型 */
	public int m_iStreamType;
	/* 取码流方法 */
	public int m_iDecodeType;
	/* 参考EM_STREAM_TYPE */
	public int m_iStreamNo;
	public int m_iFrameRate;
	public int m_iIFrameRate;
	public int m_iBitRate;
	public int m_iRetransmit;
	public int one_hole_enable;
	/* 从控件传过来的句柄 */
	public long m_lHwnd;
	public Client_DVR_TIME m_iStarttime;
	public Client_DVR_TIME m_iStoptime;
	public int m_iAlarmType;
	public int m_iType;
	public String filename;
	public int m_iVideoSize;
	public int m_iVideoQuality;
	
	public int m_iSize;
	/**
	 * 小于10是通道号 大于10是设备deviceId
	 */
	public String deviceId;
	/**
	 * 厂商标识
	 */

	public int factory_index;

}
