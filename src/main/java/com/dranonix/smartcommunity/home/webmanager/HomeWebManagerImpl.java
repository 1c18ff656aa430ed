/*
 * Sends four home-screen queries as JSON POST requests and reports each outcome to a typed
 * listener. Every method follows the same path: the request string is checked with
 * HomeBeanFieldNullChecker, and if that yields an exception the listener gets onFailure and
 * nothing is sent. Otherwise a ServerCallBack paired with a DataModelParser for the method's
 * response class is built, the headers are copied, and the request is enqueued through HttpUtil.
 * On a reply, the parsed response is checked the same way before the listener sees onSuccess,
 * while failures pass straight to onFailure. No state is shared between calls.
 */
package com.dranonix.smartcommunity.home.webmanager;

import android.content.Context;

import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.HomeBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryDealNumBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeDetailBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so each call builds its own callback and header map.
 */
public final class HomeWebManagerImpl {

    /**
     * Posts the JSON string in bean to url and reports a HomeQueryNoticeImageBean or an error to
     * listener; once the request check passes, header must be non-null, because HashMap.putAll
     * throws NullPointerException on null and that escapes to the caller instead of reaching the
     * listener.
     */
    public static final void queryNoticeImage(Context context, String url, String bean,
                                              final RequestSateListener<HomeQueryNoticeImageBean> listener,
                                              Map<String,String> header){

        // The check runs on the raw request string; a non-null result rejects the request locally,
        // so onFailure is the only callback the listener gets.
        NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

        if( exception != null )
        {
            listener.onFailure(exception);
            return;
        }

        // Both outcomes are overridden so each reaches the listener after the base class has
        // handled it; the parser is given the response class explicitly.
        ServerCallBack<HomeQueryNoticeImageBean> callBack = new ServerCallBack<HomeQueryNoticeImageBean>(listener, new DataModelParser<HomeQueryNoticeImageBean>(
                HomeQueryNoticeImageBean.class) {}) {

            @Override
            public void onSuccess(int statusCode, HomeQueryNoticeImageBean bean) {
                // Base handling runs first, before the parsed response is validated.
                super.onSuccess(statusCode, bean);
                // A response that fails the check becomes a failure, so listener.onSuccess is
                // reached only with a bean the checker accepted.
                NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

                if( exception != null )
                {
                    listener.onFailure(exception);
                    return;
                }

                listener.onSuccess(statusCode,bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failures skip validation and are forwarded unchanged after the base handling.
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        // Copying into a new HashMap means later changes to the caller's header map do not reach
        // this request.
        HashMap<String,String> wHeader = new HashMap();
        wHeader.putAll(header);
        // The request string is sent as the body unchanged, labelled UTF-8 JSON, and the request
        // is tagged with the context.
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .setBodyString("application/json;charset=UTF-8",bean)
                .enqueue(callBack);
    }

    /**
     * Same flow as queryNoticeImage, with HomeQueryNoticeInfoBean as the response type.
     */
    public static final void queryNoticeInfo(Context context, String url, String bean,
                                              final RequestSateListener<HomeQueryNoticeInfoBean> listener,
                                              Map<String,String> header){
        NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

        if( exception != null )
        {
            listener.onFailure(exception);
            return;
        }

        ServerCallBack<HomeQueryNoticeInfoBean> callBack = new ServerCallBack<HomeQueryNoticeInfoBean>(listener, new DataModelParser<HomeQueryNoticeInfoBean>(
                HomeQueryNoticeInfoBean.class) {}) {

            @Override
            public void onSuccess(int statusCode, HomeQueryNoticeInfoBean bean) {
                super.onSuccess(statusCode, bean);
                NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

                if( exception != null )
                {
                    listener.onFailure(exception);
                    return;
                }

                listener.onSuccess(statusCode,bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String,String> wHeader = new HashMap();
        wHeader.putAll(header);
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .setBodyString("application/json;charset=UTF-8",bean)
                .enqueue(callBack);
    }

    /**
     * Same flow as queryNoticeImage, with HomeQueryDealNumBean as the response type.
     */
    public static final void queryNeedDealNum(Context context, String url, String bean,
                                             final RequestSateListener<HomeQueryDealNumBean> listener,
                                             Map<String,String> header){
        NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

        if( exception != null )
        {
            listener.onFailure(exception);
            return;
        }

        ServerCallBack<HomeQueryDealNumBean> callBack = new ServerCallBack<HomeQueryDealNumBean>(listener, new DataModelParser<HomeQueryDealNumBean>(
                HomeQueryDealNumBean.class) {}) {

            @Override
            public void onSuccess(int statusCode, HomeQueryDealNumBean bean) {
                super.onSuccess(statusCode, bean);
                NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

                if( exception != null )
                {
                    listener.onFailure(exception);
                    return;
                }

                listener.onSuccess(statusCode,bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String,String> wHeader = new HashMap();
        wHeader.putAll(header);
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .setBodyString("application/json;charset=UTF-8",bean)
                .enqueue(callBack);
    }

    /**
     * Same flow as queryNoticeImage, with HomeQueryNoticeDetailBean as the response type.
     */
    public static final void queryNoticeDetail(Context context, String url, String bean,
                                               final RequestSateListener<HomeQueryNoticeDetailBean> listener,
                                               Map<String,String> header){
        NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

        if( exception != null )
        {
            listener.onFailure(exception);
            return;
        }

        ServerCallBack<HomeQueryNoticeDetailBean> callBack = new ServerCallBack<HomeQueryNoticeDetailBean>(listener, new DataModelParser<HomeQueryNoticeDetailBean>(
                HomeQueryNoticeDetailBean.class) {}) {

            @Override
            public void onSuccess(int statusCode, HomeQueryNoticeDetailBean bean) {
                super.onSuccess(statusCode, bean);
                NullPointerException exception = HomeBeanFieldNullChecker.check(bean);

                if( exception != null )
                {
                    listener.onFailure(exception);
                    return;
                }

                listener.onSuccess(statusCode,bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String,String> wHeader = new HashMap();
        wHeader.putAll(header);
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .setBodyString("application/json;charset=UTF-8",bean)
                .enqueue(callBack);
    }

}
