/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.audio.listener;

import com.aliyun.iotx.linkvisual.media.audio.LiveIntercomException;

public interface LiveIntercomV2Listener {
    void onTalkReady();

    void onError(LiveIntercomException error);

    void onRecordStart();

    void onRecordBufferReceived(byte[] buf, int offset, int length);

    void onRecordEnd();
}
