/*
 * Draws decoded video frames from a shared byte buffer onto one pane of a SurfaceViewEx, using an
 * RGB_565 bitmap in between. createVideo looks up the view, sizes the buffer, bitmap and source
 * rectangle, and registers this object as the surface holder callback. update reallocates them for
 * a new frame size and hands the new buffer to the native decoder under the player handle. Each
 * refreashVideoView call copies the buffer into the bitmap and paints it into the pane rectangle,
 * or into the view's own bounds when zoom is open. destroyBufferByGC, and destroyVideo for any
 * flag but 99, release the bitmap and buffers, after which drawing returns -1.
 */
package com.mobile.wiget.audiovideo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.jni.SW_DecodePlayerJNIAPI;
import com.mobile.wiget.BusinessController;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SW_VideoPlayer implements SurfaceHolder.Callback {

    private class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            switch (what) {
                case MESS_INITVARAIBLE:
                    break;
            }
        }
    };

    private final static int MESS_INITVARAIBLE = 0;

    public static final String TAG = "SW_VideoPlayer";

    /**
     * rectSrc always covers the whole frame, (0,0)-(videoWidth,videoHeight); rectDst is the
     * on-screen target and is recomputed on each draw.
     */
    public Rect rectSrc, rectDst;
    /**
     * rgbBuffer is the frame memory handed to the decoder; buffer wraps the same array, so bytes
     * written into rgbBuffer are what copyPixelsFromBuffer reads.
     */
    public byte[] rgbBuffer = null;
    private Rect rectSurface = null;
    private SurfaceViewEx surfaceView = null;
    private ByteBuffer buffer = null;
    /**
     * index and count pick this player's pane within the view; index becomes -1 once the buffers
     * are released.
     */
    private int index, count;
    private Bitmap videoBit = null;
    protected boolean isZoomBig = false;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Holds the wndId given to createVideo and is the handle passed to the native decoder in
     * update.
     */
    private int playerfd;
    public byte[] mPixel = null;
    private Canvas canvas = null;
    /**
     * Bound to the main looper, so messages sent from createVideo are handled on the UI thread
     * whatever thread calls it.
     */
    private Handler handler = new MyHandler(Looper.getMainLooper());

    public int createVideo(int surfaceViewexId, int width, int height,
            int wndId, int idx, int cnt) {
        playerfd = wndId;
        surfaceView = BusinessController.getInstance().getSurfaceViewEx(surfaceViewexId);
        if (surfaceView == null) {
            Log.e(TAG, "surfaceView == null || surfaceViewEx.surfaceView == null");
            return -1;
        }
        videoWidth = width;
        videoHeight = height;
        // When cnt is 1 or less the pane layout comes from the view itself; e.g. idx 2 with cnt 4
        // gives index 2 and count 4, while cnt 0 takes both values from surfaceView.
        index = cnt <= 1 ? surfaceView.getIndex() : idx;
        count = cnt <= 1 ? surfaceView.getCount() : cnt;
        Log.i(TAG, "index:" + index + " " + "count:" + count + " " + "width:" + width + " " + "height:" + height + " "
                + "playfd:" + wndId);

        // Clamps count to at least 1, so a view reporting 0 panes is treated as a single full
        // pane.
        if (count <= 1) {
            count = 1;
        }

        rectSrc = new Rect();
        rectSrc.left = 0;
        rectSrc.top = 0;
        rectSrc.right = videoWidth;
        rectSrc.bottom = videoHeight;

        if (rgbBuffer != null) {
            rgbBuffer = null;
        }
        if (buffer != null) {
            buffer.clear();
            buffer = null;
        }
        // Two bytes per pixel matches the RGB_565 bitmap below; 640x480 gives 614400 bytes,
        // exactly what copyPixelsFromBuffer consumes per frame.
        rgbBuffer = new byte[videoWidth * videoHeight * 2 ];
        buffer = ByteBuffer.wrap(rgbBuffer);

        if (videoBit != null && !videoBit.isRecycled()) {
            videoBit = null;
        }

        // Nonpositive sizes return -1 here, before Bitmap.createBitmap, which rejects them with an
        // exception.
        if (videoWidth <= 0 || videoHeight <= 0) {
            Log.e(TAG, "videoWidth <= 0 || videoHeight <=0");
            return -1;
        }

        videoBit = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
        if (videoBit == null) {
            Log.e(TAG, "videoBit == null");
            return -1;
        }

        Message message = new Message();
        message.what = MESS_INITVARAIBLE;
        handler.sendMessage(message);

        // Callbacks are registered only after the buffer and bitmap exist, so a surfaceChanged
        // redraw has a frame to draw.
        addListener();

        return 0;
    }

    public int update(int width, int height) {
        // update reuses playerfd, surfaceView, index and count from createVideo, so createVideo
        // must have succeeded first.
        if (videoBit != null && !videoBit.isRecycled()) {
            videoBit.recycle();
            videoBit = null;
        }
        rgbBuffer = null;
        buffer = null;
        System.gc();

        videoWidth = width;
        videoHeight = height;

        rectSrc = new Rect();
        rectSrc.left = 0;
        rectSrc.top = 0;
        rectSrc.right = videoWidth;
        rectSrc.bottom = videoHeight;

        // Sized at four bytes per pixel here; the decoder receives this array through getRgbBuffer
        // below.
        rgbBuffer = new byte[videoWidth * videoHeight * 4];
        buffer = ByteBuffer.wrap(rgbBuffer);

        videoBit = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
        if (videoBit == null) {
            Log.e(TAG, "videoBit == null");
        }

        // hand the new frame buffer to the native decoder
        SW_DecodePlayerJNIAPI.GetInstance().setVideoPlayerHandle(playerfd, getRgbBuffer());
        return 0;

    }

    public void addListener() {
        surfaceView.getSurfaceView().getHolder().addCallback(this);
    }

    private void initVaraible() {
        // rectSurface is allocated once and then reused on later calls.
        if (surfaceView == null || surfaceView.getContext() == null) {
            Log.e(TAG, "surfaceView == null || surfaceView.getContext() == null");
            return;
        }

        if (rectSurface == null) {
            rectSurface = new Rect();
        }

        rectSurface.left = 0;
        rectSurface.top = 0;
        rectSurface.right = surfaceView.getSurfaceView().getWidth();
        rectSurface.bottom = surfaceView.getSurfaceView().getHeight();

        rectDst = new Rect();
        // CommonFunc.getShowRect fills rectDst from the pane index, pane count and surface bounds;
        // a -1 result is only logged, leaving rectDst an empty Rect.
        int iRet = CommonFunc.getShowRect(index, count, rectSurface, rectDst);
        if (iRet == -1) {
            Log.e(TAG, "getShowRect iRet == -1");
        }
    }

    /**
     * Releases the same resources as destroyVideo, but without first painting the pane black.
     */
    public void destroyBufferByGC() {
        try {
            if (videoBit != null && !videoBit.isRecycled()) {
                videoBit.recycle();
                videoBit = null;
            }
            rgbBuffer = null;
            buffer = null;
            index = -1;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int destroyVideo(int flag) {
        try {
            // flag 99 keeps the current frame and buffers
            if (flag != 99) {
                // Paints black before recycling, because refreashVideoView returns -1 once
                // videoBit or buffer is null.
                refershBlackVideo();
                if (videoBit != null && !videoBit.isRecycled()) {
                    videoBit.recycle();
                    videoBit = null;
                }
                rgbBuffer = null;
                buffer = null;
                index = -1;
            }
            System.gc();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return 0;
    }

    public int refreashNoVideoViewBlack(int SV_indx, int surfHeight) {
        return 0;
    }

    /**
     * Returns -1 without drawing when the buffer, bitmap or view is missing, so it draws nothing
     * before createVideo or after a destroy.
     */
    public int refreashVideoView() {
        if (buffer == null) {
            Log.e(TAG, "buffer == null");
            return -1;
        }

        if (videoBit == null) {
            Log.e(TAG, "videoBit == null");
            return -1;
        }

        if (surfaceView == null || surfaceView.getSurfaceView() == null) {
            Log.e(TAG, "surfaceView == null || surfaceView.getSurfaceView() == null");
            return -1;
        }

        if (rectDst == null) {
            rectDst = new Rect();
        }

        try {
            // The pane rectangle is recomputed on every frame, so a resized surface or changed
            // layout takes effect at once.
            if (!surfaceView.isOpenZoom()) {
                if (rectSurface == null) {
                    rectSurface = new Rect();
                }

                rectSurface.left = 0;
                rectSurface.top = 0;
                rectSurface.right = surfaceView.getSurfaceView().getWidth();
                rectSurface.bottom = surfaceView.getSurfaceView().getHeight();
                Rect rectDst_tmp = new Rect();
                int iRet = CommonFunc.getShowRect(index, count, rectSurface, rectDst_tmp);
                if (iRet == -1) {
                    Log.e(TAG, "getShowRect iRet == -1");
                    return -1;
                }

                rectDst.right = rectDst_tmp.right;
                rectDst.left = rectDst_tmp.left;
                rectDst.top = rectDst_tmp.top;
                rectDst.bottom = rectDst_tmp.bottom;

                // Locking only the pane rectangle leaves other panes sharing the surface
                // untouched.
                canvas = surfaceView.getSurfaceView().getHolder().lockCanvas(rectDst_tmp);
                if (canvas == null) {
                    Log.e(TAG, "canvas == null");
                    return -1;
                }
                // copyPixelsFromBuffer advances buffer's position to the end; resetting it to 0
                // after drawing lets the next frame read from the start instead of failing on an
                // exhausted buffer.
                videoBit.copyPixelsFromBuffer(buffer);
                canvas.drawBitmap(videoBit, rectSrc, rectDst, null);
                buffer.position(0);
                surfaceView.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);

            }
            else {
                // With zoom open the destination is the view's own position and size, and the
                // whole canvas is locked.
                rectDst.left = surfaceView.getX();
                rectDst.top = surfaceView.getY();
                rectDst.right = surfaceView.getWidth() + surfaceView.getX();
                rectDst.bottom = surfaceView.getHeight() + surfaceView.getY();

                canvas = surfaceView.getSurfaceView().getHolder().lockCanvas();
                if (canvas == null) {
                    Log.e(TAG, "canvas == null");
                    return -1;
                }
                videoBit.copyPixelsFromBuffer(buffer);
                canvas.drawBitmap(videoBit, rectSrc, rectDst, null);

                buffer.position(0);
                surfaceView.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            // Unlocks and posts a held canvas so the surface is not left locked after a drawing
            // error.
            if (canvas != null)
                surfaceView.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);
            Log.e(TAG, "refreashVideoView error " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public byte[] getRgbBuffer() {
        return rgbBuffer;
    }

    public int setRecordStatus(int resourceFlag) {
        return 0;
    }

    /**
     * Zero bytes are black in RGB_565, so filling the buffer and redrawing blanks this pane.
     */
    private boolean refershBlackVideo() {
        if (rgbBuffer != null) {
            Arrays.fill(rgbBuffer, (byte) 0);
        }
        refreashVideoView();
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Redraws the current frame into the new geometry whenever the surface changes size or
        // format.
        refreashVideoView();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
