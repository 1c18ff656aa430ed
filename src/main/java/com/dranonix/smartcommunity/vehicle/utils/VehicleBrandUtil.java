/*
 * Loads a vehicle brand list from the bundled asset VehicleBrand.json on an IO thread and parses
 * it with Gson. It tags each entry with an uppercase start letter and a header flag, then hands
 * the list to a callback on the Android main thread. Header flags only mark a change from the
 * previous named entry, so each letter gets a single header only when entries sharing a first
 * letter are adjacent. getHeaderPosition reads those flags to find where a letter's section
 * starts, and getSearchVehicleBrandList filters the same list by name.
 */
package com.dranonix.smartcommunity.vehicle.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranonix.smartcommunity.vehicle.bean.VMVehicleBrandBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class VehicleBrandUtil {

    public static void getBrandResult(final Context context, final OnGetBrandResult onGetBrandResult) {
        Observable.create(new ObservableOnSubscribe<List<VMVehicleBrandBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VMVehicleBrandBean>> e) throws Exception {
                String json = getJson(context, "VehicleBrand.json");
                List<VMVehicleBrandBean> brandList = new Gson().fromJson(json, new TypeToken<List<VMVehicleBrandBean>>() {
                }.getType());
                if (brandList.size() > 0) {
                    String lastLetter = "";
                    String letter = "";
                    for (int i=0;i<brandList.size();i++) {
                       VMVehicleBrandBean bean = brandList.get(i);
                        // Entries with an empty easy name keep their default start letter and
                        // header flag. lastLetter is not updated for them, so the next entry is
                        // compared with the last named one.
                        if (TextUtils.isEmpty(bean.getEasyName())) {
                            continue;
                        }
                       if (bean.getEasyName().length() > 0) {
                           letter = bean.getEasyName().substring(0,1);
                           bean.setStartLetter(letter.toUpperCase());
                           // Case is ignored, so easy names "Audi", "aston", "BMW" give headers
                           // true, false, true with start letters A, A, B.
                           if (lastLetter.equalsIgnoreCase(letter)) {
                               bean.setShowHeader(false);
                           } else {
                               bean.setShowHeader(true);
                           }
                           lastLetter = letter;
                       }
                    }
                }

                // The stream emits only onNext. Anything thrown above reaches the empty onError,
                // and the callback is then not invoked.
                e.onNext(brandList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<VMVehicleBrandBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<VMVehicleBrandBean> vmVehicleBrandBeans) {
                // observeOn places this call on the main thread, so the callback may touch views
                // directly.
                if (onGetBrandResult != null) {
                    onGetBrandResult.onGetSuccess(vmVehicleBrandBeans);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Joins the asset's lines with no separators between them. On IOException it returns whatever
     * was read so far, which is an empty string if the open itself failed.
     */
    private static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    public interface OnGetBrandResult {
        void onGetSuccess(List<VMVehicleBrandBean> vehicleBrandList);
    }

    /**
     * Scans from the start and returns the index of the first header entry whose start letter
     * matches, ignoring case. For "b" on the example list above it returns 2. A null list or no
     * match gives -1.
     */
    public static int getHeaderPosition(String firstletter, List<VMVehicleBrandBean> list) {
        if (list == null) {
            return -1;
        }
        for(int i=0;i<list.size();i++) {
            VMVehicleBrandBean bean = list.get(i);
            if (bean.isShowHeader() && bean.getStartLetter().equalsIgnoreCase(firstletter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps every entry whose name contains key as a case-sensitive substring, in list order. An
     * empty or null key or a null list yields an empty new list, never null.
     */
    public static List<VMVehicleBrandBean> getSearchVehicleBrandList(String key, List<VMVehicleBrandBean> dataGroupList) {
        List<VMVehicleBrandBean> searchList = new ArrayList<>();
        if (TextUtils.isEmpty(key) || dataGroupList == null) {
            return searchList;
        }

        for(int i=0;i<dataGroupList.size();i++) {
            VMVehicleBrandBean bean = dataGroupList.get(i);
            if (bean.getName().contains(key)) {
                searchList.add(bean);
            }
        }
        return searchList;
    }
}
