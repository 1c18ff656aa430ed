/*
 * Provides the concrete incoming-call screen for the base activity. It binds every control by id
 * from one layout, darkens the status bar and uses a SoundPool to loop a ringtone once it has
 * loaded. The base class's accept and hangup handlers stop the ring through stopIncomingSound.
 * Loading state is shown with a CircleProgressBarView, and the pool is released when the screen is
 * destroyed.
 */
package com.dranonix.cbgaccess.view;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.dranonix.cbgaccess.R;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.HashMap;

/**
 * 呼入通话界面
 */
public class IncomingCallPageActivity extends BaseCallPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole base setup, including bindViews and permission checks, runs inside this call.
        // soundPool is therefore still null while the base onCreate runs, which is why the sound
        // methods check for null.
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.parseColor("#201F25"));
        initSoundPool();
    }

    private LinearLayout switchToAudioLayout;
    private LinearLayout switchToVideoLayout;
    private LinearLayout acceptWithAudioLayout;
    private LinearLayout hangupLayout;
    private LinearLayout acceptLayout;
    private LinearLayout unlockLayout;

    private FrameLayout videoContainer;
    private TextView callNameTextView;
    private CircleProgressBarView loadingView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // soundPool is null only if onCreate never reached initSoundPool.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    private SoundPool soundPool;
    /**
     * Maps SOUND_KEY_INCOMING to the sample id returned by load.
     */
    private HashMap<Integer, Integer> soundMap;
    private static final Integer SOUND_KEY_INCOMING = 1;
    /**
     * Holds the stream id from the last play call; it stays 0 until the ring first starts.
     */
    private int incomingStreamId;

    private void initSoundPool() {
        soundMap = new HashMap<>();
        // Allows at most two streams at once, played on the music stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        int incomingKey = soundPool.load(this, R.raw.cbgaccess_incoming, 1);
        soundMap.put(SOUND_KEY_INCOMING, incomingKey);
        // The ring starts only after the load finishes, because playing before then would produce
        // no sound.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                playIncomingSound();
            }
        });
        // While this screen is in front, the volume keys adjust the music stream the ring plays
        // on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getContentView() {
        return R.layout.cbgaccess_activity_callpage;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // Each id is looked up in the layout from getContentView; any id the layout lacks gives
        // null, which the base class's guards allow for.
        switchToAudioLayout = findViewById(R.id.ll_switch_to_audio);
        switchToVideoLayout = findViewById(R.id.ll_switch_to_video);
        acceptWithAudioLayout = findViewById(R.id.ll_accept_audio);
        hangupLayout = findViewById(R.id.ll_hangup);
        acceptLayout = findViewById(R.id.ll_accept);
        unlockLayout = findViewById(R.id.ll_unlock);
        videoContainer = findViewById(R.id.fl_video_container);
        callNameTextView = findViewById(R.id.tv_call_name);
        loadingView = findViewById(R.id.zi_loading);
    }

    @Override
    public View getUnlockView() {
        return unlockLayout;
    }

    @Override
    public View getHangupView() {
        return hangupLayout;
    }

    @Override
    public View getAcceptView() {
        return acceptLayout;
    }

    @Override
    public View getSwitchAudioView() {
        return switchToAudioLayout;
    }

    @Override
    public View getSwitchVideoView() {
        return switchToVideoLayout;
    }

    @Override
    public View getAcceptWithAudioView() {
        return acceptWithAudioLayout;
    }

    @Override
    public FrameLayout getVideoViewContainer() {
        return videoContainer;
    }

    @Override
    public TextView getCallNameTextView() {
        return callNameTextView;
    }

    /**
     * This class plays no hangup sound, so calls from the base class reach an empty body.
     */
    @Override
    public void playHangupSound() {
    }

    @Override
    public void playIncomingSound() {
        if (soundPool != null) {
            // A loop value of -1 repeats the sound until it is stopped, at full left and right
            // volume and normal rate.
            incomingStreamId = soundPool.play(SOUND_KEY_INCOMING, 1.0f, 1.0f, 1, -1, 1.0f);
        }
    }

    @Override
    public void stopIncomingSound() {
        if (soundPool != null) {
            // Stops the stream recorded by the last play call.
            soundPool.stop(incomingStreamId);
        }
    }

    @Override
    public void showLoading() {
        // loadingView is null when the layout has no zi_loading view.
        if (loadingView != null) {
            loadingView.showProgressBar();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideProgressBar();
        }
    }

}
