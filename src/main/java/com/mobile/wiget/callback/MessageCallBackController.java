/*
 * Receives task results on any thread and passes each one to a single replaceable listener on the
 * Android main thread; both setters and the one-argument constructor write the same listener
 * field, and setting it to null drops later results.
 */
package com.mobile.wiget.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 任务回调：作为notify对象传给业务层（native），任务结果经MessageNotify在主线程转给监听者
 */
public class MessageCallBackController {

    /**
     * Bound to the main Looper, so every posted Runnable runs on the UI thread whatever thread
     * called MessageNotify.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MessageCallBackControllerListener listener;

    public MessageCallBackController() {
    }

    public MessageCallBackController(MessageCallBackControllerListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(MessageCallBackControllerListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshListenerFromLogonController(MessageCallBackControllerListener listener) {
        this.listener = listener;
    }

    /**
     * 业务层任务完成时调用
     */
    public void MessageNotify(final long callId, final String content, final int msgId, final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the Runnable runs, not when it is posted, so a listener swapped or
                // cleared in between decides where the result goes.
                if (listener != null) {
                    listener.MessageNotify(callId, content, msgId, errorCode);
                }
            }
        });
    }

    public interface MessageCallBackControllerListener {
        void MessageNotify(long callId, String content, int msgId, int errorCode);
    }
}
