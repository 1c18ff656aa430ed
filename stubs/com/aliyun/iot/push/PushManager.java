/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iot.push;

/**
 * The cloud push channel's user binding.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean bound = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void unbindUser() {
        bound = false;
    }
}
