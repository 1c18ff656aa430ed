/*
 * Runs a door-access call screen on top of CBGAccessModule. onCreate loads the subclass layout,
 * reads the caller name from the intent and lets the subclass bind its views. It then sizes the
 * video area, wires each button to module calls and registers a receiver for call-state
 * broadcasts. Finally it either schedules its own close or asks for microphone and camera
 * permission. Subclasses supply every control through the CallPageView getters, and each getter
 * result is null-checked before use. Broadcasts drive the screen after that: a connected action
 * rearranges the buttons and an end action closes the screen.
 */
package com.dranonix.cbgaccess.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.cbgaccess.R;
import com.dranonix.cbgaccess.core.CBGAccessModule;
import com.dranonix.cbgaccess.core.CBGCallPageListener;

import java.util.List;

/**
 * 通话界面
 */
public abstract class BaseCallPageActivity extends Activity implements CallPageView {

    /**
     * Shared log tag for the activity and its receiver.
     */
    private static final String TAG = "CBGAccess";

    /**
     * Intent extra holding the caller name; it is read once in onCreate into callName.
     */
    public static final String KEY_CALL_NAME = "BaseCallPageActivity.KEY_CALL_NAME";

    /**
     * Stays null when the extra is absent, in which case setViewData leaves the name view
     * untouched.
     */
    private String callName;

    /**
     * 自动关闭
     */
    public static final String KEY_AUTO_CLOSE = "BaseCallPageActivity.KEY_AUTO_CLOSE";

    /**
     * Each of these three actions is added to the filter in registerMyReceiver.
     */
    public static final String ACTION_CALL_STATE_CONNECTED = "BaseCallPageActivity.ACTION_CALL_STATE_CONNECTED";

    public static final String ACTION_CALL_STATE_INCOMING = "BaseCallPageActivity.ACTION_CALL_STATE_INCOMING";

    public static final String ACTION_CALL_STATE_END = "BaseCallPageActivity.ACTION_CALL_STATE_END";

