/*
 * Contract for one access backend. The module calls init and both callback setters on each
 * instance it creates. It then routes login, answering, video, hangup and logout to whichever
 * instance matches the current call type.
 */
package com.dranonix.cbgaccess.core;

import android.app.FragmentManager;
import android.content.Context;
import android.widget.FrameLayout;

import com.dranonix.cbgaccess.bean.CBGAccessInitParam;

public interface AccessManager {
    void init(Context context);

    void login(CBGAccessInitParam initParam);

    void setIncomingCallBack(IncomingCallBack incomingCallBack);

    void setCallStateCallBack(CallStateCallBack callStateCallBack);

    void setCallPageListener(CBGCallPageListener callPageListener);

    void hangup();

    void acceptCall(FragmentManager fragmentManager, FrameLayout container);

    void acceptCallWithAudio(FrameLayout container);

    void enableVideo(boolean enable);

    String getCallName();

    CBGAccessInitParam getInitParam();

    void logout();

    void reLogin();
}
