/*
 * Sends house and resident requests to a server as HTTP POSTs and reports each outcome through a
 * RequestSateListener typed to the expected response bean. Every public method follows one path.
 * For the twelve methods that take a body, HouseBeanFieldNullChecker checks the body string first,
 * and any exception it returns goes straight to the listener with nothing sent. Then a
 * ServerCallBack subclass paired with a DataModelParser for the response bean class is built, the
 * headers are copied into a fresh HashMap, and HttpUtil.post enqueues the request. The four
 * lookup-type methods skip the body check and send no body. The methods share no state, so they
 * can be called in any order.
 */
package com.dranonix.smartcommunity.house.webmanager;

import android.content.Context;

import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.HouseBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.house.bean.web.HMDeleteHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMGetPersonDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMPersonRenewalBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDeletePersonBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryPersonListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 房屋相关业务接口实现类
 * 
 */
public final class HouseWebManagerImpl {

    /**
     * Posts bodyJson to requestUrl and delivers an HMQueryHouseListBean to listener. The code
     * requires listener and headerMap to be non-null: the listener is invoked directly, and
     * HashMap.putAll throws NullPointerException on a null map. The result normally arrives later
     * through the enqueued callback. The exception is a failed body check, where onFailure runs
     * synchronously on the caller's thread before this method returns.
     */
    public static final void queryHouseList(Context context, String requestUrl,String bodyJson, final RequestSateListener<HMQueryHouseListBean> listener, Map<String, String> headerMap) {

        // The checker returns an exception object instead of throwing it, so a rejected body is
        // reported as an ordinary failure; a null result means the body passed.
        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyJson);
        if (throwable != null) {
            listener.onFailure(throwable);
            // Returning here skips building the callback and sending the request, so for this call
            // the listener gets only this one failure.
            return;
        }

        // The callback receives both the listener and a parser bound to
        // HMQueryHouseListBean.class; the empty braces make the parser an anonymous subclass
        // rather than a plain DataModelParser instance.
        ServerCallBack<HMQueryHouseListBean> serverCallBack = new ServerCallBack<HMQueryHouseListBean>(listener, new DataModelParser<HMQueryHouseListBean>(HMQueryHouseListBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryHouseListBean data) {
                // The parent handler runs before the response is checked here, so whatever it does
                // still happens when the data later fails the check.
                super.onSuccess(statusCode, data);

                // The parsed response passes through the same null checker as the request body; a
                // non-null result turns a successful HTTP reply into a failure for the listener.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                // Reached only when the check passed, so this override gives the listener either
                // the checker's exception or the data, never both.
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Errors reach the parent handler first and are then passed on unchanged to the
                // listener, so the listener sees the original Throwable rather than a wrapper.
                listener.onFailure(error);
            }
        };

