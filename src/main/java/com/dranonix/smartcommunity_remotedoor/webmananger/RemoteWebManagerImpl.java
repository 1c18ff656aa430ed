/*
 * Sends remote-door requests as HTTP POSTs and reports each outcome to a RequestSateListener. The
 * requests cover the door list, direct and barcode opening, and sending, counting, listing and
 * updating dynamic codes. All methods but the count query first check their request with
 * RemoteBeanFieldNullChecker and fail fast. Every method then wraps the listener in a
 * ServerCallBack whose DataModelParser is given the expected response class, copies the caller's
 * headers into a fresh HashMap, and enqueues a POST tagged with the Context. On a successful
 * response the callback checks the data with the same checker before choosing onSuccess or
 * onFailure. The class keeps no state; its static methods share only these helpers.
 */
package com.dranonix.smartcommunity_remotedoor.webmananger;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.RemoteBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity_remotedoor.bean.BarcodeResponse;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeCountOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeUpdateInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorList;
import com.dranonix.smartcommunity_remotedoor.bean.SendDynamicCodeInputBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 门禁接口
 */
public final class RemoteWebManagerImpl {

    /**
     * 门禁
     * @param reqUrl                    请求接口地址
     * @param requestBean               请求实体
     * @param requestSateListener       请求响应
     * @param headerMap                 请求头map
     */
    public static final void queryRemoteList(final Context context, final String reqUrl,
                                             final String requestBean, final RequestSateListener<RemoteDoorList> requestSateListener,
                                             final Map<String, String> headerMap) {
        // The request is checked before anything is built or sent. A non-null result means the
        // check failed: onFailure is then called on the caller's thread and the method returns
        // without enqueuing a request. Here requestBean is already a JSON string, so the string
        // itself is what gets checked.
        NullPointerException exception = RemoteBeanFieldNullChecker.check(requestBean);
        if (exception != null) {
            requestSateListener.onFailure(exception);
            return;
        }
        // The empty braces make an anonymous DataModelParser subclass, built with
        // RemoteDoorList.class as the response type this request expects. The overrides below
        // decide which listener method receives the result.
        ServerCallBack<RemoteDoorList> callback = new ServerCallBack<RemoteDoorList>(requestSateListener, new DataModelParser<RemoteDoorList>(RemoteDoorList.class) {}) {
            @Override
            public void onSuccess(int code, RemoteDoorList data) {
                // The base handling runs first and the data is checked afterwards. A response
                // whose data fails the check still passes through super.onSuccess, but it reaches
                // the listener as onFailure instead of onSuccess.
                super.onSuccess(code, data);
                NullPointerException exception = RemoteBeanFieldNullChecker.check(data);
                if (exception != null) {
                    requestSateListener.onFailure(exception);
                    return;
                }
                // Reached only when the checker returned null, so the listener gets data that
                // passed the same check as the request.
                requestSateListener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable error) {
                // Errors arriving here go to the listener unchanged, after the base handler has
                // run.
                super.onFailure(error);
                requestSateListener.onFailure(error);
            }
        };

        // The headers are copied into a new map, so the request is built from a map the caller
        // does not hold. HashMap.putAll throws NullPointerException on a null argument, so
        // headerMap must not be null.
        HashMap<String, String> headerMap1 = new HashMap<>();
        headerMap1.putAll(headerMap);
        // The body is the requestBean string itself, labelled JSON in UTF-8. Results come back
        // only through the callback, never as a return value.
        HttpUtil.post(reqUrl)
                .tag(context)
                .headers(headerMap1)
                .setBodyString("application/json;charset=UTF-8",requestBean)
                .enqueue(callback);
    }

