/*
 * Posts the call-alive check. The input bean is checked for null fields, serialized with Gson into
 * a JSON body, and posted to the given url with a copy of the caller's headers. The response goes
 * through ServerCallBack, which parses it with a DataModelParser into a PushCallAliveOutput. The
 * parsed bean is then checked again before the listener's onSuccess runs, so a failing check on
 * either side reaches the listener as onFailure.
 */
package com.dranonix.smartcommunity.push;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.PushBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.push.bean.PushCallAliveInput;
import com.dranonix.smartcommunity.push.bean.PushCallAliveOutput;

import java.util.HashMap;
import java.util.Map;

public final class PushWebManagerImpl {

    /**
     * 检查门口机呼叫是否有效（仍在振铃），有效时返回接听所用的 SIP 账号
     */
    public static void checkCallAlive(Context context, String url, PushCallAliveInput bean,
                                      final RequestSateListener<PushCallAliveOutput> listener, Map<String, String> header) {
        // A non-null result means the bean failed the field check. The listener receives that
        // exception and no request is sent.
        NullPointerException exception = PushBeanFieldNullChecker.check(bean);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<PushCallAliveOutput> callBack = new ServerCallBack<PushCallAliveOutput>(listener,
                new DataModelParser<PushCallAliveOutput>(PushCallAliveOutput.class) {}) {
            @Override
            public void onSuccess(int statusCode, PushCallAliveOutput bean) {
                super.onSuccess(statusCode, bean);
                // After the base handling, the parsed bean is checked again. A bean with missing
                // fields goes to onFailure and never to onSuccess.
                NullPointerException exception = PushBeanFieldNullChecker.check(bean);
                if (exception != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(statusCode, bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // The base handling runs first, then the same throwable is passed to the listener.
                listener.onFailure(throwable);
            }
        };
        // header must not be null, because the HashMap copy constructor throws on a null map. The
        // copy keeps the request from sharing the caller's map.
        HashMap<String, String> wHeader = new HashMap<>(header);
        HttpUtil.post(url)
                .tag(context)
                .headers(wHeader)
                .setBodyString("application/json;charset=UTF-8", GsonUtils.toJson(bean))
                .enqueue(callBack);
    }
}
