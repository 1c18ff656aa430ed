/*
 * Wraps Glide so callers can show an image in an ImageView with one call. Each method builds
 * RequestOptions with a centre crop or a circle or rounded-corner transform, a placeholder and
 * error image, and a disk cache strategy, then starts the request for the view. The header
 * variants copy a map of request headers into LazyHeaders and load through a GlideUrl. Two methods
 * take an in-memory Bitmap, and one downloads an image to a File and returns it to the caller
 * instead of showing it.
 */
package com.dranonix.commonlib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.dranonix.commonlib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class GlideUtils {

    /**
     * 加载图片
     *
     * @param context     上下文
     * @param imageUrl    图片路径
     * @param imageView   iv控件
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // ALL keeps both the downloaded source and the transformed result on disk, so a later load
        // of the same URL at another size can skip the network.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_pic)
                .error(R.mipmap.common_default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context    上下文
     * @param imageId    Id
     * @param imageView  iv控件
     */
    public static void loadImage(Context context, int imageId, ImageView imageView) {
        // A white placeholder and error colour are used here instead of the default picture, so a
        // missing resource shows as a blank white area.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.white)
                .error(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // The int argument is loaded as a resource id, so a value that is not a valid resource
        // fails and shows the white error colour.
        Glide.with(context)
                .load(imageId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context     上下文
     * @param header      请求头
     * @param imageUrl    图片路径
     * @param imageView   iv控件
     */
    public static void loadImageWithHeader(Context context, Map<String, String> header, String imageUrl, ImageView imageView) {
        // With a null header map nothing is loaded and the view keeps whatever it showed before.
        if (header !=null) {
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            Set<String> keys = header.keySet();
            for (String key : keys) {
                String value = header.get(key);
                // Entries whose value is null are skipped, so only headers that have a value are
                // sent with the request.
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
            // GlideUrl bases its cache key on the URL text only, so the same URL requested with
            // different headers shares one cache entry.
            GlideUrl glideUrl = new GlideUrl(imageUrl, builder.build());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_pic)
                    .error(R.mipmap.common_default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide
                    .with(context)
                    .load(glideUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载圆形图片
     *
     * @param context    上下文
     * @param imageUrl   图片路径
     * @param imageView  iv控件
     */
    public static void loadCircleImage(Context context,String imageUrl , ImageView imageView) {
        // circleCrop crops the image to a circle that fills the smaller side of the view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(R.mipmap.common_default_pic)
                .error(R.mipmap.common_default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context  上下文
     * @param header      请求头
     * @param imageUrl    图片路径
     * @param imageView   iv控件
     */
    public static void loadCircleImageWithHeader(Context context, Map<String, String> header, String imageUrl, ImageView imageView) {
        // As in loadImageWithHeader, a null header map means no request is made.
        if (header !=null) {
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            Set<String> keys = header.keySet();
            for (String key : keys) {
                String value = header.get(key);
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
            GlideUrl glideUrl = new GlideUrl(imageUrl, builder.build());
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.mipmap.common_default_pic)
                    .error(R.mipmap.common_default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide
                    .with(context)
                    .load(glideUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图片
     *
     * @param context    上下文
     * @param imageUrl   图片路径
     * @param imageView  iv控件
     */
    public static void loadRoundCircleImage(Context context,String imageUrl , ImageView imageView,int radius) {
        // CenterCrop and RoundedCorners are given together in one transform, so the corners are
        // rounded on the already cropped image and both apply in that order.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_pic)
                .error(R.mipmap.common_default_pic)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context  上下文
     * @param header      请求头
     * @param imageUrl    图片路径
     * @param imageView   iv控件
     */
    public static void loadRoundCircleImageWithHeader(Context context, Map<String, String> header, String imageUrl, ImageView imageView,int radius) {
        // A null header map means no request is made; otherwise the headers are copied as in the
        // other header variants.
        if (header !=null) {
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            Set<String> keys = header.keySet();
            for (String key : keys) {
                String value = header.get(key);
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
            GlideUrl glideUrl = new GlideUrl(imageUrl, builder.build());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.common_default_pic)
                    .error(R.mipmap.common_default_pic)
                    .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide
                    .with(context)
                    .load(glideUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片成文件
     *
     * @param mContext      上下文
     * @param resource      bitmap图片
     * @param mImageView    iv控件
     * @param mListener     监听
     */
    public static void loadImageAsFile(Context mContext, Bitmap resource, ImageView mImageView, RequestListener<File> mListener) {
        // NONE turns off the disk cache because the source is a temporary local file written just
        // below.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_pic)
                .error(R.mipmap.common_default_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        File file;
        try {
            // The bitmap is written as a PNG into a new uniquely named file in the app cache
            // directory; PNG is lossless, so the quality argument of 100 has no effect.
            file = File.createTempFile("image", ".png", mContext.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try {
                resource.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the file cannot be created or written, the stack trace is printed and nothing is
            // shown, and the listener is not called.
            return;
        }
        // asFile makes Glide deliver the File itself, so mListener receives File callbacks while
        // the custom target below turns the file into a picture.
        Glide
                .with(mContext)
                .asFile()
                .load(file)
                .apply(options)
                .listener(mListener)
                .into(new ImageViewTarget<File>(mImageView) {
                    @Override
                    protected void setResource(File res) {
                        // The file is decoded into a bitmap at full size on each delivery; a null
                        // resource clears the view.
                        view.setImageBitmap(res == null ? null : BitmapFactory.decodeFile(res.getPath()));
                    }
                });
    }

    /**
     * 显示bitmap图片
     *
     * @param context    上下文
     * @param resource   bitmap图片
     * @param mImageView iv控件
     */
    public static void loadBitmapImage(Context context, Bitmap resource, ImageView mImageView) {
        // The bitmap is already in memory, so disk caching is turned off and only the centre crop
        // and placeholder rules apply.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_pic)
                .error(R.mipmap.common_default_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide
                .with(context)
                .asBitmap()
                .load(resource)
                .apply(options)
                .into(mImageView);
    }

    /**
     * 下载图片
     *
     * @param context    上下文
     * @param header     请求头
     * @param imageUrl   图片路径
     */
    public static File downloadImageWithHeader(Context context, Map<String, String> header, String imageUrl) {
        // Unlike the other header methods, the header map here is read without a null check.
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        Set<String> keys = header.keySet();
        for (String key : keys) {
            String value = header.get(key);
            if (value != null) {
                builder.addHeader(key, value);
            }
        }
        GlideUrl glideUrl = new GlideUrl(imageUrl, builder.build());
        File imgFile = null;
        try {
            // get() blocks the calling thread until the file is downloaded, and Glide does not
            // allow it on the main thread, so call this from a background thread.
            imgFile = Glide.with(context)
                    .load(glideUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            // Any failure, including a network error or an interrupted wait, is printed and leaves
            // imgFile null.
            e.printStackTrace();
        }

        // The file is the one held in Glide's disk cache, or null if the download failed.
        return imgFile;
    }
}
