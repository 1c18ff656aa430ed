/*
 * Host-supplied handlers for the call page buttons. Unlock results come back through the nested
 * Callback.
 */
package com.dranonix.cbgaccess.core;

public interface CBGCallPageListener {
    void onHangupClick(String deviceId, String callId);

    void onAnswerClick(String deviceId, String callId);

    void onUnlockClick(String deviceCode, String deviceType, Callback callback);

    interface Callback {
        void onSuccess(String deviceCode, String deviceType);

        void onFailed(String message);
    }
}
