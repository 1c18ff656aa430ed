/*
 * Shows a captured image and lets the user replace it, either from the system album or by retaking
 * with the camera activity. Album picks may go through the crop activity. When a size limit is
 * set, the cropped image is compressed. The final Uri is posted as a BCLPhotoAddItemEvent on the
 * default EventBus, and then the activity finishes with RESULT_OK. The options parcel from the
 * launching intent drives cropping, compression and the request id, and it is passed on unchanged
 * when retaking.
 */
package com.dranonix.bclphoto;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.UriUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.dranonix.bclphoto.compress.CompressConfig;
import com.dranonix.bclphoto.compress.CompressImageUtil;
import com.dranonix.bclphoto.crop.BCLPhotoCropActivity;
import com.dranonix.bclphoto.image.BCLPhotoImage;
import com.dranonix.bclphoto.utils.CustomCameraOptions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class BCLPhotoCustomCameraPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "CameraPreviewActivity";

    /**
     * The extra holds a plain file-system path, not a Uri; onCreate wraps it with Uri.fromFile.
     */
    public static final String KEY_IMAGE_PATH = "BCLPhotoCustomCameraPreviewActivity.KEY_IMAGE_PATH";
    /**
     * These request codes separate album and camera results; crop results come back under the crop
     * library's own code instead.
     */
    private static final int ACTIVITY_REQUEST_CODE_ALBUM = 101;
    private static final int ACTIVITY_REQUEST_CODE_CAMERA = 102;

    private ImageView imageView;
    private CustomCameraOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bclphoto_activity_custome_camera_preview);

        // The same key the camera activity uses, so the parcel can be forwarded as is in
        // openTakePhotoPage.
        options = getIntent().getParcelableExtra("BCLPhotoCameraActivity.KEY_OPTIONS");

        // 沉浸式状态栏
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);

        // 避免标题栏被状态栏遮住
        LinearLayout llTitle = findViewById(R.id.ll_title);
        // The status bar was made transparent and content draws under it, so the title is pushed
        // down by the bar's height.
        llTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);


        imageView = findViewById(R.id.imageView);
        String imagePath = getIntent().getStringExtra(KEY_IMAGE_PATH);
        // The path extra must be present; with it missing, imagePath is null and the File
        // constructor throws.
        BCLPhotoImage.displayImage(this, imageView, Uri.fromFile(new File(imagePath)));

        findViewById(R.id.iv_album).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here; a cancelled picker arrives as null data or a null Uri
        // and simply returns, leaving the preview open.
        if (requestCode == ACTIVITY_REQUEST_CODE_ALBUM) {
            Uri albumUri = null;
            if (data != null) {
                albumUri = data.getData();
                if (albumUri == null) {
                    Log.d(TAG, "album result uri is null");
                    return;
                }
            } else {
                Log.d(TAG, "album result data is null");
                return;
            }

            // Only the crop path leads to compression; an uncropped album pick is delivered as
            // picked.
            if (options.isNeedCrop()) {
                startCropWithUri(albumUri);
            } else {
                setResultOk(albumUri);
            }
        } else if (requestCode == ACTIVITY_REQUEST_CODE_CAMERA) {
            // Only a successful retake also closes this preview; a cancelled camera keeps the
            // current image on screen.
            if (RESULT_OK == resultCode) {
                finish();
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A null crop result is treated as a cancel and closes the activity.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result == null) {
                setResultCancel();
                return;
            }

            // Result codes other than OK and the crop error code leave the activity open without
            // setting a result.
            if (resultCode == RESULT_OK) {
                // 压缩
                compressAndFinish(result.getUri());

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                setResultCancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_album) {
            showSelectAlert(this);
        }
    }

    private void compressAndFinish(Uri albumUri) {
        // A size of zero or less, or no options, skips compression. Otherwise the size is
        // multiplied by 1024, so 200 becomes 204800.
        if (options == null || options.getCompressImageSize() <= 0) {
            setResultOk(albumUri);
            return;
        }

        CompressConfig compressConfig = CompressConfig.ofDefaultConfig();
        compressConfig.setMaxSize(options.getCompressImageSize() * 1024);

        CompressImageUtil compressImageUtil = new CompressImageUtil(this, compressConfig);
        // The compressor takes a path, so the cropped Uri is turned into a file. If compression
        // fails, the uncompressed crop is still delivered.
        compressImageUtil.compress(UriUtils.uri2File(albumUri).getAbsolutePath(), new CompressImageUtil.CompressListener() {
            @Override
            public void onCompressSuccess(String imgPath) {
                Uri uri = Uri.fromFile(new File(imgPath));
                setResultOk(uri);
            }

            @Override
            public void onCompressFailed(String imgPath, String msg) {
                setResultOk(albumUri);
            }
        });
    }

    /**
     * The event carries the CustomCamera type and the request id so a subscriber can match it to
     * its request. It is posted before finish, and this reads options without a null check.
     */
    private void setResultOk(Uri uri) {
        // 以事件方式返回消息
        BCLPhotoAddItemEvent event = new BCLPhotoAddItemEvent(BCLPhotoConstant.TakePhotoType.CustomCamera, uri, options.getRequestId());
        EventBus.getDefault().post(event);

        setResult(RESULT_OK);
        finish();
    }

    private void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Launched under the crop library's request code, so the result lands in the crop branch of
     * onActivityResult.
     */
    private void startCropWithUri(Uri uri) {
        Intent intent = new Intent(this, BCLPhotoCropActivity.class);
        intent.setData(uri);

        if(options != null){
            intent.putExtra("BCLPhotoCropActivity.KEY_ASPECT_RATIO_X", options.getCropAspectRatioX());
            intent.putExtra("BCLPhotoCropActivity.KEY_ASPECT_RATIO_Y", options.getCropAspectRatioY());
            intent.putExtra("BCLPhotoCropActivity.KEY_DETECT_FACE", options.isDetectFace());
        }
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    private void openAlbumPage() {
        // 使用存储访问框架打开相册
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String[] mimetypes = {"image/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_ALBUM);
    }

    private void openTakePhotoPage() {
        Intent intent = new Intent(this, BCLPhotoCameraActivity.class);

        intent.putExtra("BCLPhotoCameraActivity.KEY_OPTIONS", options);
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAMERA);
    }

    private void showSelectAlert(Context context) {
        if (context == null) {
            return;
        }
        // The item order must match the which checks below: index 0 is the album and index 1 is
        // the camera.
        final String[] items = new String[]{context.getString(R.string.bclphoto_select_replace_from_album),
                context.getString(R.string.bclphoto_take_photo)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openAlbumPage();

                } else if (which == 1) {
                    openTakePhotoPage();

                }
            }
        });

        // The listener is empty because the dialog dismisses itself on the negative button.
        builder.setNegativeButton(context.getString(R.string.bclphoto_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