        // Copying into a new map means later changes to the caller's headerMap do not reach this
        // request; if the caller passes two headers and adds a third after this call returns, the
        // request still carries only the two.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // The body is declared as JSON in UTF-8, and the request is enqueued rather than executed,
        // so this method returns before any response arrives.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyJson).enqueue(serverCallBack);
    }

    /**
     * Sends a house deletion body and reports an HMDeleteHouseBean, following the same check, send
     * and recheck path as queryHouseList.
     */
    public static final void deleteHouse(Context context, String requestUrl,String bodyJson, final RequestSateListener<HMDeleteHouseBean> listener, Map<String, String> headerMap) {

        // A null or rejected bodyJson ends the call here with a synchronous failure, so no
        // deletion request is ever sent for it.
        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyJson);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMDeleteHouseBean> serverCallBack = new ServerCallBack<HMDeleteHouseBean>(listener, new DataModelParser<HMDeleteHouseBean>(HMDeleteHouseBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMDeleteHouseBean data) {
                super.onSuccess(statusCode, data);

                // A deletion reply that fails the field check is reported as a failure even though
                // the server answered, so callers cannot treat every onFailure as meaning the
                // request never arrived.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // The copied header map is the only header source for this request; nothing is added to it
        // here.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyJson).enqueue(serverCallBack);
    }

    /**
     * Requests an HMQueryHouseDetailBean for the given JSON body, with the same synchronous early
     * failure as the other body-taking methods.
     */
    public static final void queryHouseDetail(Context context, String requestUrl,String bodyJson, final RequestSateListener<HMQueryHouseDetailBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyJson);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMQueryHouseDetailBean> serverCallBack = new ServerCallBack<HMQueryHouseDetailBean>(listener, new DataModelParser<HMQueryHouseDetailBean>(HMQueryHouseDetailBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryHouseDetailBean data) {
                super.onSuccess(statusCode, data);

                // An incomplete detail bean never reaches listener.onSuccess; the listener gets
                // the checker's exception instead.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyJson).enqueue(serverCallBack);
    }

    /**
     * Has no body parameter, so there is nothing to pre-check, and the listener can only hear back
     * through the callback, never synchronously from this method.
     */
    public static final void queryCardTypes(Context context, String requestUrl,final RequestSateListener<HMQueryDataTypeBean> listener, Map<String, String> headerMap) {

        ServerCallBack<HMQueryDataTypeBean> serverCallBack = new ServerCallBack<HMQueryDataTypeBean>(listener, new DataModelParser<HMQueryDataTypeBean>(HMQueryDataTypeBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryDataTypeBean data) {
                super.onSuccess(statusCode, data);

                // With no request-side check, this response check is the only validation on this
                // path.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // Unlike the body-taking methods, no setBodyString call is made, so this code attaches no
        // body and no JSON content type to the POST.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).enqueue(serverCallBack);
    }

    /**
     * Sends bodyString and parses the reply as HMQueryGateListBean; the parameter name differs
     * from bodyJson in the methods above, but it is handled identically.
     */
    public static final void queryGateList(Context context, String requestUrl,String bodyString, final RequestSateListener<HMQueryGateListBean> listener, Map<String, String> headerMap) {

        // The same checker is used for request strings and response beans, so a change to its
        // rules affects both sides of every method here.
        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMQueryGateListBean> serverCallBack = new ServerCallBack<HMQueryGateListBean>(listener, new DataModelParser<HMQueryGateListBean>(HMQueryGateListBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryGateListBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }

    /**
     * Parses its reply into HMQueryGateListBean, the same class used by queryGateList and
     * querySelectHouseList; in this code only requestUrl and the body tell these calls apart.
     */
    public static final void queryUnitsList(Context context, String requestUrl,String bodyString, final RequestSateListener<HMQueryGateListBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMQueryGateListBean> serverCallBack = new ServerCallBack<HMQueryGateListBean>(listener, new DataModelParser<HMQueryGateListBean>(HMQueryGateListBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryGateListBean data) {
                super.onSuccess(statusCode, data);

                // Because the bean class is shared, a response here is checked by the same rules
                // as a gate list response.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // requestUrl is passed through as given; this method neither builds nor checks the
        // address.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }

    /**
     * A third method typed to HMQueryGateListBean; it is identical to queryUnitsList apart from
     * its name, so a change to one of the three usually needs to be made in all three.
     */
    public static final void querySelectHouseList(Context context, String requestUrl,String bodyString, final RequestSateListener<HMQueryGateListBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMQueryGateListBean> serverCallBack = new ServerCallBack<HMQueryGateListBean>(listener, new DataModelParser<HMQueryGateListBean>(HMQueryGateListBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryGateListBean data) {
                super.onSuccess(statusCode, data);

                // On a failed check the method returns early and listener.onSuccess is skipped for
                // this response.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }

    /**
     * Posts bodyString and reports an HMQueryPersonListBean through the same validate, send and
     * recheck sequence.
     */
    public static final void queryPersonList(Context context, String requestUrl,String bodyString, final RequestSateListener<HMQueryPersonListBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMQueryPersonListBean> serverCallBack = new ServerCallBack<HMQueryPersonListBean>(listener, new DataModelParser<HMQueryPersonListBean>(HMQueryPersonListBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryPersonListBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                // Only data that passed the checker is handed on, so the listener may rely on
                // whatever fields the checker enforces.
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }

    /**
     * Sends a personnel deletion body; the reply is parsed as HMQueryDeletePersonBean.
     */
    public static final void deletePersonnel(Context context, String requestUrl,String bodyString, final RequestSateListener<HMQueryDeletePersonBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMQueryDeletePersonBean> serverCallBack = new ServerCallBack<HMQueryDeletePersonBean>(listener, new DataModelParser<HMQueryDeletePersonBean>(HMQueryDeletePersonBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryDeletePersonBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                // As in deleteHouse, a failed check on the reply is reported as a failure after
                // the server has already handled the request.
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // The Context is passed to tag, so each request is tagged with the caller's context.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }

    /**
     * One of four body-less lookups, with queryCardTypes, queryNationalityTypes and
     * queryRelatiionShipTypes; all four parse HMQueryDataTypeBean and differ only by the URL the
     * caller passes.
     */
    public static final void queryNationTypes(Context context, String requestUrl,final RequestSateListener<HMQueryDataTypeBean> listener, Map<String, String> headerMap) {

        ServerCallBack<HMQueryDataTypeBean> serverCallBack = new ServerCallBack<HMQueryDataTypeBean>(listener, new DataModelParser<HMQueryDataTypeBean>(HMQueryDataTypeBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryDataTypeBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // The listener also receives network and parse failures here, because this method
                // has no request-side check.
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // No body is set, matching queryCardTypes; the headers are the only caller-supplied
        // request data besides the URL.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).enqueue(serverCallBack);
    }

    /**
     * Body-less lookup returning HMQueryDataTypeBean; headerMap must still be non-null because
     * putAll runs unconditionally.
     */
    public static final void queryNationalityTypes(Context context, String requestUrl,final RequestSateListener<HMQueryDataTypeBean> listener, Map<String, String> headerMap) {

        ServerCallBack<HMQueryDataTypeBean> serverCallBack = new ServerCallBack<HMQueryDataTypeBean>(listener, new DataModelParser<HMQueryDataTypeBean>(HMQueryDataTypeBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryDataTypeBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                // Reached only after the response check passes.
                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).enqueue(serverCallBack);
    }

    /**
     * The same body-less pattern as queryNationTypes; the method name is kept as spelled, since
     * callers refer to it by this exact name.
     */
    public static final void queryRelatiionShipTypes(Context context, String requestUrl,final RequestSateListener<HMQueryDataTypeBean> listener, Map<String, String> headerMap) {

        ServerCallBack<HMQueryDataTypeBean> serverCallBack = new ServerCallBack<HMQueryDataTypeBean>(listener, new DataModelParser<HMQueryDataTypeBean>(HMQueryDataTypeBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMQueryDataTypeBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // Sends the POST with headers only, like the other lookups.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).enqueue(serverCallBack);
    }

    /**
     * Sends a person record as bodyString and reports an HMSaveHousePersonBean.
     */
    public static final void savePerson(Context context, String requestUrl,String bodyString, final RequestSateListener<HMSaveHousePersonBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMSaveHousePersonBean> serverCallBack = new ServerCallBack<HMSaveHousePersonBean>(listener, new DataModelParser<HMSaveHousePersonBean>(HMSaveHousePersonBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMSaveHousePersonBean data) {
                super.onSuccess(statusCode, data);

                // A save that the server answered can still reach the listener as a failure if the
                // returned bean fails the field check.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // The JSON content type is set explicitly, so bodyString must already be serialized JSON;
        // this method does no serialization.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }


    /**
     * Shares HMSaveHousePersonBean with savePerson, so both replies pass the same check and reach
     * listeners of the same type.
     */
    public static final void uploadRealHouse(Context context, String requestUrl,String bodyString, final RequestSateListener<HMSaveHousePersonBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMSaveHousePersonBean> serverCallBack = new ServerCallBack<HMSaveHousePersonBean>(listener, new DataModelParser<HMSaveHousePersonBean>(HMSaveHousePersonBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMSaveHousePersonBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // As elsewhere, the call is asynchronous and returns as soon as the request is queued.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }

    /**
     * Posts bodyString and reports an HMGetPersonDetailBean, failing synchronously when the body
     * is rejected.
     */
    public static final void getPersonDetail(Context context, String requestUrl,String bodyString, final RequestSateListener<HMGetPersonDetailBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMGetPersonDetailBean> serverCallBack = new ServerCallBack<HMGetPersonDetailBean>(listener, new DataModelParser<HMGetPersonDetailBean>(HMGetPersonDetailBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMGetPersonDetailBean data) {
                super.onSuccess(statusCode, data);

                // The detail bean is validated before delivery, just like the house detail in
                // queryHouseDetail.
                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }

    /**
     * Sends a renewal body and reports an HMPersonRenewalBean through the same sequence as the
     * other body-taking methods.
     */
    public static final void personRenewal(Context context, String requestUrl,String bodyString, final RequestSateListener<HMPersonRenewalBean> listener, Map<String, String> headerMap) {

        NullPointerException throwable = HouseBeanFieldNullChecker.check(bodyString);
        if (throwable != null) {
            listener.onFailure(throwable);
            return;
        }

        ServerCallBack<HMPersonRenewalBean> serverCallBack = new ServerCallBack<HMPersonRenewalBean>(listener, new DataModelParser<HMPersonRenewalBean>(HMPersonRenewalBean.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, HMPersonRenewalBean data) {
                super.onSuccess(statusCode, data);

                NullPointerException nullPointerException = HouseBeanFieldNullChecker.check(data);
                if (nullPointerException != null) {
                    // Failure from the response check and failure from the network reach the same
                    // listener method, so callers can tell them apart only by the Throwable's
                    // type.
                    listener.onFailure(nullPointerException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(headerMap);
        // This is the last step; after it the listener is driven only by the callback built above.
        HttpUtil.post(requestUrl).tag(context).headers(hashMap).setBodyString("application/json;charset=UTF-8", bodyString).enqueue(serverCallBack);
    }
}
