package com.dranonix.smartcommunity.main.webmanager;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.MainTabBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.main.bean.web.CallAnswerInput;
import com.dranonix.smartcommunity.main.bean.web.CallAnswerOutput;
import com.dranonix.smartcommunity.main.bean.web.CallRefuseInput;
import com.dranonix.smartcommunity.main.bean.web.CallRefuseOutput;
import com.dranonix.smartcommunity.main.bean.web.GetPersonSipOutputParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Static request helpers for the main tab. Each reports its result through the given listener.
 */
public final class MainTabWebManagerImpl {

    /**
     * 平板接听时通知平台
     */
    public static void markCallAnswer(Context context, String url, CallAnswerInput bean,
                              final RequestSateListener<CallAnswerOutput> listener, Map<String, String> header) {
        // A null input bean is reported through the listener, and no request is sent.
        NullPointerException exception = MainTabBeanFieldNullChecker.check(bean);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<CallAnswerOutput> callBack = new ServerCallBack<CallAnswerOutput>(listener,
                new DataModelParser<CallAnswerOutput>(CallAnswerOutput.class) {}) {
            @Override
            public void onSuccess(int statusCode, CallAnswerOutput bean) {
                // Runs the base handling first, then null-checks the parsed body. A null body
                // becomes onFailure instead of onSuccess with null.
                super.onSuccess(statusCode, bean);
                NullPointerException exception = MainTabBeanFieldNullChecker.check(bean);
                if (exception != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(statusCode, bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // The header map is copied before it goes to the request. A null header map throws here.
        HashMap<String, String> wHeader = new HashMap<>(header);
        // The body is the input bean serialized by GsonUtils, sent as JSON with a UTF-8 content
        // type.
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .setBodyString("application/json;charset=UTF-8", GsonUtils.toJson(bean))
                .enqueue(callBack);
    }

    /**
     * 平板挂断时通知平台
     */
    public static void callRefuse(Context context, String url, CallRefuseInput bean,
                              final RequestSateListener<CallRefuseOutput> listener, Map<String, String> header) {
        NullPointerException exception = MainTabBeanFieldNullChecker.check(bean);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<CallRefuseOutput> callBack = new ServerCallBack<CallRefuseOutput>(listener,
                new DataModelParser<CallRefuseOutput>(CallRefuseOutput.class) {}) {
            @Override
            public void onSuccess(int statusCode, CallRefuseOutput bean) {
                // Same order as markCallAnswer: base handling, then the null check on the parsed
                // body.
                super.onSuccess(statusCode, bean);
                NullPointerException exception = MainTabBeanFieldNullChecker.check(bean);
                if (exception != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(statusCode, bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        HashMap<String, String> wHeader = new HashMap<>(header);
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .setBodyString("application/json;charset=UTF-8", GsonUtils.toJson(bean))
                .enqueue(callBack);
    }

    /**
     * 获取用户的 SIP 账号
     */
    public static void getPersonSIP(Context context, String url,
                              final RequestSateListener<GetPersonSipOutputParam> listener, Map<String, String> header) {
        // There is no input bean, so the post has no body and only the parsed response is
        // null-checked.
        ServerCallBack<GetPersonSipOutputParam> callBack = new ServerCallBack<GetPersonSipOutputParam>(listener,
                new DataModelParser<GetPersonSipOutputParam>(GetPersonSipOutputParam.class) {}) {
            @Override
            public void onSuccess(int statusCode, GetPersonSipOutputParam bean) {
                super.onSuccess(statusCode, bean);
                NullPointerException exception = MainTabBeanFieldNullChecker.check(bean);
                if (exception != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(statusCode, bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        HashMap<String, String> wHeader = new HashMap<>(header);
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .enqueue(callBack);
    }
}
