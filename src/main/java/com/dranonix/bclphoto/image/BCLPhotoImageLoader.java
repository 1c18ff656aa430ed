/*
 * Callback the app implements to load an image Uri into an ImageView, either plainly, cropped to a
 * circle, or with an int rounded value.
 */
package com.dranonix.bclphoto.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * BCLPhoto 的图片加载器，由使用方实现（如 Glide）并通过 {@link BCLPhotoImage#init(BCLPhotoImageLoader)} 设置
 */
public interface BCLPhotoImageLoader {

    void displayImage(Context context, ImageView imageView, Uri path);

    void displayImageCircleCrop(Context context, ImageView imageView, Uri path);

    void displayImage(Context context, ImageView imageView, Uri path, int rounded);
}
