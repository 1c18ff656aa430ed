/*
 * Call state events a backend reports: ringing, connected with a video flag, and ended.
 */
package com.dranonix.cbgaccess.core;

public interface CallStateCallBack {
    void onIncoming();
    void onConnected(boolean enableVideo);
    void onEnd();
}
