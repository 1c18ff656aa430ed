/*
 * Fragment that hosts call video. onCreateView supplies an empty FrameLayout. onResume fills it
 * with a full-size GL display surface and a 1x1 capture surface, wraps both in an
 * AndroidVideoWindowImpl and registers that window with the LinphoneCore. onPause detaches the
 * window from the core and releases it. newAndroidVideoWindow and setVisibility use contentView,
 * so they need onCreateView to have run first.
 */
package com.cynonex.voip.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.linphone.sdk.LinphoneManager;
import org.msevideo.mediastream.video.AndroidVideoWindowImpl;
import org.msevideo.mediastream.video.display.GL2JNIView;

public final class EVVideoView extends Fragment {
	private FrameLayout contentView;
	private SurfaceView captureView;
	private SurfaceView displayView;
    private AndroidVideoWindowImpl androidVideoWindowImpl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = new FrameLayout(getActivity());
		return contentView;
	}

    public AndroidVideoWindowImpl newAndroidVideoWindow() {
        // Clears surfaces left from an earlier resume so they do not pile up in the layout.
        contentView.removeAllViews();
        displayView = new GL2JNIView(getActivity());
        captureView = new SurfaceView(getActivity());
        contentView.addView(displayView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // A 1x1 capture surface gives the camera preview a surface to draw on while keeping it
        // practically invisible.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentView.addView(captureView, params);

        // The capture surface is placed above the GL display surface as a media overlay so the
        // display does not cover it.
        displayView.setZOrderOnTop(false);
        captureView.setZOrderOnTop(true);
        captureView.setZOrderMediaOverlay(true);
        contentView.requestLayout();
        // When the rendering surface is ready, the window is handed to the core again; when the
        // preview surface is ready, it becomes the core's preview window. The destroy callbacks do
        // nothing.
        return new AndroidVideoWindowImpl(displayView, captureView, new AndroidVideoWindowImpl.VideoWindowListener() {
            public void onVideoRenderingSurfaceReady(
                                                             AndroidVideoWindowImpl vw,
                                                             SurfaceView surface) {
                if (surface != null) {
                    LinphoneManager.getLc().setVideoWindow(vw);
                }
            }

            public void onVideoRenderingSurfaceDestroyed(
                    AndroidVideoWindowImpl vw) {
            }

            public void onVideoPreviewSurfaceReady(AndroidVideoWindowImpl vw,
                                                   SurfaceView surface) {
                if (surface != null) {
                    LinphoneManager.getLc().setPreviewWindow(surface);
                }
            }

            public void onVideoPreviewSurfaceDestroyed(
                    AndroidVideoWindowImpl vw) {
            }
        });
    }

    @Override
    public void onResume() {
        androidVideoWindowImpl = newAndroidVideoWindow();
        if (androidVideoWindowImpl != null) {
            // Registration takes the same monitor that onPause holds while detaching and
            // releasing, so the two do not overlap on this window.
            synchronized (androidVideoWindowImpl) {
                LinphoneManager.getLc().setVideoWindow(androidVideoWindowImpl);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (androidVideoWindowImpl != null) {
            synchronized (androidVideoWindowImpl) {
                // The core is detached before release so it no longer renders into a released
                // window; the field is then nulled so a repeated pause skips this block.
                LinphoneManager.getLc().setVideoWindow(null);
                androidVideoWindowImpl.release();
                androidVideoWindowImpl = null;
            }
        }
        super.onPause();
    }

    public void setVisibility(int visibility) {
        contentView.setVisibility(visibility);
    }
}
