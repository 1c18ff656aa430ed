/*
 * A FrameLayout widget for collecting photos or videos, or a single face photo. In TakePhoto and
 * TakeVideo modes it shows a grid (RecyclerView plus BCLPhotoAdapter) whose add button opens
 * BCLPhotoSelectMediaActivity. In CustomCamera mode it shows one ImageView, and a click on the
 * widget opens the camera or the preview activity. Results come back as BCLPhotoAddItemEvent
 * through the default EventBus and are kept only when their request id equals this instance's
 * hashCode string. The subscription starts only in the ON_CREATE lifecycle callback, so the widget
 * must observe a lifecycle before any result can arrive. Setters that change layout rebuild the
 * child views.
 */
package com.dranonix.bclphoto;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.dranonix.bclphoto.image.BCLPhotoImage;
import com.dranonix.bclphoto.utils.CustomCameraOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍照/录制视频 控件
 */
public class BCLPhoto extends FrameLayout implements BCLPhotoAdapter.ClickCallback, LifecycleObserver {

    private static final String TAG = "BCLPhoto";

    /**
     * Kept from the constructor and used for inflating views, reading strings and starting
     * activities.
     */
    private Context context;

    private RecyclerView recyclerView;
    private BCLPhotoAdapter adapter;
    private CallBack callBack;

    private int maxCount = 9;   //拍照或录制视频时的最大总数。默认为9。

    private int videoTime = 10; //录制视频的最大时长。单位1秒。默认10秒。
    /**
     * This default of 10 applies only when there are no XML attributes; initAttrs falls back to 0
     * when the attribute is absent.
     */
    private int videoMinTime = 10;    //录制视频的最小时长。单位1秒。

    /**
     * Not read from XML; only setVideoFileMaxSize changes it. It is checked when a video result
     * event arrives.
     */
    private int videoFileMaxSize = 20;  //录制视频允许的最大大小。单位MB。默认20MB。超过此大小则回调错误

    /**
     * Holds -1 when no resource is given; the value is passed to the adapter unchanged.
     */
    private int addButtonSrc = -1;      //添加按钮的样式图片

    private int deleteButtonSrc = -1;      //删除按钮的样式图片

    private boolean justShow;           //是否只显示数据，用于在别处展示时使用

    private boolean showMaxCount = false;    //是否展示总数，例如 3/9

    private float itemWidth;        //图片宽

    private float itemHeight;       //图片高

    /**
     * At -1 or below, the default layout params are kept; a positive pixel value overrides the
     * width, and in CustomCamera mode the height too.
     */
    private float totalWidth;       //控件总宽

    private boolean addButtonDashLine;  //是否是虚线边框的 Item , false 为实线

    private float roundingRadius;   //图片圆角角度

    private int spanCount = 3;      //recyclerView 的列数

    private int videoPlaceholderSrc = -1;       //录制视频的占位图

    private int videoPlayButtonSrc = -1;        //录制视频的播放按钮图

    private int videoPlayButtonSize = -1;       //录制视频的播放按钮尺寸

    /**
     * Created only in CustomCamera mode; it stays null in the grid modes.
     */
    private ImageView faceImageView;    //拍人脸所使用的自定义图片

    private BCLPhotoConstant.TakePhotoType takePhotoType = BCLPhotoConstant.TakePhotoType.TakePhoto;   //拍照或者录制视频

    private int faceCameraBgSrc = -1; //拍人脸的背景图片

    private int faceThumbDefault = -1; //拍人脸的头像图片

    private int tipTextRes = -1;     //拍人脸的自定义提示

    private boolean needCrop; //是否拍照或从相册选择图片后需要裁减的标记

    /**
     * Passed to both the select-media activity and the camera options. -1 means no compression.
     */
    private int compressImageSize = -1; //拍照/选择图片后的压缩参数。不压缩：-1

    private int cropAspectRatioX, cropAspectRatioY; //当前裁剪数值比例

    private boolean detectFace = false;     //是否检测人脸。仅对 CustomCamera 有效

    /**
     * Set only from a CustomCamera result event, together with customCameraInputImagePath.
     */
    private Uri customCameraUri;

    /**
     * When non-empty, a click opens the preview activity for this image instead of the camera.
     */
    private String customCameraInputImagePath;

    /**
     * Stays null unless setAlbumMimeTypes is called; it is passed to the select-media intent as it
     * is.
     */
    private String[] albumMimeTypes; //当前所允许的图片或视频类型

