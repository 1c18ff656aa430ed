/*
 * Sends a login query as a JSON POST and reports the outcome through a RequestSateListener. The
 * input bean is checked for null fields first, and a request is queued only if that check passes.
 * The parsed reply is checked the same way before it counts as success, and every failure ends in
 * listener.onFailure.
 */
package com.dranonix.commonlib.user;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.commonlib.user.bean.HMQueryLoginInputBean;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.UserBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public final class UserWebManagerImpl {


    public static final void queryLogin(Context context, final String url, HMQueryLoginInputBean bean,
                                        final RequestSateListener<HMQueryLoginOutputBean> listener, Map<String, String> headers) {
        NullPointerException exception = UserBeanFieldNullChecker.check(bean);
        // When the input check fails, no request is sent and the listener receives the checker's
        // NullPointerException instead.
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<HMQueryLoginOutputBean> serverCallBack = new ServerCallBack<HMQueryLoginOutputBean>(listener, new DataModelParser<HMQueryLoginOutputBean>(HMQueryLoginOutputBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryLoginOutputBean entry) {
                super.onSuccess(statusCode, entry);
                // A reply that parsed but still has a null field is reported as a failure, so the
                // listener never gets an incomplete entry as success.
                NullPointerException exception = UserBeanFieldNullChecker.check(entry);
                if (exception != null) {
                    listener.onFailure(exception);
                } else {
                    listener.onSuccess(statusCode, entry);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<>();
        // The caller's headers are copied into a new map, and a null headers argument makes putAll
        // throw.
        headerMap.putAll(headers);
        // Serializing the bean and parsing it back yields the JSONObject that
        // JsonBuildUtil.getParam takes.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(bean));
        HttpUtil.post(url)
                .tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(serverCallBack);
    }
}
