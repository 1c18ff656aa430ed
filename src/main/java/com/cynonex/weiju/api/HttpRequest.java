package com.cynonex.weiju.api;

import android.content.Context;
import android.text.TextUtils;

import com.a.a.e;
import com.b.a.a.j;
import com.b.a.a.n;
import com.cynonex.weiju.SdkLog;
import com.cynonex.weiju.info.Info;

import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.http.entity.StringEntity;

/**
 *网络请求
 */
public final class HttpRequest {

    private static com.b.a.a.a asyncClient = new com.b.a.a.a();
    private static n syncClient = new n();
    protected static final e gson = new e();

    private static com.b.a.a.a selectClient(int timeout) {
        if (Thread.currentThread().getId() == 1) {
            asyncClient.a(timeout);
            return asyncClient;
        } else {
            syncClient.a(timeout);
            return syncClient;
        }
    }

    protected static <Result extends Info> j get(Context context, String url, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        SdkLog.info("weiju_sdk_http", "url:" + url);
        return selectClient(15000).a(context, url, new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> j postJson(Context context, String url, String json, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        StringEntity entity = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                entity = new StringEntity(json, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SdkLog.info("weiju_sdk_http", "url:" + url + " body:" + json);
        return selectClient(15000).a(context, url, entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> j postMap(Context context, String url, Map<String, Object> params, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        JSONObject json = new JSONObject();
        StringEntity entity = null;
        try {
            if (null != params && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            entity = new StringEntity(json.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.warn("weiju_sdk_http", "url:" + url + " body:" + json.toString());
        return selectClient(15000).a(context, url, entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> j delete(Context context, String url, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        SdkLog.info("weiju_sdk_http", "url:" + url);
        return selectClient(15000).b(context, url, new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> j putJson(Context context, String url, String jsonString, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonString, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.info("weiju_sdk_http", "url:" + url + " body:" + jsonString);
        return selectClient(15000).b(context, url, entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }

    protected static <Result extends Info> j putMap(Context context, String url, Map<String, Object> params, Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        JSONObject json = new JSONObject();
        StringEntity entity = null;
        try {
            if (null != params && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                entity = new StringEntity(json.toString(), "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.info("weiju_sdk_http", "url:" + url + " body:" + json.toString());
        return selectClient(15000).b(context, url, entity, "application/json", new JsonResponseHandler(resultClass, commandResultCallback));
    }
}
