/*
 * Sends vehicle-related requests as JSON POST bodies and reports each parsed reply to the caller's
 * RequestSateListener. Every method follows the same path. The request JSON goes through
 * VehicleBeanFieldNullChecker, and nothing is sent if the checker returns an exception. Otherwise
 * a ServerCallBack wrapping a DataModelParser for the method's result bean is built, the headers
 * are copied, and HttpUtil posts the body with that callback. Each parsed reply passes the same
 * checker before the listener hears success, and no state is kept between calls.
 */
package com.dranonix.smartcommunity.vehicle.webmanager;

import android.content.Context;

import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.VehicleBeanFieldNullChecker;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;
import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * There are only static methods and no fields, so calls share nothing and may run in any order.
 * The six methods differ only in the result bean class they parse into. addCar and reAddCar both
 * use VMAddCarResultBean, so their code is identical.
 */
public final class VehicleWebManagerImpl {



    /**
     * Results arrive only through listener, never as a return value. A rejected paramsJSON calls
     * listener.onFailure before this method returns, while every other outcome comes through the
     * callback.
     */
    public static final void queryVehicleList(Context context, String url, String paramsJSON,
                                              final RequestSateListener<VMQueryVehicleListBean> listener, Map<String, String> headers) {
        // The checker hands back an exception instead of throwing it, and null when paramsJSON
        // passes. Returning here means a rejected body never reaches HttpUtil.
        NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(paramsJSON);
        if(nullPointerException != null){
            listener.onFailure(nullPointerException);
            return;
        }

        // The parser is given the result class, so onSuccess below receives a typed
        // VMQueryVehicleListBean rather than raw text.
        ServerCallBack<VMQueryVehicleListBean> callBack = new ServerCallBack<VMQueryVehicleListBean>(listener, new DataModelParser<VMQueryVehicleListBean>(VMQueryVehicleListBean.class) {}){
            @Override
            public void onSuccess(int code, VMQueryVehicleListBean resultBean) {
                // The base handling runs first. The bean is then checked the same way as the
                // request, so a reply the checker rejects reaches the listener as onFailure with a
                // NullPointerException, never as onSuccess.
                super.onSuccess(code, resultBean);
                NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(resultBean);
                if(nullPointerException != null){
                    listener.onFailure(nullPointerException);
                    return;
                }
                // This is reached only when the checker returned null for the bean, and the
                // server's code is passed on unchanged.
                listener.onSuccess(code, resultBean);
            }

            @Override
            public void onFailure(Throwable error) {
                // Errors reported to the callback go through the base handler first and are then
                // forwarded as-is, so the listener sees the same Throwable.
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        // Headers are copied into a new map, so the request does not hold the caller's map.
        // headers must not be null: HashMap.putAll throws NullPointerException on null, and that
        // exception escapes this method instead of reaching the listener.
        HashMap<String, String> myheader = new HashMap<>();
        myheader.putAll(headers);
        // The body is sent exactly as paramsJSON with a UTF-8 JSON content type, and the request
        // is tagged with the passed context.
        HttpUtil.post(url).tag(context).headers(myheader)
                .setBodyString("application/json;charset=UTF-8", paramsJSON).enqueue(callBack);
    }


    /**
     * This follows the same flow as queryVehicleList, parsing the reply into
     * VMDeleteCarResultBean. Which server action runs is decided only by url and paramsJSON.
     */
    public static final void deleteCar(Context context, String url, String paramsJSON,
                                       final RequestSateListener<VMDeleteCarResultBean> listener, Map<String, String> headers) {
        NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(paramsJSON);
        if(nullPointerException != null){
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<VMDeleteCarResultBean> callBack = new ServerCallBack<VMDeleteCarResultBean>(listener, new DataModelParser<VMDeleteCarResultBean>(VMDeleteCarResultBean.class) {}){
            @Override
            public void onSuccess(int code, VMDeleteCarResultBean resultBean) {
                super.onSuccess(code, resultBean);
                // A delete reply the checker rejects is reported as a failure even though the
                // server answered.
                NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(resultBean);
                if(nullPointerException != null){
                    listener.onFailure(nullPointerException);
                    return;
                }
                listener.onSuccess(code, resultBean);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        // A null headers map throws here, after paramsJSON has already passed its check, so the
        // listener is not called at all.
        HashMap<String, String> myheader = new HashMap<>();
        myheader.putAll(headers);
        HttpUtil.post(url).tag(context).headers(myheader)
                .setBodyString("application/json;charset=UTF-8", paramsJSON).enqueue(callBack);
    }

    /**
     * This is the same flow, with the reply parsed into VMQueryCarColorBean.
     */
    public static final void queryCarColor(Context context, String url, String paramsJSON,
                                           final RequestSateListener<VMQueryCarColorBean> listener, Map<String, String> headers) {
        NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(paramsJSON);
        if(nullPointerException != null){
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<VMQueryCarColorBean> callBack = new ServerCallBack<VMQueryCarColorBean>(listener, new DataModelParser<VMQueryCarColorBean>(VMQueryCarColorBean.class) {}){
            @Override
            public void onSuccess(int code, VMQueryCarColorBean resultBean) {
                super.onSuccess(code, resultBean);
                // A colour reply is checked field by field just like the request before the
                // listener can see it.
                NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(resultBean);
                if(nullPointerException != null){
                    listener.onFailure(nullPointerException);
                    return;
                }
                listener.onSuccess(code, resultBean);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> myheader = new HashMap<>();
        myheader.putAll(headers);
        HttpUtil.post(url).tag(context).headers(myheader)
                .setBodyString("application/json;charset=UTF-8", paramsJSON).enqueue(callBack);
    }

    /**
     * This is the same flow, with the reply parsed into VMAddCarResultBean.
     */
    public static final void addCar(Context context, String url, String paramsJSON,
                                    final RequestSateListener<VMAddCarResultBean> listener, Map<String, String> headers) {
        NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(paramsJSON);
        if(nullPointerException != null){
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<VMAddCarResultBean> callBack = new ServerCallBack<VMAddCarResultBean>(listener, new DataModelParser<VMAddCarResultBean>(VMAddCarResultBean.class) {}){
            @Override
            public void onSuccess(int code, VMAddCarResultBean resultBean) {
                super.onSuccess(code, resultBean);
                // A rejected add reply becomes onFailure, so callers must not treat the absence of
                // onSuccess as proof the server refused the car.
                NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(resultBean);
                if(nullPointerException != null){
                    listener.onFailure(nullPointerException);
                    return;
                }
                listener.onSuccess(code, resultBean);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> myheader = new HashMap<>();
        myheader.putAll(headers);
        HttpUtil.post(url).tag(context).headers(myheader)
                .setBodyString("application/json;charset=UTF-8", paramsJSON).enqueue(callBack);
    }

    /**
     * This matches addCar line for line, including the VMAddCarResultBean parser. Only the url and
     * body the caller passes make the two requests differ.
     */
    public static final void reAddCar(Context context, String url, String paramsJSON,
                                      final RequestSateListener<VMAddCarResultBean> listener, Map<String, String> headers) {
        NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(paramsJSON);
        if(nullPointerException != null){
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<VMAddCarResultBean> callBack = new ServerCallBack<VMAddCarResultBean>(listener, new DataModelParser<VMAddCarResultBean>(VMAddCarResultBean.class) {}){
            @Override
            public void onSuccess(int code, VMAddCarResultBean resultBean) {
                super.onSuccess(code, resultBean);
                NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(resultBean);
                if(nullPointerException != null){
                    listener.onFailure(nullPointerException);
                    return;
                }
                listener.onSuccess(code, resultBean);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> myheader = new HashMap<>();
        myheader.putAll(headers);
        HttpUtil.post(url).tag(context).headers(myheader)
                .setBodyString("application/json;charset=UTF-8", paramsJSON).enqueue(callBack);
    }


    /**
     * This is the same flow, with the reply parsed into VMQueryVehicleDetailBean.
     */
    public static final void queryVehicleDetail(Context context, String url, String paramsJSON,
                                                final RequestSateListener<VMQueryVehicleDetailBean> listener, Map<String, String> headers) {
        NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(paramsJSON);
        if(nullPointerException != null){
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<VMQueryVehicleDetailBean> callBack = new ServerCallBack<VMQueryVehicleDetailBean>(listener, new DataModelParser<VMQueryVehicleDetailBean>(VMQueryVehicleDetailBean.class) {}){
            @Override
            public void onSuccess(int code, VMQueryVehicleDetailBean resultBean) {
                super.onSuccess(code, resultBean);
                NullPointerException nullPointerException = VehicleBeanFieldNullChecker.check(resultBean);
                if(nullPointerException != null){
                    listener.onFailure(nullPointerException);
                    return;
                }
                // Success is reported only after both the request and the parsed detail bean
                // passed VehicleBeanFieldNullChecker.
                listener.onSuccess(code, resultBean);
            }

            @Override
            public void onFailure(Throwable error) {
                // The base handler runs before forwarding, which is the same order as in every
                // other method here.
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> myheader = new HashMap<>();
        myheader.putAll(headers);
        HttpUtil.post(url).tag(context).headers(myheader)
                .setBodyString("application/json;charset=UTF-8", paramsJSON).enqueue(callBack);
    }
}
