/*
 * Lets the user pick one image, or one video when the type is TakeVideo, from a four-column grid
 * filled from MediaStore once the read permission is granted, or capture a new one instead. A
 * picked or captured photo may go through the crop screen and then through compression before it
 * is returned; videos skip both steps. The result travels as a BCLPhotoAddItemEvent on the default
 * EventBus, carrying the type, the URI and the caller's object id, while the activity result
 * itself is only RESULT_OK. The pending camera file is kept across recreation through the saved
 * state.
 */
package com.dranonix.bclphoto;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.dranonix.bclphoto.BCLPhotoConstant.TakePhotoType;
import com.dranonix.bclphoto.compress.CompressConfig;
import com.dranonix.bclphoto.compress.CompressImageUtil;
import com.dranonix.bclphoto.crop.BCLPhotoCropActivity;
import com.dranonix.bclphoto.image.BCLPhotoImage;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册：列出设备中的图片（录像时为视频），选中一项后返回给发起的 BCLPhoto；也可拍照/录像后返回
 */
public class BCLPhotoSelectMediaActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String KEY_TAKE_PHOTO_TYPE = "BCLPhotoSelectMediaActivity.KEY_TAKE_PHOTO_TYPE";
    public static final String KEY_VIDEO_TIME = "BCLPhotoSelectMediaActivity.KEY_VIDEO_TIME";
    public static final String KEY_VIDEO_MIN_TIME = "BCLPhotoSelectMediaActivity.KEY_VIDEO_MIN_TIME";
    public static final String KEY_OBJECT_ID = "BCLPhotoSelectMediaActivity.KEY_OBJECT_ID";
    public static final String KEY_NEED_CROP = "BCLPhotoSelectMediaActivity.KEY_NEED_CROP";
    public static final String KEY_ASPECT_RATIO_X = "BCLPhotoSelectMediaActivity.KEY_ASPECT_RATIO_X";
    public static final String KEY_ASPECT_RATIO_Y = "BCLPhotoSelectMediaActivity.KEY_ASPECT_RATIO_Y";
    public static final String KEY_COMPRESS_IMAGE_SIZE = "BCLPhotoSelectMediaActivity.KEY_COMPRESS_IMAGE_SIZE";
    public static final String KEY_MIME_TYPES = "BCLPhotoSelectMediaActivity.KEY_MIME_TYPES";

    /**
     * Request codes for the system camera and the in-app video recorder; the crop screen uses the
     * cropping library's own request code.
     */
    private static final int ACTIVITY_REQUEST_CODE_CAMERA = 101;
    private static final int ACTIVITY_REQUEST_CODE_VIDEO = 102;
    private static final String STATE_PHOTO_FILE = "BCLPhotoSelectMediaActivity.STATE_PHOTO_FILE";

    /**
     * Read once from the launch intent; every later choice between the image and video flows
     * depends on it.
     */
    private TakePhotoType takePhotoType;
    private String objectId;
    /**
     * Target file of the current system-camera capture; it is written to the saved state so it
     * survives if this activity is recreated while the camera app is in front.
     */
    private File photoFile;
    private final List<Uri> mediaList = new ArrayList<>();
    private MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bclphoto_activity_select_media);

        // The extra holds an enum ordinal. A missing extra gives 0, the first constant, and a
        // value out of range throws ArrayIndexOutOfBoundsException.
        takePhotoType = TakePhotoType.values()[getIntent().getIntExtra(KEY_TAKE_PHOTO_TYPE, 0)];
        objectId = getIntent().getStringExtra(KEY_OBJECT_ID);
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString(STATE_PHOTO_FILE);
            if (photoPath != null) {
                photoFile = new File(photoPath);
            }
        }

        TextView takePhotoTv = findViewById(R.id.tv_take_photo);
        takePhotoTv.setText(takePhotoType == TakePhotoType.TakeVideo ? R.string.bclphoto_take_video : R.string.bclphoto_take_photo);
        takePhotoTv.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.rv_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MediaAdapter();
        recyclerView.setAdapter(adapter);

        // Below Android 13 one storage permission covers both media kinds; from Android 13 the
        // media-specific permission that matches the type is requested.
        String permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_EXTERNAL_STORAGE
                : takePhotoType == TakePhotoType.TakeVideo ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                loadMedia();
            }

            @Override
            public void onDenied() {
                // Without the permission the grid stays empty, but taking a new photo or video
                // still works.
                ToastUtils.showShort(R.string.bclphoto_alert_permission_msg_storage);
            }
        }).request();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO_FILE, photoFile.getAbsolutePath());
        }
    }

    /**
     * 从 MediaStore 读取设备中的图片或视频，按添加时间倒序
     */
    private void loadMedia() {
        Uri collection = takePhotoType == TakePhotoType.TakeVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] selectionArgs = null;
        String[] mimeTypes = getIntent().getStringArrayExtra(KEY_MIME_TYPES);
        if (mimeTypes != null && mimeTypes.length > 0) {
            StringBuilder builder = new StringBuilder();
            selectionArgs = new String[mimeTypes.length];
            for (int i = 0; i < mimeTypes.length; i++) {
                builder.append(i == 0 ? "" : " OR ").append(MediaStore.MediaColumns.MIME_TYPE).append(" LIKE ?");
                selectionArgs[i] = mimeTypes[i].replace('*', '%');
            }
            selection = builder.toString();
        }
        // Cleared before querying so a reload replaces the list instead of appending to it.
        mediaList.clear();
        try (Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.MediaColumns.DATA},
                selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // The resolver may return null; that case, like rows with no path, simply yields fewer
            // items.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    mediaList.add(Uri.fromFile(new File(path)));
                }
            }
        }
        // Redraws the whole grid, since the list was rebuilt in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_take_photo) {
            if (takePhotoType == TakePhotoType.TakeVideo) {
                Intent intent = new Intent(this, BCLPhotoCameraVideoActivity.class);
                // Passes on the caller's maximum and minimum recording times, which default to 10
                // and 0 when absent.
                intent.putExtra(BCLPhotoCameraVideoActivity.KEY_VIDEO_TIME, getIntent().getIntExtra(KEY_VIDEO_TIME, 10));
                intent.putExtra(BCLPhotoCameraVideoActivity.KEY_VIDEO_MIN_TIME, getIntent().getIntExtra(KEY_VIDEO_MIN_TIME, 0));
                startActivityForResult(intent, ACTIVITY_REQUEST_CODE_VIDEO);
            } else {
                PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        openSystemCamera();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort(R.string.bclphoto_alert_permission_msg_camera);
                    }
                }).request();
            }
        }
    }

    /**
     * 调用系统相机拍照，照片写入缓存目录，经 BCLPhotoFileProvider 交给相机
     */
    private void openSystemCamera() {
        File dir = new File(getExternalCacheDir(), BCLPhotoConstant.CACHE_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names the file by the current millisecond to keep successive captures apart in the
        // shared cache folder.
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared with this package name plus
        // .bclphoto.fileprovider; otherwise getUriForFile throws IllegalArgumentException.
        Uri outputUri = FileProvider.getUriForFile(this, getPackageName() + ".bclphoto.fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Lets the camera app write the photo into the content URI it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST_CODE_CAMERA) {
            // A photo counts only when the camera reported success and the file actually received
            // bytes. A cancelled capture leaves an empty or missing file, whose length is 0, and
            // is ignored.
            if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
                onMediaSelected(Uri.fromFile(photoFile));
            }
        } else if (requestCode == ACTIVITY_REQUEST_CODE_VIDEO) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // Recorded videos are returned as delivered, without cropping or compression.
                setResultOk(data.getData());
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Cropped images then go to compression; a cancel or error from the crop screen leaves
            // this screen open.
            if (resultCode == RESULT_OK && result != null && result.getUri() != null) {
                compressAndFinish(result.getUri());
            }
        }
    }

    /**
     * Routes a chosen item: videos return at once, images go to the crop screen when the caller
     * asked for cropping, and all others go straight to compression.
     */
    private void onMediaSelected(Uri uri) {
        if (takePhotoType == TakePhotoType.TakeVideo) {
            setResultOk(uri);
        } else if (getIntent().getBooleanExtra(KEY_NEED_CROP, false)) {
            Intent intent = new Intent(this, BCLPhotoCropActivity.class);
            intent.setData(uri);
            // Both ratios default to -1, which the crop screen treats as free-form cropping.
            intent.putExtra(BCLPhotoCropActivity.KEY_ASPECT_RATIO_X, getIntent().getIntExtra(KEY_ASPECT_RATIO_X, -1));
            intent.putExtra(BCLPhotoCropActivity.KEY_ASPECT_RATIO_Y, getIntent().getIntExtra(KEY_ASPECT_RATIO_Y, -1));
            startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        } else {
            compressAndFinish(uri);
        }
    }

    private void compressAndFinish(final Uri uri) {
        // The extra is a limit in kilobytes, so 200 becomes 204800 bytes for the compressor; a
        // zero, negative or absent value skips compression.
        int compressImageSize = getIntent().getIntExtra(KEY_COMPRESS_IMAGE_SIZE, -1);
        if (compressImageSize <= 0) {
            setResultOk(uri);
            return;
        }
        CompressConfig config = CompressConfig.ofDefaultConfig();
        config.setMaxSize(compressImageSize * 1024);
        new CompressImageUtil(this, config).compress(UriUtils.uri2File(uri).getAbsolutePath(), new CompressImageUtil.CompressListener() {
            @Override
            public void onCompressSuccess(String imgPath) {
                setResultOk(Uri.fromFile(new File(imgPath)));
            }

            @Override
            public void onCompressFailed(String imgPath, String msg) {
                // A failed compression still finishes with the uncompressed image rather than
                // losing the selection.
                setResultOk(uri);
            }
        });
    }

    /**
     * 以事件方式返回给发起的 BCLPhoto
     */
    private void setResultOk(Uri uri) {
        // The event is posted before finishing, so the receiver gets the URI even though the
        // activity result carries no data.
        EventBus.getDefault().post(new BCLPhotoAddItemEvent(takePhotoType, uri, objectId));
        setResult(RESULT_OK);
        finish();
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

        @NonNull
        @Override
        public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bclphoto_item_media, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
            final Uri uri = mediaList.get(position);
            BCLPhotoImage.displayImage(holder.itemView.getContext(), holder.imageView, uri);
            // The listener is set on every bind because recycled holders are reused for other
            // positions; each listener captures its own URI.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMediaSelected(uri);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        class MediaViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            MediaViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }
    }
}
