/*
 * Shared integer constants: codec modes, negative codec error codes and a decoder count limit.
 */
package com.mobile.wiget.audiovideo;

public class VideoMacro {
	public static final int MEDIACODEC_MODE_H265 = 23;

	/**
	 * Negative, unlike the positive mode values.
	 */
	public static final int MEDIACODEC_DATA_NULL = -30001;
	public static final int MEDIACODEC_NOT_SUPPORT_HW = -30002;
	public static final int MEDIACODEC_INPUTBUFFER_INDEX_INVALID = -30003;

	public static final int MAX_DECODEC_COUNT = 4;

	public static final int MEDIACODEC_MODE_H264 = 21;
}
