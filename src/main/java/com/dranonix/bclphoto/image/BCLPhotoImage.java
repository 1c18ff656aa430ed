/*
 * Static entry point that forwards image display requests to a single loader set by init. Until a
 * loader is set, every display call returns without touching the ImageView.
 */
package com.dranonix.bclphoto.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * BCLPhoto 显示图片的入口，交给设置的 {@link BCLPhotoImageLoader} 加载
 */
public class BCLPhotoImage {

    private static BCLPhotoImageLoader imageLoader;

    /**
     * 设置图片加载器（在 Application 中设置）
     */
    public static void init(BCLPhotoImageLoader loader) {
        // Replaces any earlier loader; passing null turns the display calls back into no-ops.
        imageLoader = loader;
    }

    public static void displayImage(Context context, ImageView imageView, Uri uri) {
        if (imageLoader != null) {
            imageLoader.displayImage(context, imageView, uri);
        }
    }

    public static void displayImageCircleCrop(Context context, ImageView imageView, Uri uri) {
        if (imageLoader != null) {
            imageLoader.displayImageCircleCrop(context, imageView, uri);
        }
    }
}
