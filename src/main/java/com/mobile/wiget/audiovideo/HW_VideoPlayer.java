/*
 * Decodes H.264 or HEVC frames with a MediaCodec decoder that renders directly to the surface of a
 * SurfaceViewEx. createVideo finds the view, picks a codec, configures and starts it, and
 * allocates h264Buffer. For each frame, the caller fills h264Buffer and calls refreashVideoView
 * with the frame length. That call queues the frame and releases at most one ready output to the
 * surface. A MediaCodec exception releases the decoder and sets isCatch, after which
 * refreashVideoView does nothing. A main-thread handler hides and reshows the surface view to
 * clear it.
 */
package com.mobile.wiget.audiovideo;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.util.L;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HW_VideoPlayer
{

	private final String TAG = "HW_VideoPlayer";
	private MediaCodec decoder = null;

	private Surface surface = null;
	private SurfaceViewEx surfaceView;
	/**
	 * Used as the presentation timestamp of each queued frame, giving 0, 1, 2 and so on.
	 */
	private int count = 0;
	/**
	 * Size of h264Buffer, 3 MiB (3,145,728 bytes), which bounds the length a caller can pass to
	 * refreashVideoView.
	 */
	private int MAX_FRAME = 1024 * 1024 * 3;

	MediaCodec.BufferInfo bufferInfo = null;
	/**
	 * 1000*1000/8 = 125000, written into the format as KEY_BIT_RATE.
	 */
	private int bitRate = 1000 * 1000 / 8;
	private int frameRate = 30;

	private ByteBuffer[] inputBuffers = null;

	private int inputBufferIndex = -1;
	private int outputBufferIndex = -1;

	private MediaFormat mediaFormat = null;

	private Handler handler;

	private MediaCodecInfo mediaCodecInfo = null;

	/**
	 * Once true, it is never reset in this class, and refreashVideoView returns 0 without touching
	 * the decoder.
	 */
	private boolean isCatch;

	public byte[] h264Buffer;

	/**
	 * Counts consecutive refreashVideoView calls that found no free input buffer.
	 */
	private int inputBufferCount = 0;

	public HW_VideoPlayer()
	{
		// Bound to the main looper so the visibility changes in MyHandler run on the UI thread
		// whatever thread sends the message.
		handler = new MyHandler(Looper.getMainLooper()); // 主线程Looper
	}

	public int createVideo(int View, int nMaxframe, int nFrame, int topview,
						   int bottomview, int codectype)
	{

		surfaceView = BusinessController.getInstance()
				.getSurfaceViewEx(View);
		if (surfaceView == null)
		{
			android.util.Log.e(TAG, "surfaceView == null");
			return -30001;
		}
		// 0 while hardware decoding is being set up. Every failure after this point sets it back
		// to 1.
		surfaceView.setDecodeType(0);
		surface = surfaceView.getSurfaceView().getHolder().getSurface();

		// Allocated before any codec check so that RefBlackVideo, which returns early on a null
		// buffer, still works on the start-failure path.
		h264Buffer = new byte[MAX_FRAME];

		String mime = null;

		// Only codectype 21 (AVC) and 23 (HEVC) are decoded; any other value fails with -30002.
		if (codectype == 21)
		{
			mime = MediaFormat.MIMETYPE_VIDEO_AVC;
		} else if (codectype == 23)
		{
			mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
		}else
		{
			surfaceView.setDecodeType(1);
			return -30002;
		}

		// MediaCodec needs API level 16, so older devices fail here before any codec is touched.
		if (Build.VERSION.SDK_INT < 16)
		{
			Log.e(TAG, "API Level Lower than 4.1!");
			surfaceView.setDecodeType(1);
			return -30002;
		}

		try
		{
			mediaCodecInfo = getColorFormate(mime);
			if (mediaCodecInfo == null)
			{
				Log.e(TAG, "mediaCodecInfo == null");
				surfaceView.setDecodeType(1);
				return -30001;
			}
			// The decoder is created by the exact name returned from getColorFormate, not by mime
			// type.
			decoder = MediaCodec.createByCodecName(mediaCodecInfo.getName());
			if (decoder == null)
			{
				Log.e(TAG, "decoder == null");
				surfaceView.setDecodeType(1);
				return -30001;
			}
		} catch (Exception e)
		{
			Log.e(TAG, "MEDIACODEC_NOT_SUPPORT_HW createDecoderByType mime: "+mime);
			e.printStackTrace();
			isCatch = true;
			surfaceView.setDecodeType(1);
			if (decoder != null)
			{
				decoder.release();
				decoder = null;
			}
			return -30002;
		}

		try
		{
			// nMaxframe and nFrame are passed as width and height, as the catch log below shows.
			mediaFormat = MediaFormat.createVideoFormat(mime, nMaxframe, nFrame);
			if (mediaFormat == null)
			{
				Log.e(TAG, "mediaFormat == null");
				decoder.stop();
				decoder.release();
				surfaceView.setDecodeType(1);
				return -30001;
			}
			mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
			// 帧率 视需要情况而定
			mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
		} catch (Exception e)
		{
			Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR createVideoFormat mime="+ mime+"width*height="+nMaxframe+"*"+nFrame);
			e.printStackTrace();
			decoder.release();
			decoder = null;
			surfaceView.setDecodeType(1);
			isCatch = true;
			return -30002;
		}


		try
		{
			// format：用来配置解码器的输入数据格式描述，这里我们应该指定媒体类型，视频尺寸等信息。
			// surface：解码到的数据渲染到此表面上。
			// crypto：加密/解密设置
			// flags：解码时为0，编码时需指定CONFIGURE_FLAG_ENCODE。
			decoder.configure(mediaFormat, surface, null, 0);// 如果为编码，必须设置
																// MediaCodec.CONFIGURE_FLAG_ENCODE
			decoder.start();
		} catch (Exception e)
		{
			Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR decoder.start");
			Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR surface.isValid()="+ surface.isValid());
			if (decoder != null)
			{
				decoder.release();
				decoder = null;
			}
			mediaFormat = null;
			surfaceView.setDecodeType(1);
			// Posts the hide-and-show message so the view is redrawn after configure or start
			// fails.
			RefBlackVideo();

			isCatch = true;
			return -30002;
		}

		try
		{
			// 使用getInputBuffers()获取输入的ByteBuffer对象数组；
			inputBuffers = decoder.getInputBuffers();
		} catch (Exception e)
		{
			Log.e(TAG, "createVideo MEDIACODEC_TRY_CATCH_ERR start");
			decoder.stop();
			decoder.release();
			decoder = null;

			e.printStackTrace();
			surfaceView.setDecodeType(1);

			isCatch = true;
			return -30002;
		}

		// Fails with -30001 if the codec gives no input buffer array. refreashVideoView indexes
		// this array.
		if (inputBuffers == null)
		{

			surfaceView.setDecodeType(1);
			return -30001;
		}
		return 0;
	}

	private void showSupportedColorFormat(MediaCodecInfo.CodecCapabilities caps) {
		int[] cf = caps.colorFormats;
		String str="";
		for (int c : cf) {
			str=str+c+"\t";
		}
		Log.i(TAG,"supported color format: "+str);
	}

	// 判断所选用的解码器是否为软件解码器
	public boolean IsSoftwareCodec(String codeName){
		if(codeName.startsWith("OMX.google."))
		{
			return  true;
		}
		if(!codeName.startsWith("OMX."))
			return true;
		return false;

	}

	/**
	 * Returns the first decoder in MediaCodecList order that lists mimeType and whose name does
	 * not contain "OMX.SEC". Encoders are skipped, and null is returned if nothing matches. The
	 * loop condition stops the scan at the first match.
	 */
	public MediaCodecInfo getColorFormate(String mimeType) {
		int numCodecs = MediaCodecList.getCodecCount();
		MediaCodecInfo codecInfo = null;
		for (int i = 0; i < numCodecs && codecInfo == null; i++) {
			MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
			if (!info.isEncoder()) {
				String[] types = info.getSupportedTypes();
				boolean found = false;
				for (int j = 0; j < types.length && !found; j++) {
					if (types[j].equals(mimeType)){
						found = true;
					}
				}
				if (!found)
					continue;
				if(info.getName().indexOf("OMX.SEC")!=-1){
					Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR Codec name:" + info.getName() + "is invalid!");
					continue;
				}
				codecInfo = info;

			}
		}
		return codecInfo;
	}

	public int destroyVideo()
	{
		Log.i(TAG, "destroyVideo");

		// Runs before h264Buffer is cleared, because RefBlackVideo posts nothing once the buffer
		// is null.
		RefBlackVideo();
		surfaceView.setDecodeType(1);
		if (decoder != null)
		{
			decoder.release();
			decoder = null;
		}
		h264Buffer = null;
		return 0;
	}

	public int refreashVideoView(int len)
	{
		// After a codec failure, each call reports 0 so the caller keeps feeding frames that are
		// simply dropped.
		if (isCatch)
		{
			L.i(TAG, "NOT_SUPPORT_HW");
			return 0;
		}
		if (h264Buffer == null)
		{
			android.util.Log.e(TAG, "h264Buffer == null");
			return -1;
		}
		try
		{
			// A timeout of 0 means no waiting. A negative index means no input buffer is free, and
			// this frame is dropped.
			inputBufferIndex = decoder.dequeueInputBuffer(0);
			if (inputBufferIndex < 0)
			{
				// 连续多次取不到输入缓冲区时返回错误
				if (inputBufferCount > 10)
				{
					inputBufferCount = 0;
					return -30003;
				}
				inputBufferCount++;
				return 0;
			}
			inputBufferCount = 0;
		} catch (Exception e)
		{
			Log.e(TAG, "MEDIACODEC_NOT_SUPPORT_HW dequeueInputBuffer");
			e.printStackTrace();
			decoder.release();
			decoder = null;
			h264Buffer = null;
			isCatch = true;
			return -30002;
		}
		inputBufferCount = 0;
		ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
		((Buffer) inputBuffer).clear();
		if (len > inputBuffer.remaining())
		{
			// 帧长度超过输入缓冲区容量时丢弃该帧，并归还空缓冲区
			Log.e(TAG, "frame larger than input buffer, len=" + len);
			// An oversized frame is dropped, and the buffer is still queued with length 0 so the
			// codec gets it back.
			len = 0;
		}
		inputBuffer.put(h264Buffer, 0, len);

		/**
		 * queueInputBuffer ——把数据传给解码器
		 */
		try
		{
			// Flags 0 mark an ordinary frame. count only advances when queueing succeeds.
			decoder.queueInputBuffer(inputBufferIndex, 0, len, count, 0);
			count++;
		} catch (Exception e)
		{
			Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR queueInputBuffer");
			e.printStackTrace();
			decoder.release();
			decoder = null;
			h264Buffer = null;
			isCatch = true;
			return -30002;
		}

		// The output is polled once per input without waiting. Any further decoded frames are
		// released on later calls.
		bufferInfo = new MediaCodec.BufferInfo();
		try
		{
			outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
			if (outputBufferIndex >= 0)
			{
				// 如果surface绑定了，则直接输入到显示
				boolean doRender = (bufferInfo.size != 0);
				decoder.releaseOutputBuffer(outputBufferIndex, doRender);
			}
		} catch (Exception e)
		{
			Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR dequeueOutputBuffer");
			e.printStackTrace();
			decoder.release();
			decoder = null;
			h264Buffer = null;
			isCatch = true;
			return -30002;
		}

		return 0;
	}

	/**
	 * Posts message 1 to the main-thread handler, or returns false without posting when h264Buffer
	 * is null.
	 */
	private boolean RefBlackVideo()
	{
		if (h264Buffer == null)
		{
			android.util.Log.e(TAG, "h264Buffer == null");
			return false;
		}
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);

		return true;
	}

	private class MyHandler extends Handler
	{
		public MyHandler(Looper mainLooper)
		{
			super(mainLooper);
		}

		@Override
		public void handleMessage(Message msg)
		{

			super.handleMessage(msg);

			if (msg.what == 1)
			{
				// Setting GONE and then VISIBLE in sequence leaves the view visible in every case.
				// The second check always sees a state other than VISIBLE after the first branch
				// runs.
				if (surfaceView.getSurfaceView().getVisibility() != View.GONE)
				{
					surfaceView.getSurfaceView().setVisibility(View.GONE);
				}
				if (surfaceView.getSurfaceView().getVisibility() != View.VISIBLE)
				{
					surfaceView.getSurfaceView().setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The same array the controller registers with the native handle.
	 */
	public byte[] getH264Buffer()
	{
		return h264Buffer;
	}

	public int capturePic(int anInt, String pchPicFileName)
	{
		return 0;
	}

	public int getYUVFrameDate(byte[] bytes, int anInt, int anInt1)
	{
		return 0;
	}

	public void saveCapturePic(byte[] bytjes, int anInt, String pchPicFileName)
	{

	}

	public int setZoomBigMove(int anInt, int anInt1)
	{
		return 0;
	}

	public int setZoomBigScale(float anInt)
	{
		return 0;
	}

	public int setZoomWindowSize(int anInt, int anInt1)
	{
		return 0;
	}

}
