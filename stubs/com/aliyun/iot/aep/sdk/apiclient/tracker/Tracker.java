/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iot.aep.sdk.apiclient.tracker;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;

public interface Tracker {
    void onSend(IoTRequest request);

    void onRealSend(IoTRequestWrapper requestWrapper);

    void onRawFailure(IoTRequestWrapper requestWrapper, Exception e);

    void onFailure(IoTRequest request, Exception e);

    void onRawResponse(IoTRequestWrapper requestWrapper, IoTResponse response);

    void onResponse(IoTRequest request, IoTResponse response);
}
