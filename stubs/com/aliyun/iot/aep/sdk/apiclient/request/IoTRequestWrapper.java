/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iot.aep.sdk.apiclient.request;

public class IoTRequestWrapper {
    public IoTRequest request;
    public Payload payload;

    public static class Payload {
        private String id;

        public String getId() {
            return id;
        }
    }
}
