/*
 * Sends an upgrade check to serverUrl as a JSON POST and passes the parsed BCLUpgradeOutputBean to
 * a RequestSateListener. Input fields are null-checked before sending, and output fields after
 * parsing; if either check fails, onFailure is reported instead. A ServerCallBack subclass parses
 * the response with a DataModelParser bound to BCLUpgradeOutputBean.
 */
package com.dranonix.bclupgrade;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.bclupgrade.bean.BCLUpgradeInputBean;
import com.dranonix.bclupgrade.bean.BCLUpgradeOutputBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BCLUpgradeBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新的数据通信接口
 */

public final class BCLUpgradeWebManagerImpl
{

    /**
     * 检测更新接口
     *
     * @param ctx 上下文
     * @param serverUrl 服务器地址
     * @param input input bean
     * @param listener 结果回调
     */
    public static final void checkVersion(
            Context ctx,
            String serverUrl,
            BCLUpgradeInputBean input,
            final RequestSateListener<BCLUpgradeOutputBean> listener)
    {
        // The single-pass do/while(false) lets break skip the request when the input check fails.
        do
        {
            // 检测输入参数input是否包含 null 值
            NullPointerException ex = BCLUpgradeBeanFieldNullChecker.check(input);
            // The checker returns the exception rather than throwing it; non-null means a field of
            // input is null, so no request is sent.
            if (ex != null) {
                listener.onFailure(ex);
                break;
            }
            // 通过 DataModelParser 创建 ServerCallBack
            ServerCallBack<BCLUpgradeOutputBean> callback = new ServerCallBack<BCLUpgradeOutputBean>(listener, new DataModelParser<BCLUpgradeOutputBean>(BCLUpgradeOutputBean.class) {}) {

                @Override
                public void onSuccess(int respCode, final BCLUpgradeOutputBean output) {
                    // The parent handler runs first, then the output is checked before the
                    // listener sees a success.
                    super.onSuccess(respCode, output);
                    // 检测 返回结果output是否包含 null 值
                    NullPointerException ex = BCLUpgradeBeanFieldNullChecker.check(output);
                    if (ex != null) {
                        listener.onFailure(ex);
                        return;
                    }
                    // Reached only when the checker finds no null field in output.
                    listener.onSuccess(respCode, output);
                }

                @Override
                public void onFailure(Throwable e) {
                    // Failures go to the parent handler first, then directly to the listener.
                    super.onFailure(e);
                    listener.onFailure(e);
                }
            };
            // 创建请求头部
            Map<String, String> header = new HashMap<>();

            // 发送 HTTP POST 请求
            JSONObject bodyContent = JSON.parseObject(JSON.toJSONString(input));
            // The body is the input round-tripped through fastjson into a JSONObject and formatted
            // by JsonBuildUtil.getParam; the header map stays empty and the request is tagged with
            // ctx.
            HttpUtil.post(serverUrl)
                    .tag(ctx).headers(header)
                    .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(bodyContent))
                    .enqueue(callback);
        }
        while (false);
    }
}
