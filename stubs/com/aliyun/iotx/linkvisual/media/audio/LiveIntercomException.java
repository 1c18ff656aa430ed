/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.audio;

public class LiveIntercomException extends Exception {
    private final int code;

    public LiveIntercomException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
