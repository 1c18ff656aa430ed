/*
 * Static helpers that send work-order requests as JSON POSTs and parse the replies. Each public
 * method ends in the private post, which checks the request body for nulls, sends it with the
 * given headers, parses the reply into the requested class and checks that reply for nulls as
 * well. Any failure, whether a null field before sending, a null field in the reply or a transport
 * or parse error, reaches the listener's onFailure.
 */
package com.dranonix.smartcommunity.workorder.webmanager;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.WOBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.workorder.bean.web.WOQueryWorkOrderListBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoHandleWorkOrderInputBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoOrderAssignBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoQueryDealPersonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 工单网络请求管理
 * （利用datacenter模块封装的网络请求）
 */
public final class WOWebManagerImpl {

    /**
     * 查询小区的工单处理人
     */
    public static final void queryDealPerson(Context mContext, String requestUrl, String requestBody,
                                             final RequestSateListener<WoQueryDealPersonBean> listener,
                                             Map<String, String> headerMap) {
        // The body is already a JSON string built by the caller; only the response class differs
        // between these wrappers.
        post(mContext, requestUrl, requestBody, WoQueryDealPersonBean.class, listener, headerMap);
    }

    /**
     * 分派工单
     */
    public static final void orderAssign(Context mContext, String requestUrl, String requestBody,
                                         final RequestSateListener<WoOrderAssignBean> listener,
                                         Map<String, String> headerMap) {
        post(mContext, requestUrl, requestBody, WoOrderAssignBean.class, listener, headerMap);
    }

    /**
     * 查询工单列表（派单人/处理人）
     */
    public static final void queryWorkOrderList(Context mContext, String requestUrl, String requestBody,
                                                final RequestSateListener<WOQueryWorkOrderListBean> listener,
                                                Map<String, String> headerMap) {
        post(mContext, requestUrl, requestBody, WOQueryWorkOrderListBean.class, listener, headerMap);
    }

    /**
     * 处理工单（录入处理结果）
     */
    public static final void handleWorkOrder(Context mContext, String requestUrl, WoHandleWorkOrderInputBean requestBean,
                                             final RequestSateListener<BaseBean> listener,
                                             Map<String, String> headerMap) {
        // The bean is checked before it is turned into JSON, so a null required field fails
        // without a request being sent.
        NullPointerException exception = WOBeanFieldNullChecker.check(requestBean);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }
        // The bean is serialized with Gson and then passes through the same string check and send
        // path as the other methods.
        post(mContext, requestUrl, GsonUtils.toJson(requestBean), BaseBean.class, listener, headerMap);
    }

    private static <T> void post(Context mContext, String requestUrl, String requestBody, Class<T> responseClass,
                                 final RequestSateListener<T> listener, Map<String, String> headerMap) {
        // Checks the body string itself and, if the check fails, reports the returned exception to
        // the listener without sending.
        NullPointerException exception = WOBeanFieldNullChecker.check(requestBody);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        // The empty braces create an anonymous subclass of DataModelParser bound to T, which
        // parses the reply into responseClass.
        ServerCallBack<T> callBack = new ServerCallBack<T>(listener, new DataModelParser<T>(responseClass) {
        }) {
            @Override
            public void onSuccess(int requestId, T responseData) {
                super.onSuccess(requestId, responseData);
                // A reply that fails the null check is reported as a failure instead of a success,
                // so listeners can rely on the checked fields.
                NullPointerException reporterException = WOBeanFieldNullChecker.check(responseData);
                if (reporterException != null) {
                    listener.onFailure(reporterException);
                    return;
                }
                listener.onSuccess(requestId, responseData);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // The base callback runs first, then the failure is forwarded to the caller's
                // listener.
                listener.onFailure(throwable);
            }
        };

        HashMap<String, String> headerHashMap = new HashMap<>();
        // headerMap must not be null: HashMap.putAll throws a NullPointerException on null.
        headerHashMap.putAll(headerMap);

        // The request is tagged with the caller's context and its body is sent as UTF-8 JSON;
        // enqueue runs it asynchronously and calls callBack.
        HttpUtil.post(requestUrl)
                .tag(mContext)
                .headers(headerHashMap)
                .setBodyString("application/json;charset=UTF-8", requestBody)
                .enqueue(callBack);
    }
}
