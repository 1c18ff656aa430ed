/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.video.views;

import android.content.Context;
import android.view.TextureView;

public class ZoomableTextureView extends TextureView {

    public ZoomableTextureView(Context context) {
        super(context);
    }
}