    /**
     * Boolean extra on the connected broadcast; onReceive reads it with a default of true.
     */
    public static final String KEY_ACCEPT_ENABLE_VIDEO = "BaseCallPageActivity.KEY_ACCEPT_ENABLE_VIDEO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the steps below matters: setContentView must come before bindViews so that
        // findViewById finds the views, and bindViews must come before initViews,
        // setOnClickListeners and setViewData because they all read the bound getters.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "BaseCallPageActivity...onCreate");
        // 设置内容视图
        setContentView(getContentView());
        // 接收参数
        callName = getIntent().getStringExtra(KEY_CALL_NAME);
        // 绑定控件
        bindViews(savedInstanceState);
        // 初始化界面
        initViews();
        // 设置点击事件
        setOnClickListeners();
        // 配置界面数据
        setViewData();
        // 注册广播
        registerMyReceiver();
        // 检查是否自动关闭界面
        boolean autoClose = checkAutoClose();
        // Permissions are requested only when the screen is not about to close itself.
        if (!autoClose) {
            // 动态权限检查
            checkMyPermission();
        }
    }

    /**
     * Subclasses that override this must call super, or the video container keeps its layout size.
     */
    @Override
    public void initViews() {
        // 计算视频窗口尺寸
        calculateVideoContainerSize(getVideoViewContainer());
    }

    /**
     * 计算视频窗口尺寸
     * @param flContainer   容器
     */
    private void calculateVideoContainerSize(FrameLayout flContainer) {
        // The container is null when a subclass has no video area.
        if (flContainer == null) {
            return;
        }
        // The cast needs the container's parent to be a FrameLayout; any other parent makes this
        // throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        layoutParams.width = screenWidth;
        // The height is 1.6 times the screen width, truncated; for a 1080 px wide screen the
        // container becomes 1080 x 1728 px.
        layoutParams.height = (int) (screenWidth * 1.6f);
        flContainer.setLayoutParams(layoutParams);
    }

    /**
     * 动态权限申请
     */
    protected void checkMyPermission() {
        // The result is only reported with a toast; the call screen keeps running whether or not
        // access is given.
        PermissionUtils.permission("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Shows the reminder when the granted list holds fewer than the two
                        // permissions requested.
                        if (permissionsGranted.size() < 2) {
                            ToastUtils.showShort(R.string.cbgaccess_please_grant_permission);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort(R.string.cbgaccess_please_grant_permission);
                    }
                })
                .request();
    }

    /**
     * 检查是否自动关闭界面
     * @return  true=自动关闭，false=不自动关闭
     */
    protected boolean checkAutoClose() {
        // Defaults to false, so the screen stays open unless the caller sets the flag.
        boolean autoClose = getIntent().getBooleanExtra(KEY_AUTO_CLOSE, false);
        if (autoClose) {
            // The screen stays visible for 2000 ms, then shows the remote-hung-up toast and
            // finishes.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "BaseCallPageActivity...autoClose");
                    ToastUtils.showShort(R.string.cbgaccess_remote_hung_up);
                    finish();
                }
            }, 2000);
        }
        return autoClose;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it goes through the confirmation dialog.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "BaseCallPageActivity...onDestroy");
        // The receiver is null only if onCreate stopped before registerMyReceiver ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 展示退出对话框
     */
    protected void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.cbgaccess_callpage_exit_message);
        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton(R.string.cbgaccess_callpage_exit_negative_btn, null);
        builder.setPositiveButton(R.string.cbgaccess_callpage_exit_positive_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onExitDialogPositiveBtnClick();
                    }
                });
        builder.show();
    }

    /**
     * 退出对话框确认按键点击回调
     */
    protected void onExitDialogPositiveBtnClick() {
        Log.d(TAG, "BaseCallPageActivity...onExitDialogPositiveBtnClick");
        // The module hangs up first so the call ends before the screen goes away.
        CBGAccessModule.getInstance().hangup();
        finish();
    }

    /**
     * 配置界面数据
     */
    private void setViewData() {
        if (!TextUtils.isEmpty(callName)) {
            TextView tvCallName = getCallNameTextView();
            if (tvCallName != null) {
                // callName is passed as the single argument of the incoming-name format string.
                tvCallName.setText(String.format(getString(R.string.cbgaccess_call_name_format_incoming), callName));
            }
        }
    }

    /**
     * 注册广播
     */
    private void registerMyReceiver() {
        // This field is assigned here and read by onDestroy for unregistering.
        receiver = new CallStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CALL_STATE_CONNECTED);
        intentFilter.addAction(ACTION_CALL_STATE_INCOMING);
        intentFilter.addAction(ACTION_CALL_STATE_END);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 设置点击事件
     */
    private void setOnClickListeners() {

        // 解锁
        if (getUnlockView() != null) {
            getUnlockView().setOnClickListener(v -> {
                // Loading is shown before the request, and both callbacks hide it.
                showLoading();
                CBGAccessModule.getInstance().unlock(new CBGCallPageListener.Callback() {
                    @Override
                    public void onSuccess(String message, String code) {
                        Log.d(TAG, "AccessModule unlock()...success..." + message);
                        hideLoading();
                        ToastUtils.showShort(R.string.cbgaccess_opendoor_success);
                        // TextUtils.equals tolerates a null code; on a match the call is also hung
                        // up after the success toast.
                        if (TextUtils.equals("30001", code)) {
                            CBGAccessModule.getInstance().hangup();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        Log.d(TAG, "AccessModule unlock()...failed..." + error);
                        hideLoading();
                        ToastUtils.showShort(error);
                    }
                });
            });
        }

        // 挂断
        if (getHangupView() != null) {
            getHangupView().setOnClickListener(v -> {
                // Steps in order: end the call in the module, stop the ring, play the hangup
                // sound, then finish.
                Log.d(TAG, "BaseCallPageActivity...点击挂断按钮");
                CBGAccessModule.getInstance().hangup();
                stopIncomingSound();
                playHangupSound();
                finish();
            });
        }

        // 接听
        if (getAcceptView() != null) {
            getAcceptView().setOnClickListener(v -> {
                // The ring stops first, and callAnswer follows acceptCall. The button layout is
                // left unchanged here and waits for the connected broadcast.
                stopIncomingSound();
                CBGAccessModule.getInstance().acceptCall(getFragmentManager(), getVideoViewContainer());
                CBGAccessModule.getInstance().callAnswer();
            });
        }

        // 切换为纯音频
        if (getSwitchAudioView() != null) {
            getSwitchAudioView().setOnClickListener(v -> {
                // The buttons are swapped before video is turned off in the module.
                changeViewToAudioMode();
                CBGAccessModule.getInstance().enableVideo(false);
            });
        }

        // 切换为视频通话
        if (getSwitchVideoView() != null) {
            getSwitchVideoView().setOnClickListener(v -> {
                changeViewToVideoMode();
                CBGAccessModule.getInstance().enableVideo(true);
            });
        }

        // 使用音频接听
        if (getAcceptWithAudioView() != null) {
            getAcceptWithAudioView().setOnClickListener(v -> {
                // Same sequence as the normal accept, but no fragment manager is passed.
                stopIncomingSound();
                CBGAccessModule.getInstance().acceptCallWithAudio(getVideoViewContainer());
                CBGAccessModule.getInstance().callAnswer();
            });
        }
    }

    /**
     * 切换为纯音频模式后按键样式调整
     */
    private void changeViewToAudioMode() {
        // Shows only the button that switches back to video.
        if (getSwitchVideoView() != null) {
            getSwitchVideoView().setVisibility(View.VISIBLE);
        }
        if (getSwitchAudioView() != null) {
            getSwitchAudioView().setVisibility(View.GONE);
        }
    }

    /**
     * 切换为视频模式后按键样式调整
     */
    private void changeViewToVideoMode() {
        // Shows only the button that switches back to audio.
        if (getSwitchVideoView() != null) {
            getSwitchVideoView().setVisibility(View.GONE);
        }
        if (getSwitchAudioView() != null) {
            getSwitchAudioView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通话状态变更后修改界面样式
     *
     * @param enableVideo true=视频接听，false=音频接听
     */
    private void changeViewToConnected(boolean enableVideo) {
        // Hides accept, caller name and audio-accept, and shows unlock. Switch-to-video is hidden
        // in both branches, while switch-to-audio is shown only for a video call; for example,
        // enableVideo=false hides both switch buttons.
        if (getAcceptView() != null) {
            getAcceptView().setVisibility(View.GONE);
        }
        if (getCallNameTextView() != null) {
            getCallNameTextView().setVisibility(View.GONE);
        }
        if (getUnlockView() != null) {
            getUnlockView().setVisibility(View.VISIBLE);
        }
        if (getAcceptWithAudioView() != null) {
            getAcceptWithAudioView().setVisibility(View.GONE);
        }
        if (!enableVideo) {
            if (getSwitchVideoView() != null) {
                getSwitchVideoView().setVisibility(View.GONE);
            }
            if (getSwitchAudioView() != null) {
                getSwitchAudioView().setVisibility(View.GONE);
            }
        } else {
            if (getSwitchVideoView() != null) {
                getSwitchVideoView().setVisibility(View.GONE);
            }
            if (getSwitchAudioView() != null) {
                getSwitchAudioView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created in registerMyReceiver and released in onDestroy.
     */
    private CallStateReceiver receiver;

    /**
     * A non-static inner class, so it can call the activity's view and finish methods directly.
     */
    class CallStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored before any matching.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            Log.d(TAG, "CallStateReceiver...onReceive...action = " + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (ACTION_CALL_STATE_CONNECTED.equals(action)) {
                // A missing extra counts as a video call.
                boolean enableVideo = intent.getBooleanExtra(KEY_ACCEPT_ENABLE_VIDEO, true);
                Log.d(TAG, "CallStateReceiver...onReceive...action = " + action + ", enableVideo = " + enableVideo);
                changeViewToConnected(enableVideo);
            } else if (ACTION_CALL_STATE_END.equals(action)) {
                Log.d(TAG, "CallStateReceiver...onReceive...finish");
                // The hangup sound plays before the screen finishes.
                playHangupSound();
                finish();
            }
        }
    }

}
