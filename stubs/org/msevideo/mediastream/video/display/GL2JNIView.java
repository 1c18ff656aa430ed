package org.msevideo.mediastream.video.display;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the OpenGL surface the remote video is drawn on. */
public class GL2JNIView extends SurfaceView {
    public GL2JNIView(Context context) {
        super(context);
    }
}
