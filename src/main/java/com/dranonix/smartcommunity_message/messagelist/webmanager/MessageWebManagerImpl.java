package com.dranonix.smartcommunity_message.messagelist.webmanager;

import android.content.Context;

import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.MessageBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that POST a caller-built JSON string and report the outcome to the listener. The
 * listener gets either the checker's exception, the parsed response or the transport failure.
 */
public final class MessageWebManagerImpl {

    /**
     * The body string is sent as given, so it must already be JSON. The response is parsed into
     * MessageListBean.
     */
    public static final void queryMessageList(final Context context, final String url, final String msgListBean, final RequestSateListener<MessageListBean> listener, final Map<String, String> headers) {
        // A non-null result from the checker is passed to the listener as the failure, and no
        // request is sent.
        final NullPointerException nullPointerException = MessageBeanFieldNullChecker.check(msgListBean);
        if (nullPointerException != null) {
            listener.onFailure(nullPointerException);
            return;
        }

        final ServerCallBack<MessageListBean> callBack = new ServerCallBack<MessageListBean>(listener, new DataModelParser<MessageListBean>(MessageListBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, MessageListBean response) {
                super.onSuccess(statusCode, response);
                // A response that parses but fails the same check reaches the listener as a
                // failure, not a success.
                final NullPointerException nullPointerException = MessageBeanFieldNullChecker.check(response);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                } else {
                    listener.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                listener.onFailure(e);
            }
        };

        // The request gets its own copy of the headers, not the caller's map. putAll throws
        // NullPointerException if headers is null, so callers must pass a map, even an empty one.
        final HashMap<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.putAll(headers);

        // The content type is fixed to JSON in UTF-8, whatever the string holds.
        HttpUtil.post(url).tag(context).headers(tmpMap).setBodyString("application/json;charset=UTF-8", msgListBean).enqueue(callBack);
    }



    /**
     * Same flow as queryMessageList, but the reply is parsed only as a BaseBean.
     */
    public static final void readMessage(final Context context, final String url,final String s,  final RequestSateListener<BaseBean> listener,
            final Map<String, String> headers) {
        final NullPointerException nullPointerException = MessageBeanFieldNullChecker.check(s);
        if (nullPointerException!= null) {
            listener.onFailure(nullPointerException);
            return;
        }

        final ServerCallBack<BaseBean> callBack = new ServerCallBack<BaseBean>(listener, new DataModelParser<BaseBean>(BaseBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, BaseBean response) {
                super.onSuccess(statusCode, response);
                final NullPointerException nullPointerException = MessageBeanFieldNullChecker.check(response);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                } else {
                    listener.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                listener.onFailure(e);
            }
        };

        final HashMap<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.putAll(headers);

        HttpUtil.post(url).tag(context).headers(tmpMap).setBodyString("application/json;charset=UTF-8", s).enqueue(callBack);
    }

    /**
     * Same flow as readMessage: the string body is checked, posted as JSON and the reply parsed as
     * BaseBean.
     */
    public static final void queryUnReadMessageCount(final Context context, final String url, final String s,   final RequestSateListener<BaseBean> listener,
            final Map<String, String> headers) {
        final NullPointerException nullPointerException = MessageBeanFieldNullChecker.check(s);
        if (nullPointerException != null) {
            listener.onFailure(nullPointerException);
            return;
        }

        final ServerCallBack<BaseBean> callBack = new ServerCallBack<BaseBean>(listener, new DataModelParser<BaseBean>(BaseBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, BaseBean response) {
                super.onSuccess(statusCode, response);
                final NullPointerException nullPointerException = MessageBeanFieldNullChecker.check(response);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                } else {
                    listener.onSuccess(statusCode, response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                listener.onFailure(e);
            }
        };

        final HashMap<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.putAll(headers);

        HttpUtil.post(url).tag(context).headers(tmpMap).setBodyString("application/json;charset=UTF-8", s).enqueue(callBack);
    }
}
