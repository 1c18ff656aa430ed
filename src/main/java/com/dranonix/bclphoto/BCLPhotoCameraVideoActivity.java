/*
 * Records a video with CameraX and hands its file Uri back to the caller as the activity result.
 * Once camera and microphone permissions are granted, startCamera binds a 4:3 preview and a
 * VideoCapture use case to this activity's lifecycle. The start button writes an .mp4 into a cache
 * folder while a one-second countdown timer counts recordTime and stops the recording when the
 * maximum length runs out. The saved-video callback compares recordTime with the minimum length
 * and then either returns to the preview or shows the complete layout, whose confirm button
 * returns resultUri. The screen moves between three view states: preview, recording and complete.
 */
package com.dranonix.bclphoto;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BCLPhotoCameraVideoActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "CameraVideoActivity";

    /**
     * Intent extra holding the maximum recording length in seconds; read with a default of 10 and
     * used as the countdown length.
     */
    public static final String KEY_VIDEO_TIME = "BCLPhotoCameraVideoActivity.KEY_VIDEO_TIME";
    /**
     * Intent extra holding the minimum length in seconds, default 0; a saved video whose counted
     * seconds fall below it is not returned.
     */
    public static final String KEY_VIDEO_MIN_TIME = "BCLPhotoCameraVideoActivity.KEY_VIDEO_MIN_TIME";

    private Preview preview;
    private CameraSelector cameraSelector;
    /**
     * Null until startCamera's listener has built it, which is why startRecord and the orientation
     * listener check it first.
     */
    private VideoCapture videoCapture;

    private PreviewView viewFinder;
    private RelativeLayout recordingLayout;
    private RelativeLayout completeLayout;
    private TextView recordingTimeTv;
    private TextView completeTimeTv;
    private ImageView startIv;
    private ImageView stopIv;

    /**
     * Stays null if getting the provider fails, and then the switch branch in onClick is skipped.
     */
    private ProcessCameraProvider cameraProvider;
    private File outputDirectory;
    private ExecutorService cameraExecutor;

    /**
     * Lens facing currently bound; startCamera sets it to back and the switch button toggles it.
     */
    private int cameraSelectorInt = CameraSelector.LENS_FACING_BACK;
    /**
     * Set only in onVideoSaved after a video passes the minimum-length check; the confirm button
     * returns it.
     */
    private Uri resultUri;

    /**
     * Seconds of the current recording as counted by timer ticks, not measured elapsed time; reset
     * to 0 when start is pressed.
     */
    private int recordTime;

    private int videoTime; // 单位 秒
    private int videoMinTime; // 单位 秒

    private CountDownTimer countDownTimer;
    private OrientationEventListener orientationEventListener;
    private ImageView switchImageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bclphoto_activity_camera_video);

        // Missing extras fall back to a 10-second maximum and no minimum.
        videoTime = getIntent().getIntExtra(KEY_VIDEO_TIME, 10);
        videoMinTime = getIntent().getIntExtra(KEY_VIDEO_MIN_TIME, 0);


        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);

        recordingLayout = findViewById(R.id.layout_recording);
        completeLayout = findViewById(R.id.layout_complete);
        viewFinder = findViewById(R.id.viewFinder);
        recordingTimeTv = findViewById(R.id.tv_recording_time);
        completeTimeTv = findViewById(R.id.tv_complete_time);
        startIv = findViewById(R.id.iv_start);
        stopIv = findViewById(R.id.iv_stop);
        switchImageView = findViewById(R.id.iv_switch);
        switchImageView.setOnClickListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_start).setOnClickListener(this);
        findViewById(R.id.iv_stop).setOnClickListener(this);
        findViewById(R.id.tv_complete_cancel).setOnClickListener(this);
        findViewById(R.id.tv_complete_confirm).setOnClickListener(this);

        outputDirectory = getOutputDirectory();
        cameraExecutor = Executors.newSingleThreadExecutor();

        checkPermission();

        // Total length is videoTime seconds ticking once per second; with the default 10 this is
        // 10000 ms.
        countDownTimer = new MyCountDownTimer(videoTime * 1000, 1000);

        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                Log.d(TAG, "orientation = " + orientation);
                int rotate;
                // Maps the device angle to the opposite display rotation, so 90 gives
                // ROTATION_270; angles exactly on 45, 135, 225 or 315, and the unknown value -1,
                // fall through to ROTATION_0.
                if (orientation > 45 && orientation < 135) {
                    rotate = Surface.ROTATION_270;
                } else if (orientation > 135 && orientation < 225) {
                    rotate = Surface.ROTATION_180;
                } else if (orientation > 225 && orientation < 315) {
                    rotate = Surface.ROTATION_90;
                } else {
                    rotate = Surface.ROTATION_0;
                }
                // Orientation events can arrive before the camera is bound, when videoCapture is
                // still null.
                if (null != videoCapture) {
                    videoCapture.setTargetRotation(rotate);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Enabled in onStart and disabled in onStop, so rotation is tracked only while the
        // activity is visible.
        if (null != orientationEventListener) {
            orientationEventListener.enable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != orientationEventListener) {
            orientationEventListener.disable();
        }
    }

    private File getOutputDirectory() {
        // Falls back to the external cache root when the subfolder cannot be created.
        File mediaDir = new File(getExternalCacheDir(), BCLPhotoConstant.CACHE_DIR_NAME);
        if (!mediaDir.exists()) {
            if (!mediaDir.mkdirs()) {
                return getExternalCacheDir();
            }
        }
        return mediaDir;
    }

    private void setResultOk(Uri uri) {
        // Reuses the launching intent, so the caller gets its own extras back along with the video
        // Uri.
        Intent intent = getIntent();
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void checkPermission() {
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Binding is posted to the main looper with a 500 ms delay rather than started
                // inside the callback.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCamera();
                    }
                }, 500);
            }

            @Override
            public void onDenied() {
                // Every choice in this dialog finishes the activity, so a denial never leaves the
                // camera screen open.
                showSystemPermissionAlert(R.string.bclphoto_alert_permission_msg_camera_video);
            }
        }).request();
    }

    private void showSystemPermissionAlert(int msgResId) {
        showSystemPermissionAlert(getString(msgResId));
    }

    private void showSystemPermissionAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.bclphoto_alert_go_to_system_config, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app's settings page and closes this screen; the caller must launch it
                // again after permissions change.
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
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each camera start begins on the back lens, matching the switch logic's
                    // starting state.
                    cameraSelectorInt = CameraSelector.LENS_FACING_BACK;
                    // Used to bind the lifecycle of cameras to the lifecycle owner
                    cameraProvider = cameraProviderFuture.get();

                    // Preview
                    preview = new Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build();
                    // Attaches the preview output to the on-screen view finder.
                    preview.setSurfaceProvider(viewFinder.getSurfaceProvider());

                    // 视频
                    videoCapture = new VideoCapture.Builder().build();

                    // Builds the selector from cameraSelectorInt; onClick rebuilds it the same way
                    // when switching lenses.
                    cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSelectorInt).build();
                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll();
                    // Bind use cases to camera
                    cameraProvider.bindToLifecycle(BCLPhotoCameraVideoActivity.this, cameraSelector, preview, videoCapture);
                } catch (ExecutionException e) {
                    // Failures are only printed, leaving preview, videoCapture and cameraProvider
                    // null, so startRecord returns at once and lens switching is skipped.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void startRecord() {
        // Pressing start before the camera is bound writes no file.
        if (videoCapture == null) {
            return;
        }
        // The file is named by the current time in milliseconds inside outputDirectory.
        final File videoFile = new File(outputDirectory, System.currentTimeMillis() + ".mp4");
        VideoCapture.OutputFileOptions outputOption = new VideoCapture.OutputFileOptions.Builder(videoFile).build();
        // Callbacks run on the main executor, so they can change views directly.
        videoCapture.startRecording(outputOption, ContextCompat.getMainExecutor(this), new VideoCapture.OnVideoSavedCallback() {

            @Override
            public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
                // recordTime is read when the save callback arrives, after stopRecord; with a
                // minimum of 3 and recordTime 2, a toast shows and the preview returns without
                // setting resultUri.
                if (recordTime < videoMinTime) {
                    // videoMinTime is passed as the format argument of the message string.
                    ToastUtils.showShort(getString(R.string.bclphoto_video_min_time_error), videoMinTime);
                    changeViewToPreview();
                    return;
                }
                Log.d(TAG, "onVideoSaved");
                // Return result
                resultUri = Uri.fromFile(videoFile);
                changeViewToComplete();
            }

            @Override
            public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                Log.d(TAG, "onError");
                if (cause != null) {
                    cause.printStackTrace();
                }
                // Any recording error returns to the preview state so the user can try again.
                ToastUtils.showShort(R.string.bclphoto_error_record_failed);
                changeViewToPreview();
            }
        });
    }

    private void changeViewToPreview() {
        completeLayout.setVisibility(View.GONE);
        recordingLayout.setVisibility(View.VISIBLE);
        stopIv.setVisibility(View.GONE);
        startIv.setVisibility(View.VISIBLE);
        recordingTimeTv.setVisibility(View.GONE);
        // Resets the hidden timer label to "0:00" for the next recording.
        setRecordingTime(getTimeText(0));
        switchImageView.setVisibility(View.VISIBLE);
    }

    private void changeViewToRecording() {
        completeLayout.setVisibility(View.GONE);
        recordingLayout.setVisibility(View.VISIBLE);
        stopIv.setVisibility(View.VISIBLE);
        startIv.setVisibility(View.GONE);
        recordingTimeTv.setVisibility(View.VISIBLE);

        // Hiding the switch keeps the lens from being rebound mid-recording.
        switchImageView.setVisibility(View.GONE);
    }

    private void changeViewToComplete() {
        completeLayout.setVisibility(View.VISIBLE);
        recordingLayout.setVisibility(View.GONE);
        // Shows the final count, formatted as in getTimeText.
        setCompleteTime(getTimeText(recordTime));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_start) {
            // Recording starts before recordTime is reset and the timer starts; CountDownTimer's
            // first tick fires right away and shows "0:00".
            startRecord();
            changeViewToRecording();
            recordTime = 0;
            countDownTimer.start();

        } else if (viewId == R.id.iv_stop) {
            // Only stops the capture; whether the video is kept is decided later in onVideoSaved.
            stopRecord(recordTime);

        } else if (viewId == R.id.tv_cancel) {
            setResultCancel();

        } else if (viewId == R.id.iv_switch && cameraProvider != null) {
            // Toggles between back and front and rebinds the same preview and videoCapture objects
            // to the new lens.
            if (cameraSelectorInt == CameraSelector.LENS_FACING_BACK) {
                cameraSelectorInt = CameraSelector.LENS_FACING_FRONT;
                cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSelectorInt).build();
                // Unbind use cases before rebinding
                cameraProvider.unbindAll();
                // Bind use cases.
                cameraProvider.bindToLifecycle(BCLPhotoCameraVideoActivity.this, cameraSelector, preview, videoCapture);
            } else if (cameraSelectorInt == CameraSelector.LENS_FACING_FRONT) {
                cameraSelectorInt = CameraSelector.LENS_FACING_BACK;
                cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSelectorInt).build();
                // Unbind use cases before rebinding
                cameraProvider.unbindAll();
                // Bind use cases.
                cameraProvider.bindToLifecycle(BCLPhotoCameraVideoActivity.this, cameraSelector, preview, videoCapture);
            }

        } else if (viewId == R.id.tv_complete_cancel) {
            // Discards the finished video from the screen and goes back to recording; resultUri
            // stays until replaced.
            changeViewToPreview();

        } else if (viewId == R.id.tv_complete_confirm) {
            // Returns the Uri set by the last accepted recording and finishes.
            setResultOk(resultUri);
        }
    }

    public void setRecordingTime(String text) {
        if (null != recordingTimeTv) {
            recordingTimeTv.setText(text);
        }
    }

    private void setCompleteTime(String s) {
        if (null != completeTimeTv) {
            completeTimeTv.setText(s);
        }
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void stopRecord(int recordTime) {
        if (null != videoCapture) {
            videoCapture.stopRecording();
        }
        // Updates the complete label now, before the save callback arrives and shows that layout.
        setCompleteTime(getTimeText(recordTime));
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * Formats seconds as m:ss, e.g. 5 gives "0:05", 42 gives "0:42", 75 gives "1:15" and 125 gives
     * "2:05".
     */
    private String getTimeText(int second) {
        String text;
        if (second < 10) {
            text = "0:0" + second;

        } else if (second < 60) {
            text = "0:" + second;

        } else {
            // From one minute up, minutes and seconds are split, and seconds under 10 get a
            // leading zero.
            int min = second / 60;
            int sec = second % 60;
            if (sec < 10) {
                text = min + ":0" + sec;
            } else {
                text = min + ":" + sec;
            }
        }

        return text;
    }

    /**
     * Inner class, so its ticks read and update the activity's recordTime directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        private void setTime() {
            setRecordingTime(getTimeText(recordTime));
        }

        @Override
        public void onFinish() {
            // When the maximum length runs out, shows the final count and stops exactly as the
            // stop button does.
            setTime();
            stopRecord(recordTime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the count before incrementing it, so the label shows whole seconds already
            // counted, starting from 0.
            setTime();
            recordTime++;
        }
    }
}
