/*
 * Maps resource ids to full request URLs from a table the server supplies; for ids not yet loaded
 * it builds a URL from the id under DEFAULT_BASE. reloadApiMap fetches the module list and then,
 * for every module, that module's resources, storing each resource's URL as the responses arrive
 * asynchronously. The network callbacks that fill the table and the callers that read it share it,
 * and both sides lock on the single instance.
 */
package com.dranonix.cbgapimanager;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranonix.cbgapimanager.bean.CBGApiModuleListOutputBean;
import com.dranonix.cbgapimanager.bean.CBGApiResourceListInputBean;
import com.dranonix.cbgapimanager.bean.CBGApiResourceListOutputBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.CBGApiBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 功能描述：接口地址管理。资源 id（模块_名称，如 user_myData）对应的完整地址由服务器按小区下发；
 * 地址表加载之前，按默认服务器的 {HOST}/iip-communityserver/{模块}/{名称} 拼出。
 */
public class CBGApiManager {

    private static final String TAG = "CBGApiManager";
    public static final String HOST = "https://community.example";
    private static final String DEFAULT_BASE = HOST + "/iip-communityserver/";
    private static final String URL_MODULE_LIST = HOST + "/communityuser/api/queryModuleList";
    private static final String URL_RESOURCE_LIST = HOST + "/communityuser/api/queryResourceList";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CBGApiManager sInstance;

    /**
     * Guarded by this instance's lock; reloads add or overwrite entries but never remove any.
     */
    private final Map<String, String> mApiMap = new HashMap<>();

    public static CBGApiManager getInstance() {
        if (sInstance == null) {
            synchronized (CBGApiManager.class) {
                if (sInstance == null) {
                    sInstance = new CBGApiManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized String getFullUrlByResourceId(String resourceId) {
        String url = mApiMap.get(resourceId);
        if (url != null) {
            return url;
        }
        // Splits at the first underscore: user_myData becomes DEFAULT_BASE followed by
        // user/myData, and a_b_c becomes a/b_c. An id without an underscore makes substring(0, -1)
        // throw StringIndexOutOfBoundsException.
        int split = resourceId.indexOf('_');
        return DEFAULT_BASE + resourceId.substring(0, split) + "/" + resourceId.substring(split + 1);
    }

    /**
     * 重新加载小区（quarterCode，可为空）的接口地址表：先取模块列表，再取每个模块的资源
     */
    public void reloadApiMap(final String quarterCode, final Map<String, String> headers) {
        post(URL_MODULE_LIST, "{}", headers, new DataModelParser<CBGApiModuleListOutputBean>(CBGApiModuleListOutputBean.class) {},
                (code, modules) -> {
                    // A response that fails the null-field check or has no content ends the reload
                    // silently, and the existing table is kept.
                    if (CBGApiBeanFieldNullChecker.check(modules) != null || modules.getContent() == null) {
                        return;
                    }
                    for (String module : modules.getContent()) {
                        CBGApiResourceListInputBean input = new CBGApiResourceListInputBean();
                        input.setModuleCode(module);
                        input.setQuarterCode(quarterCode);
                        // One request per module, each completing on its own, so the table fills
                        // in whatever order the responses arrive.
                        post(URL_RESOURCE_LIST, JSON.toJSONString(input), headers,
                                new DataModelParser<CBGApiResourceListOutputBean>(CBGApiResourceListOutputBean.class) {},
                                (c, resources) -> {
                                    if (CBGApiBeanFieldNullChecker.check(resources) != null || resources.getContent() == null) {
                                        return;
                                    }
                                    // Takes the same lock as getFullUrlByResourceId, so readers
                                    // never see the map in the middle of an update.
                                    synchronized (CBGApiManager.this) {
                                        for (CBGApiResourceListOutputBean.ResourceBean resource : resources.getContent()) {
                                            // A resource id seen again, from another module or an
                                            // earlier reload, takes the newest URL.
                                            mApiMap.put(resource.getResourceId(), resource.getUrl());
                                        }
                                    }
                                });
                    }
                });
    }

    private interface Loaded<T> {
        void onLoaded(int code, T bean);
    }

    private static <T> void post(String url, String body, Map<String, String> headers, DataModelParser<T> parser, final Loaded<T> loaded) {
        RequestSateListener<T> listener = new RequestSateListener<T>() {
            @Override
            public void onSuccess(int statusCode, T data) {
                loaded.onLoaded(statusCode, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failures are only logged; nothing is retried and the caller is not notified.
                Log.w(TAG, "reloadApiMap failed: " + throwable);
            }
        };
        // Sends the body as JSON with the given headers and, when the call completes, hands the
        // parsed bean to loaded.
        HttpUtil.post(url).headers(headers).setBodyString("application/json;charset=UTF-8", body)
                .enqueue(new ServerCallBack<T>(listener, parser) {
                    @Override
                    public void onSuccess(int statusCode, T data) {
                        super.onSuccess(statusCode, data);
                        listener.onSuccess(statusCode, data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                });
    }
}