    /**
     * 直接开门
     * @param reqUrl                    请求接口地址
     * @param requestBean               请求实体
     * @param requestSateListener       请求响应
     * @param headerMap                 请求头map
     */
    public static final void direct_open(final Context context, final String reqUrl,
                                             final DirectOpenDoorRequest requestBean, final RequestSateListener<BaseBean> requestSateListener,
                                             final Map<String, String> headerMap) {
        // Same fail-fast rule as queryRemoteList, here applied to the DirectOpenDoorRequest object
        // instead of a string.
        NullPointerException exception = RemoteBeanFieldNullChecker.check(requestBean);
        if (exception != null) {
            requestSateListener.onFailure(exception);
            return;
        }
        // Responses are handled as a plain BaseBean, so the listener gets no payload type more
        // specific than that.
        ServerCallBack<BaseBean> callback = new ServerCallBack<BaseBean>(requestSateListener, new DataModelParser<BaseBean>(BaseBean.class) {}) {
            @Override
            public void onSuccess(int code, BaseBean data) {
                super.onSuccess(code, data);
                // As in every callback here, the data check follows super.onSuccess, so a BaseBean
                // that fails the check becomes an onFailure.
                NullPointerException exception = RemoteBeanFieldNullChecker.check(data);
                if (exception != null) {
                    requestSateListener.onFailure(exception);
                    return;
                }
                requestSateListener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                requestSateListener.onFailure(error);
            }
        };
        // Copied for the same reason as in queryRemoteList; a null headerMap throws here, after
        // the request check has already passed.
        HashMap<String, String> headerMap1 = new HashMap<>();
        headerMap1.putAll(headerMap);

        // fastjson serializes the bean to text and parses it back, giving a JSONObject of its
        // serialized properties. The body is whatever JsonBuildUtil.getParam returns for that
        // object, not the bean's own JSON text.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));
        HttpUtil.post(reqUrl)
                .tag(context)
                .headers(headerMap1)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callback);
    }

    /**
     * 二维码开门
     * @param reqUrl                    请求接口地址
     * @param requestBean               请求实体
     * @param requestSateListener       请求响应
     * @param headerMap                 请求头map
     */
    public static final void barcode_open(final Context context, final String reqUrl,
                                             final DirectOpenDoorRequest requestBean, final RequestSateListener<BarcodeResponse> requestSateListener,
                                             final Map<String, String> headerMap) {
        // Takes the same DirectOpenDoorRequest type as direct_open and builds its body the same
        // way; the difference is that it expects a BarcodeResponse back.
        NullPointerException exception = RemoteBeanFieldNullChecker.check(requestBean);
        if (exception != null) {
            requestSateListener.onFailure(exception);
            return;
        }
        // The parser is built with BarcodeResponse.class, so this is the type both the data check
        // and the listener receive.
        ServerCallBack<BarcodeResponse> callback = new ServerCallBack<BarcodeResponse>(requestSateListener, new DataModelParser<BarcodeResponse>(BarcodeResponse.class) {}) {
            @Override
            public void onSuccess(int code, BarcodeResponse data) {
                super.onSuccess(code, data);
                // A BarcodeResponse that fails the check reaches the listener as onFailure, even
                // though the server call itself succeeded.
                NullPointerException exception = RemoteBeanFieldNullChecker.check(data);
                if (exception != null) {
                    requestSateListener.onFailure(exception);
                    return;
                }
                requestSateListener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                requestSateListener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap1 = new HashMap<>();
        headerMap1.putAll(headerMap);

        // Same bean-to-JSONObject round trip as direct_open, so both open requests produce their
        // body through getParam in the same way.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));

        HttpUtil.post(reqUrl)
                .tag(context)
                .headers(headerMap1)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callback);
    }

    /**
     * 发送动态码
     * @param reqUrl                    请求接口地址
     * @param requestBean               请求实体
     * @param requestSateListener       请求响应
     * @param headerMap                 请求头map
     */
    public static final void sendDynamicCode(final Context context, final String reqUrl,
                                             final SendDynamicCodeInputBean requestBean, final RequestSateListener<BaseBean> requestSateListener,
                                             final Map<String, String> headerMap) {
        // The SendDynamicCodeInputBean is checked before the callback or the headers are built, so
        // a failing bean never touches headerMap.
        NullPointerException exception = RemoteBeanFieldNullChecker.check(requestBean);
        if (exception != null) {
            requestSateListener.onFailure(exception);
            return;
        }
        // Like direct_open, this call expects only a BaseBean back, so success carries no
        // dynamic-code data.
        ServerCallBack<BaseBean> callback = new ServerCallBack<BaseBean>(requestSateListener, new DataModelParser<BaseBean>(BaseBean.class) {}) {
            @Override
            public void onSuccess(int code, BaseBean data) {
                super.onSuccess(code, data);
                NullPointerException exception = RemoteBeanFieldNullChecker.check(data);
                if (exception != null) {
                    requestSateListener.onFailure(exception);
                    return;
                }
                requestSateListener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                requestSateListener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap1 = new HashMap<>();
        headerMap1.putAll(headerMap);

        // The body goes through the same fastjson round trip and getParam call as the other
        // bean-based requests.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));
        HttpUtil.post(reqUrl)
                .tag(context)
                .headers(headerMap1)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callback);
    }

    /**
     * 查询动态码总数
     * @param reqUrl                    请求接口地址
     * @param requestSateListener       请求响应
     * @param headerMap                 请求头map
     */
    public static final void queryDynamicCodeCount(final Context context, final String reqUrl,
                                             final RequestSateListener<DynamicCodeCountOutputBean> requestSateListener,
                                             final Map<String, String> headerMap) {
        // The count query has no request bean, so there is no check before sending. The first
        // failure the listener can see comes from the callback or from a null headerMap.
        ServerCallBack<DynamicCodeCountOutputBean> callback = new ServerCallBack<DynamicCodeCountOutputBean>(requestSateListener, new DataModelParser<DynamicCodeCountOutputBean>(DynamicCodeCountOutputBean.class) {}) {
            @Override
            public void onSuccess(int code, DynamicCodeCountOutputBean data) {
                super.onSuccess(code, data);
                // Only the response data is checked here, so a count response that fails the check
                // is the single data-related failure for this call.
                NullPointerException exception = RemoteBeanFieldNullChecker.check(data);
                if (exception != null) {
                    requestSateListener.onFailure(exception);
                    return;
                }
                requestSateListener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                requestSateListener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap1 = new HashMap<>();
        headerMap1.putAll(headerMap);
        // setBodyString is not called, so this POST is built from the headers alone, with no body
        // set by this method.
        HttpUtil.post(reqUrl)
                .tag(context)
                .headers(headerMap1)
                .enqueue(callback);
    }

    /**
     * 查询动态码列表
     * @param reqUrl                    请求接口地址
     * @param requestBean               请求实体
     * @param requestSateListener       请求响应
     * @param headerMap                 请求头map
     */
    public static final void queryDynamicCodeList(final Context context, final String reqUrl,
                                                  final DynamicCodeListInputBean requestBean, final RequestSateListener<DynamicCodeListOutputBean> requestSateListener,
                                                  final Map<String, String> headerMap) {
        // The list-query bean is checked first; a failure ends the call before any request exists.
        NullPointerException exception = RemoteBeanFieldNullChecker.check(requestBean);
        if (exception != null) {
            requestSateListener.onFailure(exception);
            return;
        }
        // The parser is built with DynamicCodeListOutputBean.class, the type the listener receives
        // on success.
        ServerCallBack<DynamicCodeListOutputBean> callback = new ServerCallBack<DynamicCodeListOutputBean>(requestSateListener, new DataModelParser<DynamicCodeListOutputBean>(DynamicCodeListOutputBean.class) {}) {
            @Override
            public void onSuccess(int code, DynamicCodeListOutputBean data) {
                super.onSuccess(code, data);
                // The list response goes through the same check as a request bean, so data that
                // fails it reaches the listener as onFailure.
                NullPointerException exception = RemoteBeanFieldNullChecker.check(data);
                if (exception != null) {
                    requestSateListener.onFailure(exception);
                    return;
                }
                requestSateListener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                requestSateListener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap1 = new HashMap<>();
        headerMap1.putAll(headerMap);
        // The JSONObject passed to getParam comes from the serialized DynamicCodeListInputBean, so
        // only the properties fastjson serializes take part in the body.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));

        HttpUtil.post(reqUrl)
                .tag(context)
                .headers(headerMap1)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callback);
    }

    /**
     * 更新动态码
     * @param reqUrl                    请求接口地址
     * @param requestBean               请求实体
     * @param requestSateListener       请求响应
     * @param headerMap                 请求头map
     */
    public static final void updateDynamicCode(final Context context, final String reqUrl,
                                             final DynamicCodeUpdateInputBean requestBean, final RequestSateListener<BaseBean> requestSateListener,
                                             final Map<String, String> headerMap) {
        // The update bean gets the same fail-fast check, delivered synchronously on the caller's
        // thread.
        NullPointerException exception = RemoteBeanFieldNullChecker.check(requestBean);
        if (exception != null) {
            requestSateListener.onFailure(exception);
            return;
        }
        // Like sendDynamicCode, an update expects only a BaseBean, so the listener sees success or
        // failure but no updated record.
        ServerCallBack<BaseBean> callback = new ServerCallBack<BaseBean>(requestSateListener, new DataModelParser<BaseBean>(BaseBean.class) {}) {
            @Override
            public void onSuccess(int code, BaseBean data) {
                super.onSuccess(code, data);
                // A BaseBean that fails the check becomes an onFailure, so a caller cannot tell it
                // apart from a transport error except by the Throwable it receives.
                NullPointerException exception = RemoteBeanFieldNullChecker.check(data);
                if (exception != null) {
                    requestSateListener.onFailure(exception);
                    return;
                }
                requestSateListener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                requestSateListener.onFailure(error);
            }
        };
        HashMap<String, String> headerMap1 = new HashMap<>();
        headerMap1.putAll(headerMap);
        // Built the same way as the other bean bodies: fastjson round trip, then getParam.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));

        // Sent like the other requests, with the Context tag, the copied headers and a JSON UTF-8
        // body; the outcome reaches the listener only through the callback.
        HttpUtil.post(reqUrl)
                .tag(context)
                .headers(headerMap1)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callback);
    }
}
