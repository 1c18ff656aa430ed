/*
 * Wraps account login and a set of cloud IoT API calls behind one lazily created shared instance.
 * Login, login state and logout go straight to LoginBusiness. Every other public method builds a
 * fresh HashMap of request parameters and passes it, with a fixed path and API version, to
 * requestWithPath, which builds an iotAuth request and sends it. Results reach the caller only
 * through the supplied IoTCallback, so no request method returns data and the class keeps no state
 * besides the singleton.
 */
package com.mobile.wiget.alisdk;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TDAliAPIClient {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private volatile static TDAliAPIClient singleton = null;

    private TDAliAPIClient() { }


    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static TDAliAPIClient getInstance() {
        if (singleton == null) {
            synchronized (TDAliAPIClient.class) {
                if (singleton == null) {
                    singleton = new TDAliAPIClient();
                }
            }
        }
        return singleton;
    }


    /**
     * Login runs asynchronously and its outcome is reported to callback, not returned.
     */
    public void userLoginWithUserName(String userName, String password, ILoginCallback callback) {
        LoginBusiness.login(userName, password, callback);
    }

    public boolean isLoginAli() {
        return LoginBusiness.isLogin();
    }

    public void userLogout(ILogoutCallback callback) {
        LoginBusiness.logout(callback);
    }

    /**
     * Asks only for gateway devices bound to the account, not sub-devices. pageNo is fixed at 1
     * and pageSize at 200, so at most the first 200 bindings come back.
     */
    public void getDeviceList(IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 200);
        params.put("isSubDevice", false);
        params.put("thingType", "DEVICE");
        params.put("nodeType", "GATEWAY");
        requestWithPath("/uc/listBindingByAccount", "1.0.8", params, ioTCallback);
    }

    /**
     * A null deviceId is reported at once as a failure with both arguments null, and no request is
     * sent, so the callback must cope with a null request and a null exception.
     */
    public void getSubDeviceList(String deviceId, IoTCallback ioTCallback) {
        if (deviceId == null) {
            ioTCallback.onFailure(null, null);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 200);
        params.put("iotId", deviceId);
        requestWithPath("/subdevices/list", "1.0.2", params, ioTCallback);
    }

    public void bindDevice(String productKey, String deviceName, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", deviceName);
        params.put("productKey", productKey);
        requestWithPath("/awss/time/window/user/bind", "1.0.3", params, ioTCallback);
    }


    /**
     * The mapping is easy to misread: messageType is sent under the key type, and proLabelKey is
     * sent under the key messageType. eventType is added only when customTagId is not -1, so
     * passing -1 sends no event-type filter.
     */
    public void loadEventListWithDeviceIdArray(int nextToken, int maxResults, String messageType,
                                               long startCreateTime, long endCreateTime, int sortType,
                                               String proLabelKey, String proLabelValue,
                                               List<String> iotIds, long startEndTime, int recordTypeNum,
                                               int customTagId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("nextToken", nextToken);
        params.put("maxResults", maxResults);
        params.put("type", messageType);
        params.put("startCreateTime", startCreateTime);
        params.put("endCreateTime", endCreateTime);

        params.put("sortType", sortType);
        params.put("messageType", proLabelKey);
        params.put("iotIds", iotIds);

        if (customTagId != -1) {
            params.put("eventType", customTagId);
        }
        requestWithPath("/message/center/query/push/message", "1.0.1", params, ioTCallback);
    }

    /**
     * needPic and needVideo are sent as needAlarmPicture and needRecordSnapshot, choosing which
     * media the reply includes for each listed event id.
     */
    public void getEventInfoByIotIds(String iotId, List<String> eventIds, boolean needPic, boolean needVideo,
                                     IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("eventIds", eventIds);
        params.put("needAlarmPicture", needPic);
        params.put("needRecordSnapshot", needVideo);
        requestWithPath("/vision/customer/event/query/byeventids", "1.0.1", params, ioTCallback);
    }

    /**
     * The id is nested, together with type NOTICE, in a requestDTO map, so the body has the shape
     * {requestDTO: {id, type}} rather than flat keys.
     */
    public void deleteEventById(String deviceId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> children = new HashMap<>();
        children.put("id", deviceId);
        children.put("type", "NOTICE");
        params.put("requestDTO", children);
        requestWithPath("/message/center/record/delete", "1.0.6", params, ioTCallback);
    }


    /**
     * Every request uses the iotAuth auth type, and a new client is obtained from
     * IoTAPIClientFactory on each call.
     */
    private void requestWithPath(String path, String apiVersion,
                                 Map<String, Object> params, IoTCallback ioTCallback) {
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setApiVersion(apiVersion)
                .setAuthType("iotAuth")
                .setPath(path)
                .setParams(params)
                .build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, ioTCallback); // 发起请求
    }

    /**
     * Sends the same path, version and iotId parameter as unbindAccountAndDev, so the two methods
     * issue identical requests.
     */
    public void unbindDeviceByDeviceId(String deviceId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        requestWithPath("/uc/unbindAccountAndDev", "1.0.2", params, ioTCallback);
    }

    /**
     * The new name is sent as nickName for the device with this iotId.
     */
    public void updateHostNameByDeviceId(String deviceId, String name, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        params.put("nickName", name);
        requestWithPath("/uc/setDeviceNickName", "1.0.2", params, ioTCallback);
    }

    public void kickoff(String productKey, String deviceName, String messageId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", productKey);
        params.put("deviceName", deviceName);
        requestWithPath("/living/device/kickoff", "1.0.0", params, ioTCallback);
    }

    /**
     * The account type is chosen by a single test: any accountId containing "@" is sent as EMAIL,
     * and anything else as MOBILE. autoAccept true and mobileLocationCode "86" are sent in both
     * cases.
     */
    public void shareDeviceWithIotId(List<String> iotIds, String accountId, IoTCallback ioTCallback) {
        String accountType;
        Map<String, Object> params = new HashMap<>();
        params.put("iotIdList", iotIds);
        params.put("accountAttr", accountId);
        if (accountId.contains("@")) {
            accountType = "EMAIL";
        } else {
            accountType = "MOBILE";
        }

        // accountType can only hold one of the two case values, so this switch always sets
        // accountAttrType and the default branch never runs.
        switch (accountType) {
            case "MOBILE" :
                params.put("accountAttrType", "MOBILE");
                break;
            case "EMAIL" :
                params.put("accountAttrType", "EMAIL");
                break;
            default:
                break;
        }

        params.put("autoAccept", true);
        params.put("mobileLocationCode", "86");
        requestWithPath("/uc/shareDevicesAndScenes", "1.0.8", params, ioTCallback);
    }

    /**
     * Stores dataValue under dataKey as an extended property of the device. getShareDeviceName
     * reads it back with the same key.
     */
    public void setShareDeviceName(String deviceId, String dataKey, String dataValue, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        params.put("dataKey", dataKey);
        params.put("dataValue", dataValue);
        requestWithPath("/thing/extended/property/set", "1.0.4", params, ioTCallback);
    }

    public void getShareDeviceName(String deviceId, String dataKey, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        params.put("dataKey", dataKey);
        requestWithPath("/thing/extended/property/get", "1.0.4", params, ioTCallback);
    }

    /**
     * Lists the bindings of one device, first page only with up to 200 entries, matching the
     * paging used by getDeviceList.
     */
    public void getListBindingWithIotId(String deviceId , IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        params.put("pageNo", 1);
        params.put("pageSize", 200);
        requestWithPath("/uc/listBindingByDev", "1.0.2", params, ioTCallback);
    }

    /**
     * The first argument is sent as targetIdentityId, not as an iotId. The devices to unbind are
     * given by iotIds.
     */
    public void unBindByManagerWithUserId(String deviceId, List<String> iotIds , IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("targetIdentityId", deviceId);
        params.put("iotIdList", iotIds);
        requestWithPath("/uc/unbindByManager", "1.0.2", params, ioTCallback);
    }

    /**
     * extra is sent as fileName, and fileType is fixed at 1.
     */
    public void getSpeechUrlUrl(String deviceId, String extra, String messageId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        params.put("fileName", extra);
        params.put("fileType", 1);
        requestWithPath("/vision/customer/app/file/upload", "1.0.0", params, ioTCallback);
    }


    public void unbindAccountAndDev(String deviceId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        requestWithPath("/uc/unbindAccountAndDev", "1.0.2", params, ioTCallback);
    }

    public void getDeviceNoticeConfigList(String deviceId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        requestWithPath("/message/center/device/notice/list", "1.0.5", params, ioTCallback);
    }

    /**
     * eventType 1 enables notices and any other value disables them. configId is sent as a string,
     * so 42 becomes "42".
     */
    public void setDeviceNoticeConfig(int eventType, long configId, String deviceId, IoTCallback ioTCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceId);
        params.put("eventId", String.valueOf(configId));
        if (eventType == 1) {
            params.put("noticeEnabled", true);
        } else {
            params.put("noticeEnabled", false);
        }
        requestWithPath("/message/center/device/notice/set", "1.0.5", params, ioTCallback);
    }


    /**
     * isRead is sent as the string "1", not a number. The fields are nested under requestDTO in
     * the same way as in deleteEventById.
     */
    public void modifyAlarmReadStatus(String deviceId, IoTCallback ioTCallback) {
        Map<String, Object> requestDTO = new HashMap<>();
        requestDTO.put("id", deviceId);
        requestDTO.put("isRead", "1");
        requestDTO.put("type", "NOTICE");

        Map<String, Object> params = new HashMap<>();
        params.put("requestDTO", requestDTO);
        requestWithPath("/message/center/record/modify", "1.0.8", params, ioTCallback);
    }
}
