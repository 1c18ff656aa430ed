/*
 * Sends three JSON-over-HTTP POST requests for choosing a community: switching quarter, listing
 * effective cities and querying quarters. Each method that takes an input bean first checks it
 * with CCBeanFieldNullChecker and reports any returned exception straight to the listener without
 * sending anything. Otherwise it builds a ServerCallBack that parses the response into the output
 * bean type, checks that bean the same way, and only then forwards it to the listener's onSuccess.
 * Caller headers are copied into a new map and the request is tagged with the context and
 * enqueued, so results arrive later through the listener.
 */
package com.dranonix.smartcommunity.choosecommunity.webmanager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.CCBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterOutputBean;

import java.util.HashMap;
import java.util.Map;

public final class CCWebManagerImpl {

    /**
     * The request body is the input bean serialized to JSON; headers must be non-null because
     * HashMap.putAll throws a NullPointerException for a null map.
     */
    public final static void switchQuarter(final Context context, String webUrl, CCSwitchQuarterInputBean switchQuarterInputBean, final RequestSateListener<CCSwitchQuarterOutputBean> listener, Map<String, String> headers) {
        // A non-null result means the bean failed the check; it is delivered as a failure and the
        // method returns before any callback or request is created.
        NullPointerException nullPointer = CCBeanFieldNullChecker.check(switchQuarterInputBean);
        if (nullPointer != null) {
            listener.onFailure(nullPointer);
            return;
        }
        // The listener is given to ServerCallBack and is also called directly in the overrides
        // below, after the base handling has run.
        ServerCallBack<CCSwitchQuarterOutputBean> callBack = new ServerCallBack<CCSwitchQuarterOutputBean>(listener,
                new DataModelParser<CCSwitchQuarterOutputBean>(CCSwitchQuarterOutputBean.class) {
                }) {
            @Override
            public void onSuccess(int statusCode, CCSwitchQuarterOutputBean obj) {
                super.onSuccess(statusCode, obj);
                // A parsed response bean that fails the check is turned into onFailure, so the
                // listener never receives an output bean the checker rejects.
                NullPointerException nullPointer = CCBeanFieldNullChecker.check(obj);
                if (nullPointer != null) {
                    listener.onFailure(nullPointer);
                    return;
                }
                listener.onSuccess(statusCode, obj);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Transport or parse failures reach the listener unchanged after the base
                // handling.
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // 创建HashMap实例
        HashMap<String, String> headerMap = new HashMap<>();
        // 向HashMap中添加键值对
        headerMap.putAll(headers);
        // Round-tripping through toJSONString and parseObject turns the bean into a JSONObject
        // keyed by its serialized field names, and JsonBuildUtil.getParam turns that into the body
        // string.
        JSONObject jsondata = JSON.parseObject(JSON.toJSONString(switchQuarterInputBean));
        HttpUtil.post(webUrl).tag(context).headers(headerMap).setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsondata)).enqueue(callBack);
    }

    /**
     * Unlike the other two methods there is no input bean, so nothing is checked before the
     * request, and the POST carries only headers and no body.
     */
    public final static void selectEffectiveCity(final Context context, String webUrl, final RequestSateListener<CCQueryCityOutputBean> listener, Map<String, String> headers) {
        ServerCallBack<CCQueryCityOutputBean> callBack = new ServerCallBack<CCQueryCityOutputBean>(listener,
                new DataModelParser<CCQueryCityOutputBean>(CCQueryCityOutputBean.class) {
                }) {
            @Override
            public void onSuccess(int statusCode, CCQueryCityOutputBean obj) {
                super.onSuccess(statusCode, obj);
                NullPointerException nullPointer = CCBeanFieldNullChecker.check(obj);
                if (nullPointer != null) {
                    listener.onFailure(nullPointer);
                    return;
                }
                listener.onSuccess(statusCode, obj);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // 创建HashMap实例
        HashMap<String, String> headerMap = new HashMap<>();
        // 向HashMap中添加键值对
        headerMap.putAll(headers);
        HttpUtil.post(webUrl).tag(context).headers(headerMap).enqueue(callBack);

    }

    /**
     * Same flow as switchQuarter, differing only in the input and output bean types.
     */
    public final static void queryQuarter(final Context context, String webUrl, CCQueryQuarterInputBean queryQuarterInputBean, final RequestSateListener<CCQueryQuarterOutputBean> listener, Map<String, String> headers) {
        NullPointerException nullPointer = CCBeanFieldNullChecker.check(queryQuarterInputBean);
        if (nullPointer != null) {
            listener.onFailure(nullPointer);
            return;
        }
        ServerCallBack<CCQueryQuarterOutputBean> callBack = new ServerCallBack<CCQueryQuarterOutputBean>(listener,
                new DataModelParser<CCQueryQuarterOutputBean>(CCQueryQuarterOutputBean.class) {
                }) {
            @Override
            public void onSuccess(int statusCode, CCQueryQuarterOutputBean obj) {
                super.onSuccess(statusCode, obj);
                NullPointerException nullPointer = CCBeanFieldNullChecker.check(obj);
                if (nullPointer != null) {
                    listener.onFailure(nullPointer);
                    return;
                }
                listener.onSuccess(statusCode, obj);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // 创建HashMap实例
        HashMap<String, String> headerMap = new HashMap<>();
        // 向HashMap中添加键值对
        headerMap.putAll(headers);
        JSONObject jsondata = JSON.parseObject(JSON.toJSONString(queryQuarterInputBean));
        HttpUtil.post(webUrl).tag(context).headers(headerMap).setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsondata)).enqueue(callBack);
    }
}
