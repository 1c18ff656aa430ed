/*
 * Shows the image from the intent's data URI in a crop view. On confirm it writes the cropped area
 * as a JPEG at quality 90 into the external cache folder and returns RESULT_OK with that file's
 * URI as data. Cancel returns RESULT_CANCELED. An unreadable image, an empty crop, a folder that
 * cannot be created or a write failure all end with the cropping library's error result code.
 */
package com.dranonix.bclphoto.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranonix.bclphoto.BCLPhotoConstant;
import com.dranonix.bclphoto.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪图片（Intent 的 data 为图片地址），按给定比例裁剪；结果以 {@link CropImage#getActivityResult(Intent)} 读取
 */
public class BCLPhotoCropActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String KEY_ASPECT_RATIO_X = "BCLPhotoCropActivity.KEY_ASPECT_RATIO_X";
    public static final String KEY_ASPECT_RATIO_Y = "BCLPhotoCropActivity.KEY_ASPECT_RATIO_Y";

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bclphoto_activity_crop);

        cropImageView = findViewById(R.id.cropImageView);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        Bitmap bitmap = null;
        // Read or runtime failures are only logged; they leave bitmap null, which closes the
        // screen with the error result.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            setResultError();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
        int aspectRatioX = getIntent().getIntExtra(KEY_ASPECT_RATIO_X, -1);
        int aspectRatioY = getIntent().getIntExtra(KEY_ASPECT_RATIO_Y, -1);
        // Both ratio parts must be positive to fix the frame shape, so 16 and 9 give a 16:9 crop;
        // any other pair, such as the -1 defaults, allows free-form cropping.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        } else {
            cropImageView.setFixedAspectRatio(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_confirm) {
            saveCroppedImage();
        }
    }

    private void saveCroppedImage() {
        Bitmap cropped = cropImageView.getCroppedImage();
        File dir = new File(getExternalCacheDir(), BCLPhotoConstant.CACHE_DIR_NAME);
        // The millisecond timestamp in the name keeps each crop in its own file.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        // The folder is created only after a crop is obtained; if it cannot be created, the screen
        // ends with the error result instead of failing later on the write.
        if (cropped == null || (!dir.exists() && !dir.mkdirs())) {
            setResultError();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            setResultError();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    private void setResultError() {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent());
        finish();
    }
}
