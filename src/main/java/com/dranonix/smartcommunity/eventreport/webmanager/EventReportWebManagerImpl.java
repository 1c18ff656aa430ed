/*
 * Sends six event-report requests, each a JSON-over-POST call through HttpUtil, and reports the
 * outcome to a RequestSateListener. Every method follows the same path: it checks the request body
 * with EventReportBeanFieldNullChecker when there is one, builds a ServerCallBack that parses the
 * response into the matching bean, copies the headers into a new HashMap, and enqueues the POST. A
 * parsed response is checked again with the same checker before the listener hears of success. So
 * the listener gets exactly one onSuccess or one onFailure per call. A body failure is reported
 * synchronously, before anything is sent. Holds no state; every method is static.
 */
package com.dranonix.smartcommunity.eventreport.webmanager;

import android.content.Context;

import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.EventReportBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommentWorkOrder;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventDetailBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventRecordBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTypeBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RESubmitWorkOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理
 * （利用datacenter模块封装的网络请求）
 */
public final class EventReportWebManagerImpl {

    /**
     * 查询事件分类接口
     *
     * @param mContext
     * @param requestUrl
     * @param requestBody
     * @param listener
     * @param headerMap
     */
    public static final void queryEventTypeList(Context mContext,
                                                String requestUrl,
                                                String requestBody,
                                                final RequestSateListener<REQueryEventTypeBean> listener,
                                                Map<String, String> headerMap) {
        // The checker signals a problem by returning an exception rather than throwing it, so a
        // null result means the body passed.
        NullPointerException exception =
                EventReportBeanFieldNullChecker.check(requestBody);
        // A failed body check goes to the listener right away and returns before any callback or
        // request exists, so nothing reaches the network.
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        // The anonymous DataModelParser subclass, given REQueryEventTypeBean.class, parses the
        // response into that bean; the anonymous ServerCallBack subclass then intercepts both
        // outcomes.
        ServerCallBack<REQueryEventTypeBean> callBack =
                new ServerCallBack<REQueryEventTypeBean>(listener,
                        new DataModelParser<REQueryEventTypeBean>(REQueryEventTypeBean.class) {
                        }) {
                    // This override turns a parsed but incomplete response into a failure instead
                    // of passing it on.
                    @Override
                    public void onSuccess(int requestId, REQueryEventTypeBean responseData) {
                        // The base handling runs first, before the field check, so it still
                        // happens when the listener then receives a failure.
                        super.onSuccess(requestId, responseData);
                        // The response is checked with the same checker as the request body, so a
                        // field check that fails on the server reply reaches the listener as
                        // onFailure with that exception.
                        NullPointerException reporterException =
                                EventReportBeanFieldNullChecker.check(responseData);
                        if (reporterException != null) {
                            listener.onFailure(reporterException);
                            return;
                        }
                        listener.onSuccess(requestId, responseData);
                    }

                    // Failures from the transport or parsing stage are passed through unchanged
                    // after the base class has handled them.
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };

        // putAll fails with NullPointerException if headerMap is null, so callers must pass a map,
        // even an empty one. The copy is the HashMap handed to headers().
        HashMap<String, String> headerHashMap = new HashMap<>();
        headerHashMap.putAll(headerMap);

        // The request is a POST whose body is the caller's string sent as UTF-8 JSON. enqueue
        // returns at once, and the result arrives later through callBack.
        HttpUtil.post(requestUrl)
                .tag(mContext)
                .headers(headerHashMap)
                .setBodyString("application/json;charset=UTF-8", requestBody)
                .enqueue(callBack);
    }

