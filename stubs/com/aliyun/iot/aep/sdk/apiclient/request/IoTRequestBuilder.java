/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iot.aep.sdk.apiclient.request;

import java.util.Map;

public class IoTRequestBuilder {
    private final IoTRequest request = new IoTRequest();

    public IoTRequestBuilder setApiVersion(String apiVersion) {
        request.apiVersion = apiVersion;
        return this;
    }

    public IoTRequestBuilder setAuthType(String authType) {
        request.authType = authType;
        return this;
    }

    public IoTRequestBuilder setPath(String path) {
        request.path = path;
        return this;
    }

    public IoTRequestBuilder setParams(Map<String, Object> params) {
        request.params = params;
        return this;
    }

    public IoTRequest build() {
        return request;
    }
}
