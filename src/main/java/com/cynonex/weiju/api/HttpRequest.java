/*
 * Sends GET, POST, PUT and DELETE requests and has a JsonResponseHandler parse each response into
 * the given Info subclass for the CommandResultCallback. Each method logs the call, rewrites the
 * URL through HttpUtil.redirect, picks a client with a 15-second timeout and returns the library's
 * RequestHandle. Bodies are UTF-8 JSON sent as application/json, built either from a ready string
 * or from a map copied into a JSONObject. Both clients are static and shared by every caller, so
 * the timeout set on a call stays on that client afterwards.
 */
package com.cynonex.weiju.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.SyncHttpClient;
import com.cynonex.weiju.SdkLog;
import com.cynonex.weiju.info.Info;
import com.dranonix.network.HttpUtil;

import java.util.Map;

import net.sf.json.JSONObject;

import cz.msebera.android.httpclient.entity.StringEntity;
import okhttp3.HttpUrl;

/**
 *网络请求
 */
public final class HttpRequest {

    private static AsyncHttpClient asyncClient = new AsyncHttpClient();
    private static SyncHttpClient syncClient = new SyncHttpClient();
    protected static final Gson gson = new Gson();

    /**
     * On the thread with id 1 the non-blocking client is returned. On any other thread the
     * synchronous client runs the request on the calling thread, so the call returns only after
     * the request has finished. The timeout is in milliseconds.
     */
    private static AsyncHttpClient selectClient(int timeout) {
        if (Thread.currentThread().getId() == 1) {
            asyncClient.setTimeout(timeout);
            return asyncClient;
        } else {
            syncClient.setTimeout(timeout);
            return syncClient;
        }
    }

    /** 设置了 smartcommunity.server 时改发到该服务器（同 HttpUtil.redirect） */
    private static String redirect(String url) {
        // HttpUrl.get throws on a malformed or empty URL, so every request method fails before
        // sending in that case.
        return HttpUtil.redirect(HttpUrl.get(url)).toString();
    }

    protected static <Result extends Info> RequestHandle get(Context context, String url, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        SdkLog.info("weiju_sdk_http", "url:" + url);
        return selectClient(15000).get(context, redirect(url), new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> RequestHandle postJson(Context context, String url, String json, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        StringEntity entity = null;
        // The body is built only for a non-empty URL; otherwise a null entity is passed on.
        if (!TextUtils.isEmpty(url)) {
            try {
                entity = new StringEntity(json, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SdkLog.info("weiju_sdk_http", "url:" + url + " body:" + json);
        return selectClient(15000).post(context, redirect(url), entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> RequestHandle postMap(Context context, String url, Map<String, Object> params, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        JSONObject json = new JSONObject();
        StringEntity entity = null;
        try {
            if (null != params && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // Unlike putMap, a null or empty map still produces the body {}.
            entity = new StringEntity(json.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This method logs at warn level, while the other methods use info.
        SdkLog.warn("weiju_sdk_http", "url:" + url + " body:" + json.toString());
        return selectClient(15000).post(context, redirect(url), entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> RequestHandle delete(Context context, String url, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        SdkLog.info("weiju_sdk_http", "url:" + url);
        return selectClient(15000).delete(context, redirect(url), new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> RequestHandle putJson(Context context, String url, String jsonString, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.info("weiju_sdk_http", "url:" + url + " body:" + jsonString);
        return selectClient(15000).put(context, redirect(url), entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> RequestHandle putMap(Context context, String url, Map<String, Object> params, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        JSONObject json = new JSONObject();
        StringEntity entity = null;
        try {
            if (null != params && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                // Here the entity is built only when the map has entries, so an empty or null map
                // sends a PUT with no body.
                entity = new StringEntity(json.toString(), "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.info("weiju_sdk_http", "url:" + url + " body:" + json.toString());
        return selectClient(15000).put(context, redirect(url), entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }
}