    /**
     * 查询全部时间接口
     *
     * @param mContext
     * @param requestUrl
     * @param listener
     * @param headerMap
     */
    public static final void queryAllSlice(Context mContext,
                                           String requestUrl,
                                           final RequestSateListener<REQueryEventTimeZoneBean> listener,
                                           Map<String, String> headerMap) {
        // Unlike the other five methods, this one takes no request body, so there is nothing to
        // check before the callback is built.
        ServerCallBack<REQueryEventTimeZoneBean> callBack =
                new ServerCallBack<REQueryEventTimeZoneBean>(listener,
                        new DataModelParser<REQueryEventTimeZoneBean>(REQueryEventTimeZoneBean.class) {
                        }) {
                    // The response is still field-checked, so an empty or incomplete time-zone
                    // bean is reported as onFailure, not onSuccess.
                    @Override
                    public void onSuccess(int requestId, REQueryEventTimeZoneBean responseData) {
                        super.onSuccess(requestId, responseData);
                        NullPointerException exception =
                                EventReportBeanFieldNullChecker.check(responseData);
                        if (exception != null) {
                            listener.onFailure(exception);
                            return;
                        }
                        listener.onSuccess(requestId, responseData);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };

        // The same header copy as the other methods, so a null headerMap fails here as well.
        HashMap<String, String> headerHashMap = new HashMap<>();
        headerHashMap.putAll(headerMap);

        // No setBodyString call is made, so this POST goes out with only the URL and headers.
        HttpUtil.post(requestUrl)
                .tag(mContext)
                .headers(headerHashMap)
                .enqueue(callBack);
    }

    /**
     * 事件上报工单接口
     *
     * @param mContext
     * @param requestUrl
     * @param requestBody
     * @param listener
     * @param headerMap
     */
    public static final void submitWorkOrder(Context mContext,
                                             String requestUrl,
                                             String requestBody,
                                             final RequestSateListener<RESubmitWorkOrder> listener,
                                             Map<String, String> headerMap) {
        // The work-order JSON is checked before submission. If the check fails, the order is never
        // sent and the listener receives the checker's exception.
        NullPointerException exception =
                EventReportBeanFieldNullChecker.check(requestBody);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        // Parses the reply into RESubmitWorkOrder, the same bean type the listener is typed on.
        ServerCallBack<RESubmitWorkOrder> callBack =
                new ServerCallBack<RESubmitWorkOrder>(listener,
                        new DataModelParser<RESubmitWorkOrder>(RESubmitWorkOrder.class) {
                        }) {
                    // The listener's onSuccess is reached only when both the base handling and the
                    // field check on the parsed reply succeed.
                    @Override
                    public void onSuccess(int requestId, RESubmitWorkOrder responseData) {
                        super.onSuccess(requestId, responseData);
                        NullPointerException reporterException =
                                EventReportBeanFieldNullChecker.check(responseData);
                        if (reporterException != null) {
                            listener.onFailure(reporterException);
                            return;
                        }
                        listener.onSuccess(requestId, responseData);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };

        // Gives the request its own HashMap filled from headerMap. A null map throws here, after
        // the body check has passed.
        HashMap<String, String> headerHashMap = new HashMap<>();
        headerHashMap.putAll(headerMap);

        // The body goes out as given, with no change beyond the UTF-8 JSON content type.
        HttpUtil.post(requestUrl)
                .tag(mContext)
                .headers(headerHashMap)
                .setBodyString("application/json;charset=UTF-8", requestBody)
                .enqueue(callBack);
    }

    /**
     * 事件上报记录列表接口
     *
     * @param mContext
     * @param requestUrl
     * @param requestBody
     * @param listener
     * @param headerMap
     */
    public static final void queryReportRecordList(Context mContext,
                                                   String requestUrl,
                                                   String requestBody,
                                                   final RequestSateListener<REQueryEventRecordBean> listener,
                                                   Map<String, String> headerMap) {
        // The record-list query body goes through the same returned-exception check as the other
        // bodies, so an empty or malformed query ends here.
        NullPointerException exception =
                EventReportBeanFieldNullChecker.check(requestBody);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        // The reply is parsed into REQueryEventRecordBean by the anonymous parser.
        ServerCallBack<REQueryEventRecordBean> callBack =
                new ServerCallBack<REQueryEventRecordBean>(listener,
                        new DataModelParser<REQueryEventRecordBean>(REQueryEventRecordBean.class) {
                        }) {
                    // A record-list reply that fails the field check is reported as a failure, so
                    // the listener never receives a partly filled list bean as success.
                    @Override
                    public void onSuccess(int requestId, REQueryEventRecordBean responseData) {
                        super.onSuccess(requestId, responseData);
                        NullPointerException reporterException =
                                EventReportBeanFieldNullChecker.check(responseData);
                        if (reporterException != null) {
                            listener.onFailure(reporterException);
                            return;
                        }
                        listener.onSuccess(requestId, responseData);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };

        // The request receives a new HashMap holding the caller's entries.
        HashMap<String, String> headerHashMap = new HashMap<>();
        headerHashMap.putAll(headerMap);

        // The request is enqueued asynchronously, and this method returns before any reply
        // arrives.
        HttpUtil.post(requestUrl)
                .tag(mContext)
                .headers(headerHashMap)
                .setBodyString("application/json;charset=UTF-8", requestBody)
                .enqueue(callBack);
    }

    /**
     * 查询事件工单详情接口
     *
     * @param mContext
     * @param requestUrl
     * @param requestBody
     * @param listener
     * @param headerMap
     */
    public static final void queryWorkOrderDetail(Context mContext,
                                                  String requestUrl,
                                                  String requestBody,
                                                  final RequestSateListener<REQueryEventDetailBean> listener,
                                                  Map<String, String> headerMap) {
        // If the detail-query body fails the check, the listener is told synchronously and no
        // detail request is issued.
        NullPointerException exception =
                EventReportBeanFieldNullChecker.check(requestBody);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        // The reply is parsed into REQueryEventDetailBean.
        ServerCallBack<REQueryEventDetailBean> callBack =
                new ServerCallBack<REQueryEventDetailBean>(listener,
                        new DataModelParser<REQueryEventDetailBean>(REQueryEventDetailBean.class) {
                        }) {
                    // The same two-stage success path is used here: base handling first, then the
                    // field check, then the listener.
                    @Override
                    public void onSuccess(int requestId, REQueryEventDetailBean responseData) {
                        super.onSuccess(requestId, responseData);
                        NullPointerException reporterException =
                                EventReportBeanFieldNullChecker.check(responseData);
                        if (reporterException != null) {
                            listener.onFailure(reporterException);
                            return;
                        }
                        listener.onSuccess(requestId, responseData);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };

        // A null headerMap throws NullPointerException here rather than reaching the listener.
        HashMap<String, String> headerHashMap = new HashMap<>();
        headerHashMap.putAll(headerMap);

        // The detail query is posted with the caller's JSON body and the copied headers.
        HttpUtil.post(requestUrl)
                .tag(mContext)
                .headers(headerHashMap)
                .setBodyString("application/json;charset=UTF-8", requestBody)
                .enqueue(callBack);
    }

    /**
     * 事件工单评论接口
     *
     * @param mContext
     * @param requestUrl
     * @param requestBody
     * @param listener
     * @param headerMap
     */
    public static final void commentWorkOrder(Context mContext,
                                              String requestUrl,
                                              String requestBody,
                                              final RequestSateListener<RECommentWorkOrder> listener,
                                              Map<String, String> headerMap) {
        // The comment payload is checked before sending, the last of the five body-carrying calls
        // to do so.
        NullPointerException exception =
                EventReportBeanFieldNullChecker.check(requestBody);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        // The reply is parsed into RECommentWorkOrder.
        ServerCallBack<RECommentWorkOrder> callBack =
                new ServerCallBack<RECommentWorkOrder>(listener,
                        new DataModelParser<RECommentWorkOrder>(RECommentWorkOrder.class) {
                        }) {
                    // Replies that fail the check become onFailure, so for each enqueued call the
                    // listener hears of success or failure exactly once.
                    @Override
                    public void onSuccess(int requestId, RECommentWorkOrder responseData) {
                        super.onSuccess(requestId, responseData);
                        NullPointerException reporterException =
                                EventReportBeanFieldNullChecker.check(responseData);
                        if (reporterException != null) {
                            listener.onFailure(reporterException);
                            return;
                        }
                        listener.onSuccess(requestId, responseData);
                    }

                    // Any Throwable from the base path is forwarded to the listener after the base
                    // class handles it.
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };

        // The header copy is the HashMap that headers() receives.
        HashMap<String, String> headerHashMap = new HashMap<>();
        headerHashMap.putAll(headerMap);

        // The comment is posted as UTF-8 JSON, and the outcome arrives through callBack.
        HttpUtil.post(requestUrl)
                .tag(mContext)
                .headers(headerHashMap)
                .setBodyString("application/json;charset=UTF-8", requestBody)
                .enqueue(callBack);
    }
}
