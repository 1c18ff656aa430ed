/*
 * Shrinks an image file below a byte limit from the config and reports the outcome through a
 * callback that runs on the calling thread before compress returns. Files already within the limit
 * are reported unchanged. Larger ones are decoded, turned upright from their EXIF orientation,
 * re-encoded as JPEG with falling quality and then halving size, and written to a new file in the
 * cache folder. Decoding or writing failures report the original path.
 */
package com.dranonix.bclphoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dranonix.bclphoto.BCLPhotoConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：降低 JPEG 质量，仍超过配置的最大大小时再缩小尺寸，结果写入缓存目录
 */
public class CompressImageUtil {

    private final Context context;
    private final CompressConfig config;

    public CompressImageUtil(Context context, CompressConfig config) {
        this.context = context;
        this.config = config;
    }

    public void compress(String imagePath, CompressListener listener) {
        File source = new File(imagePath);
        // A file at or under the limit is passed back as it is, with no copy made.
        if (source.length() <= config.getMaxSize()) {
            listener.onCompressSuccess(imagePath);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            listener.onCompressFailed(imagePath, "decode failed");
            return;
        }
        int degrees = readRotation(imagePath);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Rotates the pixels because the JPEG written below is produced from the bitmap alone
            // and carries no orientation tag.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 down to 10; after that, each pass halves width and height at
        // quality 10, so 4000x3000 becomes 2000x1500. The loop also stops once a side reaches 1
        // pixel, so the result can still exceed the limit.
        while (out.size() > config.getMaxSize() && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(context.getCacheDir(), BCLPhotoConstant.CACHE_DIR_NAME);
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("can not create " + dir);
            }
            try (FileOutputStream fos = new FileOutputStream(target)) {
                out.writeTo(fos);
            }
            listener.onCompressSuccess(target.getAbsolutePath());
        } catch (IOException e) {
            listener.onCompressFailed(imagePath, e.getMessage());
        }
    }

    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; mirrored orientations and unreadable
            // files give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public interface CompressListener {

        void onCompressSuccess(String imgPath);

        void onCompressFailed(String imgPath, String msg);
    }
}
