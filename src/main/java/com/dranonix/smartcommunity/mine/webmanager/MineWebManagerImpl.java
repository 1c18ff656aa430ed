/*
 * Sends asynchronous JSON POST requests to caller-supplied URLs through three static methods that
 * follow the same pipeline. The input bean goes through MineBeanFieldNullChecker, and a
 * ServerCallBack is built around the caller's listener with a DataModelParser for the output type.
 * The caller's headers are then copied, and the bean is serialized and enqueued with HttpUtil.
 * Errors before sending, during the request and in the parsed reply all reach the listener's
 * onFailure.
 */
package com.dranonix.smartcommunity.mine.webmanager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.MineBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.mine.bean.web.MinMyDataInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineMyDataOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveHouseDoorCallInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessageOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessagePushInputBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no fields, so calls share no state.
 */
public final class MineWebManagerImpl {
    //我的-我的信息
    public static final void myData(final Context context, final String url, final MinMyDataInputBean input,
            final RequestSateListener<MineMyDataOutputBean> listener, Map<String, String> headers) {
        // A non-null result stops here: the listener gets that exception, and nothing is built or
        // sent.
        NullPointerException npe = MineBeanFieldNullChecker.check(input);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        // The response is parsed into MineMyDataOutputBean before onSuccess runs.
        ServerCallBack server = new ServerCallBack<MineMyDataOutputBean>(listener, new DataModelParser<MineMyDataOutputBean>(MineMyDataOutputBean.class){}){
            @Override
            public void onSuccess(int code, MineMyDataOutputBean pmObj) {
                super.onSuccess(code,pmObj);
                // The parsed reply passes the same checker as the input, and a failing reply is
                // reported through onFailure instead of onSuccess.
                NullPointerException npe = MineBeanFieldNullChecker.check(pmObj);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(code, pmObj);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                listener.onFailure(e);
            }
        };

        HashMap<String, String> param = new HashMap<>();
        // HashMap.putAll throws NullPointerException on a null map, so headers must not be null;
        // later changes to the caller's map don't reach this request.
        param.putAll(headers);

        // The fastjson round trip turns the bean into a JSONObject of its serialized properties,
        // which JsonBuildUtil.getParam turns into the body text.
        JSONObject json = JSON.parseObject(JSON.toJSONString(input));
        // Returns right after enqueue, with the context as the request tag; the result arrives
        // later through server.
        HttpUtil.post(url).tag(context).headers(param).setBodyString("application/json;charset=UTF-8",
                JsonBuildUtil.getParam(json)).enqueue(server);
    }
    //我的-接收消息
    public static final void receiveMessagePush(final Context context, final String url, final MineReceiveMessagePushInputBean input,
            final RequestSateListener<MineReceiveMessageOutputBean> listener, Map<String, String> headers) {
        // As in myData, failing input goes straight to onFailure and no request is sent.
        NullPointerException npe = MineBeanFieldNullChecker.check(input);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack server = new ServerCallBack<MineReceiveMessageOutputBean>(listener, new DataModelParser<MineReceiveMessageOutputBean>(MineReceiveMessageOutputBean.class){}){
            @Override
            public void onSuccess(int code, MineReceiveMessageOutputBean pmObj) {
                super.onSuccess(code,pmObj);
                NullPointerException npe = MineBeanFieldNullChecker.check(pmObj);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(code, pmObj);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Transport and parse errors pass through the base callback first, then reach the
                // listener unchanged.
                listener.onFailure(e);
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.putAll(headers);

        JSONObject json = JSON.parseObject(JSON.toJSONString(input));
        HttpUtil.post(url).tag(context).headers(param).setBodyString("application/json;charset=UTF-8",
                JsonBuildUtil.getParam(json)).enqueue(server);
    }
    //我的-接收门口机呼叫开关
    public static final void receiveHouseDoorCallSwitch(final Context context, final String url, final MineReceiveHouseDoorCallInputBean input,
                                           final RequestSateListener<MineReceiveMessageOutputBean> listener, Map<String, String> headers) {
        // Only the input type differs here; the door-call switch reuses
        // MineReceiveMessageOutputBean for its reply.
        NullPointerException npe = MineBeanFieldNullChecker.check(input);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack server = new ServerCallBack<MineReceiveMessageOutputBean>(listener, new DataModelParser<MineReceiveMessageOutputBean>(MineReceiveMessageOutputBean.class){}){
            @Override
            public void onSuccess(int code, MineReceiveMessageOutputBean pmObj) {
                super.onSuccess(code,pmObj);
                NullPointerException npe = MineBeanFieldNullChecker.check(pmObj);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(code, pmObj);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                listener.onFailure(e);
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.putAll(headers);

        JSONObject json = JSON.parseObject(JSON.toJSONString(input));
        // All three methods post with the same content type, so a change to the body format has to
        // be made in each.
        HttpUtil.post(url).tag(context).headers(param).setBodyString("application/json;charset=UTF-8",
                JsonBuildUtil.getParam(json)).enqueue(server);
    }


}
