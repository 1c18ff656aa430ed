/*
 * Each public static method checks a BaseUserRequest, turns it into a JSON body and POSTs it to
 * the caller-supplied URL, reporting the outcome only through the given RequestSateListener. The
 * methods share no state; each builds its own callback and header map per call. Control runs from
 * a field check on the request, to an HttpUtil POST queued with a ServerCallBack subclass, to that
 * subclass, which runs the base behaviour, checks the response string with the same checker and
 * forwards success or failure to the listener. Three of the eight methods copy caller-supplied
 * headers into the request; the other five send an empty header map.
 */
package com.dranonix.cbgusermoudle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.CBGUserBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataStringParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so calls do not depend on each other or on any setup
 * order.
 */
public final class CBGUserManagerModelImpl {
    /**
     * 注册
     *
     * @param url
     * @param request
     * @param listener
     */
    public static final void signup(Context context, String url, BaseUserRequest request
                                       , RequestSateListener<String> listener) {
        // The checker returns an exception rather than throwing it; a non-null result is passed to
        // the listener at once on the calling thread, and the return means no callback is built
        // and no HTTP request is sent.
        NullPointerException exception = null;
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        // The anonymous ServerCallBack gets the listener and an empty DataStringParser subclass,
        // and overrides both outcomes so that every response passes through an extra check before
        // the listener is told.
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                // The base handling runs before the data check, so whatever it does with the
                // response still happens when the check below turns this success into a failure.
                super.onSuccess(code, data);
                NullPointerException exception = null;
                // The raw response string goes through the same checker as the request; a non-null
                // exception turns an HTTP success into listener.onFailure, and the return keeps
                // this override from also calling listener.onSuccess.
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                // Reached only when the checker returned null; the code and the unparsed string go
                // to the listener unchanged.
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failures also pass through the base class first, then reach the listener with
                // the same throwable.
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // Left empty, so this request carries no custom headers.
        Map<String, String> headers = new HashMap<String, String>();
        // The round trip through a JSON string turns the request bean into a fastjson JSONObject,
        // giving JsonBuildUtil.getParam a generic key-value object rather than the bean type.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        // The builder tags the request with the Context, sets the headers and the JSON body, then
        // queues it with the callback; the method returns nothing, so the outcome arrives only
        // through the listener.
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

    /**
     * 登录
     */
    public static final void signin(Context context, String url,
                                       BaseUserRequest request,
                                       RequestSateListener<String> listener) {
        NullPointerException exception = null;
        // Same fail-fast rule as signup: when the checker reports a problem with the request, only
        // listener.onFailure is called.
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                NullPointerException exception = null;
                // When the response fails the check, the listener gets the checker's exception
                // rather than the server data.
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // No headers are added here, so the request depends on the body alone.
        Map<String, String> headers = new HashMap<String, String>();
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

    /**
     * 检测 phone 是否存在
     *
     * @param url
     * @param request
     * @param listener
     */
    public static final void checkUserExist(Context context, String url,
                                               BaseUserRequest request,
                                               RequestSateListener<String> listener) {
        NullPointerException exception = null;
        // For example, if check(request) returns an exception, the listener receives exactly that
        // exception and HttpUtil.post is never reached.
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                NullPointerException exception = null;
                // Even a response the server reports as a success ends in onFailure when this
                // check returns an exception.
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // An empty map, as in the other methods that take no extraHeaders parameter.
        Map<String, String> headers = new HashMap<String, String>();
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

    /**
     * 注册／找回密码获取验证码
     *
     * @param url
     * @param request
     * @param listener
     */
    public static final void getCaptcha(Context context, String url,
                                  BaseUserRequest request,
                                  RequestSateListener<String> listener) {
        NullPointerException exception = null;
        // Request validation comes first so that a failed check costs no network call.
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                NullPointerException exception = null;
                // The response string is checked here before it reaches the listener.
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // No custom headers for this request.
        Map<String, String> headers = new HashMap<String, String>();

        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

    /**
     * 找回
     *
     * @param url
     * @param request
     * @param listener
     */
    public static final void retrievePassword(Context context, String url,
                                                 BaseUserRequest request,
                                                 RequestSateListener<String> listener) {
        NullPointerException exception = null;
        // The rejected request's exception is delivered as a failure, and the method ends without
        // queuing anything.
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                NullPointerException exception = null;
                // The caller sees either the checker's exception or the data, and this override
                // never calls the listener with both.
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        Map<String, String> headers = new HashMap<String, String>();

        // The request is serialized the same way as in the other methods, so its body holds
        // whatever fields fastjson writes for the bean.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

    /**
     * 退出
     *
     * @param url
     * @param request
     * @param listener
     */
    public static final void signout(Context context,
                                       String url,
                                       BaseUserRequest request,
                                       RequestSateListener<String> listener,
                                       Map<String, String> extraHeaders) {
        NullPointerException exception = null;
        // The request is checked before extraHeaders is touched, so a rejected request returns
        // before the header copy below.
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                NullPointerException exception = null;
                // The response check here is the same as in the methods without extra headers; the
                // headers change only what is sent.
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        Map<String, String> headers = new HashMap<String, String>();
        // extraHeaders must be non-null, because HashMap.putAll reads every entry of its argument;
        // its entries are copied into this fresh map, so later changes the caller makes to
        // extraHeaders do not alter this request's headers.
        headers.putAll(extraHeaders);
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

    /**
     * 修改密码
     */
    public static final void modifyPassword(Context context, String url,
                                              BaseUserRequest request,
                                              RequestSateListener<String> listener,
                                              Map<String, String> extraHeaders) {
        NullPointerException exception = null;
        // A rejected request is reported before any header copying or serialization happens.
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                NullPointerException exception = null;
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        Map<String, String> headers = new HashMap<String, String>();
        // The map starts empty, so no key collides and every entry of extraHeaders is sent as
        // given; for example, a map with two entries yields exactly two headers.
        headers.putAll(extraHeaders);
        // The body is built only after the headers, but neither step depends on the other, so
        // their order does not matter.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }


    /**
     * 用户信息更新
     */
    public static final void updateUserInfo(Context context, String url,
                                              BaseUserRequest request,
                                              RequestSateListener<String> listener,
                                              Map<String, String> extraHeaders) {
        NullPointerException exception = null;
        // Same early exit as the other methods: a non-null exception from the checker ends the
        // call after notifying the listener.
        if ((exception = CBGUserBeanFieldNullChecker.check(request)) != null) {
            listener.onFailure(exception);
            return;
        }
        ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {}) {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                NullPointerException exception = null;
                // A response that fails the check becomes a failure here, just as in the other
                // seven methods.
                if ((exception = CBGUserBeanFieldNullChecker.check(data)) != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(code, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        Map<String, String> headers = new HashMap<String, String>();
        // As in signout and modifyPassword, extraHeaders must not be null, and its entries are
        // copied so this request's header map is private to this call.
        headers.putAll(extraHeaders);
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(request));
        // The request is queued with the callback and this method returns at once; nothing is
        // retried if it fails, and the single failure goes to the listener.
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }
}