    public BCLPhoto(Context context) {
        super(context);
        init(context, null);
    }

    public BCLPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BCLPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes must be read before initViews, because the views and the adapter are built from
     * these field values.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        //------------------------
        initAttrs(attrs);
        //------------------------
        initViews();
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        // Without attributes (code construction), every field keeps its declared default.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BCLPhoto, 0, 0);
        int value;
        try {
            value = typedArray.getInt(R.styleable.BCLPhoto_bclPhotoTakePhotoType, 0); //默认拍照
            // The XML value is an enum ordinal. If it is out of range, the throw skips every
            // assignment after it, so all later fields keep their declared defaults.
            takePhotoType = BCLPhotoConstant.TakePhotoType.values()[value];
            //------------------------
            justShow = typedArray.getBoolean(R.styleable.BCLPhoto_bclPhotoJustShow, false);
            //------------------------
            maxCount = typedArray.getInt(R.styleable.BCLPhoto_bclPhotoMaxCount, 9);
            //------------------------
            videoTime = typedArray.getInt(R.styleable.BCLPhoto_bclPhotoVideoTime, 10);
            //------------------------
            videoMinTime = typedArray.getInt(R.styleable.BCLPhoto_bclPhotoVideoMinTime, 0);
            //------------------------
            addButtonSrc = typedArray.getResourceId(R.styleable.BCLPhoto_bclPhotoAddButtonSrc, -1);
            //------------------------
            deleteButtonSrc = typedArray.getResourceId(R.styleable.BCLPhoto_bclPhotoDeleteButtonSrc, -1);
            //------------------------
            showMaxCount = typedArray.getBoolean(R.styleable.BCLPhoto_bclPhotoShowMaxCount, false);
            //------------------------
            addButtonDashLine = typedArray.getBoolean(R.styleable.BCLPhoto_bclPhotoAddButtonDashLine, false);
            //------------------------
            itemWidth = typedArray.getDimension(R.styleable.BCLPhoto_bclPhotoItemWidth, SizeUtils.dp2px(80.0F));
            //------------------------
            itemHeight = typedArray.getDimension(R.styleable.BCLPhoto_bclPhotoItemHeight, SizeUtils.dp2px(80.0F));
            //------------------------
            totalWidth = typedArray.getDimension(R.styleable.BCLPhoto_bclPhotoTotalWidth, -1);
            //------------------------
            roundingRadius = typedArray.getDimensionPixelSize(R.styleable.BCLPhoto_bclPhotoRoundingRadius, SizeUtils.dp2px(4.0F));
            //------------------------
            videoPlaceholderSrc = typedArray.getResourceId(R.styleable.BCLPhoto_bclPhotoVideoPlaceholderSrc, -1);
            //------------------------
            videoPlayButtonSrc = typedArray.getResourceId(R.styleable.BCLPhoto_bclPhotoVideoPlayButtonSrc, -1);
            //------------------------
            videoPlayButtonSize = typedArray.getDimensionPixelSize(R.styleable.BCLPhoto_bclPhotoVideoPlayButtonSize, -1);
            //------------------------
            spanCount = typedArray.getInt(R.styleable.BCLPhoto_bclPhotoSpanCount, 3);
            //------------------------
            faceCameraBgSrc = typedArray.getResourceId(R.styleable.BCLPhoto_bclPhotoCustomBg, -1);
            //------------------------
            faceThumbDefault = typedArray.getResourceId(R.styleable.BCLPhoto_bclPhotoCustomThumbDefault, -1);
            //------------------------
            tipTextRes = typedArray.getResourceId(R.styleable.BCLPhoto_bclPhotoCustomTip, -1);
            //------------------------
            needCrop = typedArray.getBoolean(R.styleable.BCLPhoto_bclPhotoNeedCrop, false);
            //------------------------
            compressImageSize = typedArray.getInteger(R.styleable.BCLPhoto_bclPhotoCompressImageSize, -1);
            //------------------------
            cropAspectRatioX = typedArray.getInteger(R.styleable.BCLPhoto_bclPhotoCropAspectRatioX, -1);
            //------------------------
            cropAspectRatioY = typedArray.getInteger(R.styleable.BCLPhoto_bclPhotoCropAspectRatioY, -1);
            //------------------------
            detectFace = typedArray.getBoolean(R.styleable.BCLPhoto_bclPhotoDetectFace, false);
            //------------------------
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading attributes resets the mode to TakePhoto, so initViews
            // always builds the grid in that case.
            takePhotoType = BCLPhotoConstant.TakePhotoType.TakePhoto;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 初始化 Views
     */
    private void initViews() {
        // Only TakePhoto and TakeVideo create the adapter. setDataSource and getDataResult
        // therefore need one of these modes, because CustomCamera leaves adapter unset.
        if (takePhotoType == BCLPhotoConstant.TakePhotoType.TakePhoto || takePhotoType == BCLPhotoConstant.TakePhotoType.TakeVideo) {
            //-----recyclerView-----------------------
            recyclerView = new RecyclerView(context);
            // Each row holds spanCount cells; for example, the default of 3 with 9 items gives
            // three rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setPadding(0, SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4));
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); //没有滑动效果
            //--------------------------
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // With the default totalWidth of -1 the grid matches the parent width; a positive
            // value fixes it, for example 600 gives 600 px.
            if (totalWidth > 0) {
                layoutParams.width = (int) totalWidth;
            }
            addView(recyclerView, layoutParams);
            //-----adapter-----------------------
            adapter = new BCLPhotoAdapter(takePhotoType, justShow, maxCount, addButtonSrc, showMaxCount, deleteButtonSrc,
                    itemWidth, itemHeight, addButtonDashLine, roundingRadius, videoPlaceholderSrc, videoPlayButtonSrc, videoPlayButtonSize);
            // Routes the adapter's add-button click to onAddItemClick.
            adapter.setClickCallback(this);
            //--------------------------
            recyclerView.setAdapter(adapter);
        } else if (takePhotoType == BCLPhotoConstant.TakePhotoType.CustomCamera) {
            initFaceView();
        }
    }

