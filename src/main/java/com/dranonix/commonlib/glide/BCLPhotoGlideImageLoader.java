/*
 * Implements BCLPhotoImageLoader with Glide. Each method starts a request with Glide.with on the
 * given Context, loads the Uri and draws into the ImageView. The three methods differ only in the
 * transformation applied before display.
 */
package com.dranonix.commonlib.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dranonix.bclphoto.image.BCLPhotoImageLoader;

public class BCLPhotoGlideImageLoader implements BCLPhotoImageLoader {

    @Override
    public void displayImage(Context context, ImageView imageView, Uri path) {
        // No placeholder, error image or transformation is set, so Glide's defaults apply.
        Glide.with(context)
                .load(path)
                .into(imageView);
    }

    @Override
    public void displayImageCircleCrop(Context context, ImageView imageView, Uri path) {
        // circleCrop center-crops the image and masks it to a circle.
        Glide.with(context)
                .load(path)
                .circleCrop()
                .into(imageView);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the image first fills the view and then its
     * corners are rounded by a radius of rounded pixels.
     */
    @Override
    public void displayImage(Context context, ImageView imageView, Uri path, int rounded) {
        Glide.with(context)
                .load(path)
                .transform(new CenterCrop(), new RoundedCorners(rounded))
                .into(imageView);

    }

}
