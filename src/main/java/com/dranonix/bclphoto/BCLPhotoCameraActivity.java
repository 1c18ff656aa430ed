/*
 * Runs a full-screen CameraX capture screen where the user can take a photo, switch lenses, toggle
 * the flash or pick an image from the document picker. The chosen image is optionally cropped and
 * compressed, then handed back as a BCLPhotoAddItemEvent on the default EventBus before the screen
 * finishes. onCreate reads the CustomCameraOptions extra and requests the camera permission. Once
 * access is granted, startCamera binds preview, capture and a 480x640 analysis stream to the
 * activity lifecycle. Each analysis frame is converted to a bitmap, turned upright and run through
 * the platform FaceDetector, and face boxes are scaled to screen pixels and posted to the main
 * thread for faceRectView. Crop results return through onActivityResult into compressAndFinish and
 * setResultOk.
 */
package com.dranonix.bclphoto;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.media.Image;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.theartofdev.edmodo.cropper.CropImage;
import com.dranonix.bclphoto.compress.CompressConfig;
import com.dranonix.bclphoto.compress.CompressImageUtil;
import com.dranonix.bclphoto.crop.BCLPhotoCropActivity;
import com.dranonix.bclphoto.image.BCLPhotoImage;
import com.dranonix.bclphoto.utils.CustomCameraOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class BCLPhotoCameraActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "BCLPhotoCameraActivity";
    /**
     * Intent extra key under which the caller passes a Parcelable CustomCameraOptions; it is read
     * once in onCreate.
     */
    public static final String KEY_OPTIONS = "BCLPhotoCameraActivity.KEY_OPTIONS";

    private FaceRectView faceRectView;
    private PreviewView viewFinder;
    private FrameLayout photoPreviewLayout;
    private ImageView photoPreviewImageView;
    private TextView tipTextView;
    private ImageView bgImageView;

    private ImageView flashImageView;
    /**
     * Read from the launching intent. onCreate dereferences it before any null check, so callers
     * must supply it.
     */
    private CustomCameraOptions options;
    private ExecutorService cameraExecutor;
    /**
     * Built in startCamera and shared by takePhoto and the flash toggle. Both return early while
     * it is still null, that is, before permission is granted and the provider future has
     * completed.
     */
    private ImageCapture imageCapture;
    private Preview preview;
    private ProcessCameraProvider cameraProvider;
    private CameraSelector cameraSelector;
    private ImageAnalysis imageAnalysis;
    private int cameraSelectorInt = 0; //0：前 1：后
    /**
     * Set to the app-specific external cache directory; takePhoto writes captured JPEGs here.
     */
    private File outputDirectory;
    /**
     * Uri of the last saved capture, set in onImageSaved and read when the user confirms the
     * preview overlay.
     */
    private Uri savedPhotoUri;

    private static final int ACTIVITY_REQUEST_CODE_ALBUM = 101;

    /**
     * Main-looper handler that the analyzer thread uses to hand face rectangles to faceRectView.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bclphoto_activity_camera);

        options = getIntent().getParcelableExtra(KEY_OPTIONS);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);

        RelativeLayout rlTitle = findViewById(R.id.rl_title);
        int statusHeight = BarUtils.getStatusBarHeight();
        // The status bar was made transparent above, so content is drawn under it; this padding
        // pushes the title bar below it.
        rlTitle.setPadding(0, statusHeight, 0, 0);

        faceRectView = findViewById(R.id.faceRectView);
        // Places the face overlay surface above the camera preview with translucent pixels, so
        // only the drawn rectangles cover the live image.
        faceRectView.setZOrderOnTop(true);
        SurfaceHolder holder = faceRectView.getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        // Only the overlay is hidden when face detection is off; the analyzer bound in startCamera
        // still runs on every frame.
        faceRectView.setVisibility(options.isDetectFace() ? View.VISIBLE : View.GONE);

        viewFinder = findViewById(R.id.viewFinder);
        photoPreviewLayout = findViewById(R.id.fl_photo_preview);
        photoPreviewImageView = findViewById(R.id.iv_photo_preview);
        tipTextView = findViewById(R.id.tv_tip);
        if (options != null) {
            tipTextView.setText(options.getTipText());
        }
        bgImageView = findViewById(R.id.iv_bg);
        if (options != null) {
            bgImageView.setImageResource(options.getBgResourceId());
        }
        flashImageView = findViewById(R.id.iv_flash);
        flashImageView.setOnClickListener(this);

        findViewById(R.id.iv_album).setOnClickListener(this);
        findViewById(R.id.iv_switch).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_photo_preview_cancel).setOnClickListener(this);
        findViewById(R.id.tv_photo_preview_sure).setOnClickListener(this);

        outputDirectory = getExternalCacheDir();

        cameraExecutor = Executors.newSingleThreadExecutor();

        // Camera setup starts only from the permission callback, so nothing is bound until the
        // user grants access.
        checkPermission();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the single-thread executor created in onCreate; frame analysis runs on its
        // own pool, created in startCamera.
        cameraExecutor.shutdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album branch: a missing result intent or a missing Uri ends the screen with
        // RESULT_CANCELED.
        if (requestCode == ACTIVITY_REQUEST_CODE_ALBUM) {
            if (data != null) {
                Uri resultUri = data.getData();
                if (resultUri != null) {
                    if (options.isNeedCrop() == true) {
                        startCropWithUri(resultUri);
                    } else {
                        compressAndFinish(resultUri);
                    }
                } else {
                    Log.d(TAG, "album result uri is null");
                    setResultCancel();
                }
            } else {
                Log.d(TAG, "album result data is null");
                setResultCancel();
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop results arrive under the cropper library's request code because
            // startCropWithUri launches BCLPhotoCropActivity with it. Only RESULT_OK continues to
            // compression; the cropper's error code cancels.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result == null) {
                setResultCancel();
            } else {
                if (resultCode == RESULT_OK) {
                    compressAndFinish(result.getUri());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    setResultCancel();
                }
            }
        }
    }

    private void compressAndFinish(Uri uri) {
        // Compression runs only when a positive size limit is set. The value is multiplied by 1024
        // for the config, so a setting of 200 becomes a max size of 204800.
        if (options != null && options.getCompressImageSize() > 0) {
            CompressConfig config = CompressConfig.ofDefaultConfig();
            config.setMaxSize(options.getCompressImageSize() * 1024);
            CompressImageUtil compressImageUtil = new CompressImageUtil(this, config);
            // The Uri is resolved to a file because the compressor takes an absolute path.
            File file = UriUtils.uri2File(uri);
            compressImageUtil.compress(file.getAbsolutePath(), new CompressImageUtil.CompressListener() {
                @Override
                public void onCompressSuccess(String imgPath) {
                    Uri compressUri = Uri.fromFile(new File(imgPath));
                    setResultOk(compressUri);
                }

                @Override
                public void onCompressFailed(String imgPath, String msg) {
                    setResultOk(uri);
                }
            });
        } else {
            setResultOk(uri);
        }
    }

    /**
     * The image travels through EventBus, tagged with the request id from the options. setResult
     * carries only RESULT_OK, with no data intent.
     */
    private void setResultOk(Uri uri) {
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
     * Requests CAMERA. On grant, the camera starts after a 500 ms delay on the main looper; on
     * denial, an alert offers the system settings page.
     */
    private void checkPermission() {
        String permission = Manifest.permission.CAMERA;
        PermissionUtils.SimpleCallback callback = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCamera();
                    }
                }, 500);
            }

            @Override
            public void onDenied() {
                showSystemPermissionAlert(R.string.bclphoto_alert_permission_msg_camera);
            }
        };
        PermissionUtils.permission(permission).callback(callback).request();
    }

    private void showSystemPermissionAlert(int msgStrId) {
        showSystemPermissionAlert(getString(msgStrId));
    }

    /**
     * Every way out of this dialog (positive, negative or cancel) finishes the activity; the
     * positive button first opens this app's details settings page.
     */
    private void showSystemPermissionAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.bclphoto_alert_go_to_system_config, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionUtils.launchAppDetailsSettings();
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.bclphoto_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    private void startCamera() {
        // The listener runs on the main executor once the provider future completes. If get
        // throws, the exception is only printed and nothing is assigned or bound, so takePhoto,
        // the flash toggle and the lens switch stay no-ops.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // Always starts on lens-facing value 0, which is the front camera in CameraX's
                    // constants; onClick toggles it from here.
                    cameraSelectorInt = 0;
                    cameraProvider = cameraProviderFuture.get();
                    preview = new Preview.Builder()
                            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                            .build();
                    preview.setSurfaceProvider(viewFinder.getSurfaceProvider());


                    imageCapture = new ImageCapture.Builder()
                            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                            .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                            .build();
                    cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSelectorInt).build();

                    // KEEP_ONLY_LATEST makes a slow face detector drop frames instead of queueing
                    // them. The 480x640 target is the frame size that getFaceRect assumes when
                    // scaling to the screen.
                    imageAnalysis = new ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .setTargetResolution(new Size(480, 640))
                            .build();
                    imageAnalysis.setAnalyzer(Executors.newFixedThreadPool(1), new ImageAnalyser());
                    // Clears any earlier binding before the three use cases are bound together to
                    // this activity's lifecycle.
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(BCLPhotoCameraActivity.this, cameraSelector, preview, imageAnalysis, imageCapture);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }


    /**
     * Per-frame analyzer that converts YUV frames to an upright RGB_565 bitmap, finds at most two
     * faces and posts their screen rectangles to the overlay.
     */
    private class ImageAnalyser implements ImageAnalysis.Analyzer {

        public ImageAnalyser() {

        }

        @Override
        public void analyze(@NonNull ImageProxy image) {
            // Frames in any other format skip detection and go straight to close.
            if (image.getFormat() == ImageFormat.YUV_420_888) {
                Bitmap bitmap = imageProxyToBitmap(image.getImage());
                if (bitmap == null) {
                    return;
                }
                int orientation = image.getImageInfo().getRotationDegrees();
                bitmap = handleBitmap(bitmap, orientation);
                if (bitmap != null) {
                    // A new detector is built for each frame because its width and height must
                    // match the bitmap, and after rotation those can differ from the raw frame
                    // size.
                    FaceDetector detector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 2);
                    FaceDetector.Face[] faces = new FaceDetector.Face[2];
                    int faceCount = detector.findFaces(bitmap, faces);

                    Log.d(TAG, "faceCount = " + faceCount
                            + ", orientation = " + orientation
                            + ", image.size = " + image.getWidth() + ", " + image.getHeight());

                    // With no faces found, no rectangles are posted for this frame.
                    if (faceCount > 0) {
                        Rect[] faceRectArray = getFaceRect(faces);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                faceRectView.drawFaceRect(faceRectArray);
                            }
                        });
                    }

                    // The bitmap is recycled on the analyzer thread after the rectangles are
                    // computed; the posted Runnable holds only the Rect array.
                    bitmap.recycle();
                }

            }

            // Releases the frame back to CameraX so the next one can be delivered.
            image.close();
        }
    }

    /**
     * Turns the three YUV planes into a bitmap by packing them into one array, encoding it as a
     * quality-100 JPEG through YuvImage, and decoding that JPEG back.
     */
    private Bitmap imageProxyToBitmap(Image image) {
        if (image == null) {
            return null;
        }
        //解析image中的planes数组，里面存放着yuv数据
        Image.Plane yPlane = image.getPlanes()[0];

        Image.Plane uPlane = image.getPlanes()[1];
        Image.Plane vPlane = image.getPlanes()[2];

        //提取各个plane的数据
        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();

        //yuv每个分量的字节长度
        int ylen = yBuffer.remaining();
        int ulen = uBuffer.remaining();
        int vlen = vBuffer.remaining();

        //按照NV21去处理
        byte[] bpp = new byte[ylen + ulen + vlen];

        //实现yuv三通道格式转为NV21
        yBuffer.get(bpp, 0, ylen);
        // The array is filled in Y, V, U order, putting V before U as NV21's chroma layout does.
        vBuffer.get(bpp, ylen, vlen);
        uBuffer.get(bpp, ylen + vlen, ulen);

        YuvImage yuvImage = new YuvImage(bpp, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, byteArrayOutputStream);

        byte[] bytes = byteArrayOutputStream.toByteArray();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 is needed because the platform FaceDetector accepts only bitmaps in that format.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);

        return bitmap;
    }


    /**
     * CameraX's rotation degrees give the clockwise turn that makes a frame upright, and each case
     * uses an equivalent angle: -270 turns the same way as +90. createBitmap sizes the output to
     * the rotated bounds, so for 90 or 270 a 640x480 frame becomes 480x640. Any other value leaves
     * the matrix as identity.
     */
    private Bitmap handleBitmap(Bitmap bitmap, int orientation) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 0:
                matrix.postRotate(0, w / 2, h / 2);
                break;
            case 270:
                matrix.postRotate(-90, h / 2, w / 2);
                break;
            case 180:
                matrix.postRotate(-180, w / 2, h / 2);
                break;
            case 90:
                matrix.postRotate(-270, h / 2, w / 2);
                break;
        }

        // The pivot points do not change the result, because createBitmap places the output at the
        // bounds of the rotated source rectangle.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        return bitmap;
    }

    /**
     * Maps detector coordinates to screen pixels, assuming a 480x640 upright frame stretched to
     * the screen height and centered horizontally. On a 1080x2340 screen, scale is 3.65625 and the
     * scaled width is 1755, so scaleOffsetX is 337.5 and a midpoint at (240, 320) lands at (540,
     * 1170), the screen center.
     */
    private Rect[] getFaceRect(FaceDetector.Face[] faces) {
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        float scale = screenHeight / 640f;
        float scaleOffsetX = (480f * scale - screenWidth) / 2;
        Rect[] faceRectArray = new Rect[faces.length];

        float faceEyesDistance = 0;
        float eyesDistance;
        for (int i = 0; i < faces.length; i++) {
            // A Rect is made for every slot, so slots without a face stay as empty rectangles at
            // the origin.
            faceRectArray[i] = new Rect();
            FaceDetector.Face face = faces[i];
            if (face == null) {
                continue;
            }

            eyesDistance = face.eyesDistance() * scale;
            if (eyesDistance > faceEyesDistance) {
                faceEyesDistance = eyesDistance;
            }

            PointF midPoint = new PointF();
            face.getMidPoint(midPoint);

            midPoint.x = midPoint.x * scale - scaleOffsetX;
            midPoint.y = midPoint.y * scale;

            // Each box is a square reaching one scaled eye distance from the midpoint in every
            // direction, so it is twice that distance wide.
            faceRectArray[i].set((int) (midPoint.x - eyesDistance), (int) (midPoint.y - eyesDistance)
                    , (int) (midPoint.x + eyesDistance), (int) (midPoint.y + eyesDistance));

            Log.d(TAG, "face center = " + midPoint.toString() + ", rect = " + faceRectArray[i].toShortString() );
        }

        return faceRectArray;
    }

    /**
     * Does nothing until startCamera has built imageCapture.
     */
    private void takePhoto() {
        if (imageCapture == null) {
            return;
        }

        // Saved into the external cache directory under a millisecond-timestamp file name.
        File photoFile = new File(outputDirectory, System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {

            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // The callback runs on the main executor, so views can be updated here directly.
                // With cropping on, the crop flow takes over; otherwise the overlay shows the
                // photo until the user confirms or cancels it.
                savedPhotoUri = UriUtils.file2Uri(photoFile);
                Log.d(TAG, "take photo success :" + savedPhotoUri);
                if (options.isNeedCrop() == true) {
                    startCropWithUri(savedPhotoUri);
                } else {
                    photoPreviewLayout.setVisibility(View.VISIBLE);
                    BCLPhotoImage.displayImage(BCLPhotoCameraActivity.this, photoPreviewImageView, savedPhotoUri);
                }

            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                exception.printStackTrace();
                Log.d(TAG, "take photo failed :" + exception.getMessage());
                // A capture failure ends the whole screen as cancelled, not just this attempt.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

    }

    /**
     * Uses the cropper library's request code so the result is handled by the crop branch of
     * onActivityResult. The aspect ratio and face-detection extras are added only when options
     * exist.
     */
    private void startCropWithUri(Uri uri) {
        Intent intent = new Intent(this, BCLPhotoCropActivity.class);
        intent.setData(uri);
        if (options != null) {
            intent.putExtra("BCLPhotoCropActivity.KEY_ASPECT_RATIO_X", options.getCropAspectRatioX());
            intent.putExtra("BCLPhotoCropActivity.KEY_ASPECT_RATIO_Y", options.getCropAspectRatioY());
            intent.putExtra("BCLPhotoCropActivity.KEY_DETECT_FACE", options.isDetectFace());
        }
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    private void openAlbumPage() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_ALBUM);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_take_photo) {
            takePhoto();
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.iv_album) {
            openAlbumPage();
        } else if (id == R.id.iv_flash) {
            if (imageCapture == null) {
                return;
            }
            // Only ON and OFF are toggled, and the icon follows the new mode. The builder starts
            // in FLASH_MODE_OFF, so these are the only modes this screen sets.
            int flashMode = imageCapture.getFlashMode();
            switch (flashMode) {
                case ImageCapture.FLASH_MODE_ON:
                    imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
                    flashImageView.setImageResource(R.drawable.bclphoto_ic_camera_flash_off);
                    break;
                case ImageCapture.FLASH_MODE_OFF:
                    imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                    flashImageView.setImageResource(R.drawable.bclphoto_ic_camera_flash);
                    break;
            }
        } else if (id == R.id.iv_switch) {
            // Needs a bound provider. Flips between lens-facing values 0 and 1, then rebinds the
            // same preview, capture and analysis instances to the new camera.
            if (cameraProvider == null || imageAnalysis == null) {
                return;
            }
            switch (cameraSelectorInt) {
                case 0:
                    cameraSelectorInt = 1;
                    cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSelectorInt).build();
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
                    break;
                case 1:
                    cameraSelectorInt = 0;
                    cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSelectorInt).build();
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
                    break;
            }
        } else if (id == R.id.tv_photo_preview_cancel) {
            // Hides the overlay and returns to the live camera; savedPhotoUri stays until the next
            // capture replaces it.
            photoPreviewLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_photo_preview_sure) {
            // Confirming posts the last capture as the result, the same way setResultOk does, but
            // without the compression step.
            BCLPhotoAddItemEvent event = new BCLPhotoAddItemEvent(BCLPhotoConstant.TakePhotoType.CustomCamera, savedPhotoUri, options.getRequestId());
            EventBus.getDefault().post(event);
            setResult(RESULT_OK);
            finish();
        }
    }

}
