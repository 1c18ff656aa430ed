package com.dranonix.cbgaccess.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public interface CallPageView {

    int getContentView();

    /**
     * 绑定控件
     * @param savedInstanceState    控件状态信息
     */
    void bindViews(Bundle savedInstanceState);

    void initViews();

    /**
     * 获取解锁按键
     * @return  控件
     */
    View getUnlockView();

    /**
     * 获取挂断按键
     * @return  控件
     */
    View getHangupView();

    /**
     * 获取接听按键
     * @return  控件
     */
    View getAcceptView();

    /**
     * 切换为纯音频通话
     * @return  控件
     */
    View getSwitchAudioView();

    /**
     * 切换为视频通话
     * @return  控件
     */
    View getSwitchVideoView();

    /**
     * 获取音频接听按键
     * @return  控件
     */
    View getAcceptWithAudioView();

    /**
     * 获取通话布局容器
     * @return  控件
     */
    FrameLayout getVideoViewContainer();

    /**
     * 呼叫名称控件
     * @return  控件
     */
    TextView getCallNameTextView();

    void showLoading();

    void hideLoading();

    void playHangupSound();

    void playIncomingSound();

    void stopIncomingSound();
}