    /**
     * Drops every child and builds them again from the current fields. A new adapter is created
     * without the old items being passed to it, and in CustomCamera mode a new ImageView is
     * created.
     */
    private void rebuildViews() {
        removeAllViews();
        initViews();
    }

    /**
     * 初始化人脸拍摄布局
     */
    private void initFaceView() {
        faceImageView = new ImageView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Width and height both use totalWidth, so the face thumbnail is square, for example 300 ×
        // 300 px.
        if (totalWidth > 0) {
            layoutParams.width = (int) totalWidth;
            layoutParams.height = (int) totalWidth;
        }
        if (faceThumbDefault != -1) {
            faceImageView.setImageResource(faceThumbDefault);
        }
        // The listener is on the whole widget, not on the image. The options are built at click
        // time, so they reflect the field values at that moment.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //--------------------------
                CustomCameraOptions cameraOptions = new CustomCameraOptions();
                cameraOptions.setBgResourceId(faceCameraBgSrc);
                cameraOptions.setNeedCrop(needCrop);
                cameraOptions.setCropAspectRatioX(cropAspectRatioX);
                cameraOptions.setCropAspectRatioY(cropAspectRatioY);
                // -1 means no tip resource, and an empty tip text is sent instead.
                if (tipTextRes != -1) {
                    cameraOptions.setTipText(context.getString(tipTextRes));
                } else {
                    cameraOptions.setTipText("");
                }
                // This is the same key onGetTakePhotoMessage compares, so only this instance
                // accepts the photo that comes back.
                cameraOptions.setRequestId("" + BCLPhoto.this.hashCode());
                cameraOptions.setCompressImageSize(compressImageSize);
                cameraOptions.setDetectFace(detectFace);
                //--------------------------
                if (TextUtils.isEmpty(customCameraInputImagePath)) {
                    Intent intent = new Intent(context, BCLPhotoCameraActivity.class);
                    intent.putExtra("BCLPhotoCameraActivity.KEY_OPTIONS", cameraOptions);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BCLPhotoCustomCameraPreviewActivity.class); //自定义的预览界面
                    intent.putExtra("BCLPhotoCustomCameraPreviewActivity.KEY_IMAGE_PATH", customCameraInputImagePath);
                    intent.putExtra("BCLPhotoCameraActivity.KEY_OPTIONS", cameraOptions);
                    context.startActivity(intent);
                }
            }
        });
        addView(faceImageView, layoutParams);
    }

    /**
     * 接收拍摄的图片 或 视频 或 从相册中选择的图片/视频
     *
     * @param event 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在主线程接收事件
    public void onGetTakePhotoMessage(BCLPhotoAddItemEvent event) {
        // Events are dropped on null input, on a missing type, on a request id that differs from
        // this instance's hashCode string, and on a type that differs from this widget's mode.
        if (event == null){
            return;
        }
        if (event.getTakePhotoType() == null) {
            return;
        }
        //--------------------------
        if (!TextUtils.equals(event.getRequestId(), "" + hashCode())) {
            return;
        }
        //--------------------------
        if (event.getTakePhotoType() == takePhotoType) {
            if (takePhotoType == BCLPhotoConstant.TakePhotoType.TakePhoto) {
                //拍照
                if (event.getUri() != null) {
                    // A null Uri is ignored; otherwise it is appended through the adapter.
                    adapter.addData(event.getUri());
                }
            } else if (takePhotoType == BCLPhotoConstant.TakePhotoType.TakeVideo) {
                //录制视频
                if (event.getUri() != null) {
                    // Resolves the Uri to a file and reads its length in bytes, then compares it
                    // with the limit in bytes. For example, a limit of 20 is 20 × 1024 × 1024 =
                    // 20,971,520 bytes, so a 25 MB file is rejected.
                    long videoFileSize = FileUtils.getLength(UriUtils.uri2File(event.getUri()));
                    if (videoFileSize > videoFileMaxSize * 1024 * 1024) {
                        // A rejected video is never added. If no callback is set, the rejection is
                        // silent.
                        if (callBack != null) {
                            String errorMsg = context != null ? context.getString(R.string.bclphoto_error_video_file_too_large) : "";
                            callBack.onError(errorMsg);
                        }
                    } else {
                        adapter.addData(event.getUri());
                    }
                }

            }
            //自定义人脸拍摄
            else if (takePhotoType == BCLPhotoConstant.TakePhotoType.CustomCamera) {
                String imagePath = null;
                // If uri2File throws, imagePath stays null and nothing is stored. If the file does
                // not exist, the method returns before storing anything. Both cases show a toast.
                try {
                    imagePath = UriUtils.uri2File(event.getUri()).getAbsolutePath();

                    if (!FileUtils.isFileExists(imagePath)) {
                        ToastUtils.showShort(R.string.bclphoto_image_invalid);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.bclphoto_image_invalid);
                }

                if (imagePath != null) {
                    // The Uri and the path are stored together. From now on, clicks on the widget
                    // open the preview instead of the camera.
                    customCameraUri = event.getUri();
                    customCameraInputImagePath = imagePath;
                    BCLPhotoImage.displayImageCircleCrop(context, faceImageView, customCameraUri);
                }
            }
        }
    }

    /**
     * 添加图片
     */
    @Override
    public void onAddItemClick() {
        // Sends the current mode (as an ordinal), the recording limits, the crop and compression
        // settings and the allowed MIME types. KEY_OBJECT_ID carries the same hashCode string that
        // result events are matched against.
        Intent intent = new Intent(context, BCLPhotoSelectMediaActivity.class);
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_TAKE_PHOTO_TYPE", takePhotoType.ordinal());
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_VIDEO_TIME", videoTime);
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_VIDEO_MIN_TIME", videoMinTime);
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_OBJECT_ID","" + hashCode());
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_NEED_CROP",needCrop);
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_ASPECT_RATIO_X",cropAspectRatioX);
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_ASPECT_RATIO_Y",cropAspectRatioY);
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_COMPRESS_IMAGE_SIZE",compressImageSize);
        intent.putExtra("BCLPhotoSelectMediaActivity.KEY_MIME_TYPES",albumMimeTypes);
        context.startActivity(intent);
    }

    /**
     * {@link BCLPhotoConstant.TakePhotoType#TakePhoto} or {@link BCLPhotoConstant.TakePhotoType#TakeVideo} 方式 设置数据源
     *
     * @param dataSource 添加的图片集合
     */
    public void setDataSource(List<Uri> dataSource) {
        // Replaces the adapter's items; only valid in the grid modes.
        adapter.setData(dataSource);
    }

    /**
     * {@link BCLPhotoConstant.TakePhotoType#TakePhoto} or {@link BCLPhotoConstant.TakePhotoType#TakeVideo} 获取数据源。通过添加的图片/视频集合
     *
     * @return 返回Uri的实际地址
     */
    public List<String> getDataResult() {
        // Web addresses (http or https) are returned as they are. Every other Uri is turned into
        // an absolute file path. An item whose conversion throws is skipped, so the list can be
        // shorter than the number of items shown.
        List<Uri> allImages = adapter.getAllData();

        List<String> results = new ArrayList<>();
        for (Uri uri : allImages) {
            if (uri.toString().startsWith("http://") || uri.toString().startsWith("https://")) {
                results.add(uri.toString());
            } else {
                try {
                    results.add(UriUtils.uri2File(uri).getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return results;
    }


    /**
     * {@link BCLPhotoConstant.TakePhotoType#CustomCamera} 获取拍照后照片的本地绝对路径
     *
     * @return 返回照片绝对路径
     */
    public String getCustomCameraData() {
        // Null until a CustomCamera event or setCustomCameraData supplies a path.
        return customCameraInputImagePath;
    }

    /**
     * {@link BCLPhotoConstant.TakePhotoType#CustomCamera} 设置数据源
     *
     * @param customCameraInputImagePath 图片地址
     */
    public void setCustomCameraData(String customCameraInputImagePath) {
        this.customCameraInputImagePath = customCameraInputImagePath;

        // The path must not be null, because new File(null) throws NullPointerException.
        // faceImageView only exists in CustomCamera mode.
        BCLPhotoImage.displayImageCircleCrop(context, faceImageView, Uri.fromFile(new File(this.customCameraInputImagePath)));
    }

    public void setBCLPhotoCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置 BCLPhoto 的缓存目录。
     *
     * @param cacheDir 缓存目录
     */
    public void setCacheDir(String cacheDir) {
        // Sets the cache directory on BCLPhotoConstant through a static call, not on this
        // instance.
        BCLPhotoConstant.setCacheDir(cacheDir);
    }

    /**
     * 设置拍摄最大数量
     *
     * @param maxCount 最大数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;

        // The adapter receives maxCount only in its constructor, so the views are rebuilt.
        rebuildViews();
    }

    /**
     * 录制视频时配置。设置录制视频的最大录制时间。单位为 秒
     *
     * @param videoTime 录制视频的时长
     */
    public void setVideoTime(int videoTime) {
        // No rebuild is needed, because videoTime is read only when onAddItemClick builds the
        // intent.
        this.videoTime = videoTime;
    }

    public void setVideoMinTime(int videoMinTime) {
        this.videoMinTime = videoMinTime;
    }

    /**
     * 录制视频允许的最大大小。单位MB。
     *
     * @param videoFileMaxSize 视频文件的最大允许大小
     */
    public void setVideoFileMaxSize(int videoFileMaxSize) {
        // Takes effect for the next video event that arrives.
        this.videoFileMaxSize = videoFileMaxSize;
    }

    /**
     * 设置条目宽。单位为像素
     *
     * @param itemWidth 条目宽
     */
    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;

        rebuildViews();
    }

    /**
     * 设置条目高。单位为像素
     *
     * @param itemHeight 条目高
     */
    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;

        rebuildViews();
    }

    /**
     * 设置控件宽。单位为像素
     *
     * @param totalWidth 控件宽
     */
    public void setTotalWidth(float totalWidth) {
        this.totalWidth = totalWidth;

        rebuildViews();
    }

    /**
     * 设置是否是虚线边框的 Item
     *
     * @param addButtonDashLine true . 虚线边框
     */
    public void setAddButtonDashLine(boolean addButtonDashLine) {
        this.addButtonDashLine = addButtonDashLine;

        rebuildViews();
    }

    /**
     * 设置是否需要展示 1/9 的视图
     *
     * @param showMaxCount true : 展示
     */
    public void setShowMaxCount(boolean showMaxCount) {
        this.showMaxCount = showMaxCount;

        rebuildViews();
    }

    /**
     * 设置列数
     *
     * @param spanCount 列数
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;

        rebuildViews();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        try {
            // EventBus throws EventBusException when an object is registered twice. It is caught
            // and printed here, so a repeated ON_CREATE does not crash.
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("BCLPhoto", "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d("BCLPhoto", "onStop");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("BCLPhoto", "onDestroy");
        // After this call, result events no longer reach this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置相册中允许选择的媒体类型
     *
     * @param mimeTypes 媒体类型
     */
    public void setAlbumMimeTypes(String[] mimeTypes){
        this.albumMimeTypes = mimeTypes;
    }

    /**
     * Implemented by the host; onError is called only when a video result is over the size limit.
     */
    public interface CallBack {

        /**
         * errorMsg is a localized message, or an empty string if context is null.
         */
        void onError(String errorMsg);
    }
}
