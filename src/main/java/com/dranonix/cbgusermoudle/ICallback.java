/*
 * Callback pair through which the user manager returns a raw result string or a failure.
 */
package com.dranonix.cbgusermoudle;

public interface ICallback {
    void onSuccess(String result);
    void onFail(Throwable throwable);
}
