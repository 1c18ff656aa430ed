/*
 * Builds three-level cascading region lists from the bundled asset address.json and remembers the
 * third level for later lookups. getCityResult parses the flat list off the main thread, splits it
 * by administrative level 1, 2 and 3, and nests each level under its parent by matching parentId
 * to id. The result reaches the main thread through OnGetCityResult, and the same step stores the
 * level-3 beans in a static field. getIdByPosition and getNameByPosition read that field with
 * three picker indexes, so they return "" until a load has been delivered.
 */
package com.dranonix.commonlib.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranonix.commonlib.bean.CityBean;
import com.dranonix.commonlib.bean.CityResultBean;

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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


public class GetCityUtil {

    /**
     * Indexed [province][city][district], parallel to the third list passed to onGetSuccess;
     * replaced by each successful load.
     */
    private static List<List<List<CityBean>>> mOptions3Bean;
    /**
     * Lines are joined without separators, which JSON tolerates. A missing or unreadable asset is
     * only logged and yields the text read so far, possibly empty.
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


    public static void getCityResult(final Context context, final OnGetCityResult onGetCityResult){


        Observable.create(new ObservableOnSubscribe<CityResultBean>() {
            @Override
            public void subscribe(ObservableEmitter<CityResultBean> emitter) throws Exception {
                // Runs on an io thread because of subscribeOn below.
                String jsonData = getJson(context, "address.json");
                Gson gson = new Gson();
                Type type = new TypeToken<List<CityBean>>() {
                }.getType();
                // If parsing fails or yields null, the exception goes to onError below, so
                // onGetSuccess is not called.
                List<CityBean> temp = gson.fromJson(jsonData, type);
                List<CityBean> provinceBeans = new ArrayList<>();
                List<CityBean> jsonBean = new ArrayList<>();
                List<CityBean> jsonBean1 = new ArrayList<>();

                // Entries of any other level are dropped; order within a level follows the file
                // and fixes the picker positions.
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).getAdministrativeLevel() == 1) {
                        provinceBeans.add(temp.get(i));
                    } else if (temp.get(i).getAdministrativeLevel() == 2) {
                        jsonBean.add(temp.get(i));
                    } else if (temp.get(i).getAdministrativeLevel() == 3) {
                        jsonBean1.add(temp.get(i));
                    }

                }


                List<List<String>> options2Items = new ArrayList<>();
                List<List<CityBean>> options2Bean = new ArrayList<>();
                List<String> CityName;
                List<CityBean> CityBean;
                // Each province gets a list, empty if no level-2 entry names it as parent, so
                // index i stays aligned with provinceBeans; a null parentId would throw here.
                for (int i = 0; i < provinceBeans.size(); i++) {
                    CityName = new ArrayList<>();
                    CityBean = new ArrayList<>();

                    for (int c = 0 ; c < jsonBean.size(); c++) {
                        if (jsonBean.get(c).getParentId().equals(provinceBeans.get(i).getId())) {
                            CityName.add(jsonBean.get(c).getAdministrativeName());
                            CityBean.add(jsonBean.get(c));
                        }
                    }
                    options2Items.add(CityName);
                    options2Bean.add(CityBean);
                }



                List<List<List<String>>> options3Items = new ArrayList<>();
                List<List<List<CityBean>>> options3Bean = new ArrayList<>();


                // Same matching one level down, so third[i][j] lines up with options2Bean[i][j];
                // the work grows with cities times level-3 entries.
                for (int i = 0; i < options2Bean.size(); i++) {
                    List<List<String>> CityName1 = new ArrayList<>();
                    List<List<CityBean>> CityBean1 = new ArrayList<>();

                    for (int j = 0; j < options2Bean.get(i).size(); j++) {
                        List<String> AreaName = new ArrayList<>();
                        List<CityBean> AreaBean = new ArrayList<>();

                        CityBean cityBean = options2Bean.get(i).get(j);

                        for (int z = 0; z < jsonBean1.size(); z++) {
                            if (jsonBean1.get(z).getParentId().equals(cityBean.getId())) {
                                AreaName.add(jsonBean1.get(z).getAdministrativeName());
                                AreaBean.add(jsonBean1.get(z));
                            }
                        }
                        CityName1.add(AreaName);
                        CityBean1.add(AreaBean);
                    }
                    options3Items.add(CityName1);
                    options3Bean.add(CityBean1);
                }

                // Level 1 goes out as beans, levels 2 and 3 as names only; the level-3 beans
                // travel separately for the static cache.
                CityResultBean cityResultBean = new CityResultBean();
                cityResultBean.setmOptions1Items(provinceBeans);
                cityResultBean.setmOptions2Items(options2Items);
                cityResultBean.setmOptions3Items(options3Items);
                cityResultBean.setmOptions3Bean(options3Bean);
                emitter.onNext(cityResultBean);
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CityResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CityResultBean cityResultBean) {

                        // The cache is set before the callback so lookups made inside onGetSuccess
                        // already see the new data.
                        mOptions3Bean = cityResultBean.getmOptions3Bean();
                        if(onGetCityResult != null){
                            onGetCityResult.onGetSuccess(cityResultBean.getmOptions1Items(),cityResultBean.getmOptions2Items(),cityResultBean.getmOptions3Items());
                        }

                    }

                    // Errors are dropped: no callback fires and mOptions3Bean keeps its previous
                    // value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Returns the administrative code of the chosen level-3 entry. Out-of-range indexes, e.g.
     * thirdPos 0 for a city with no districts, throw IndexOutOfBoundsException, which is caught
     * and gives "".
     */
    public static String getIdByPosition(int firstPos , int secondPos , int thirdPos){
        if(mOptions3Bean == null){
            return "";
        }

        try{
            return mOptions3Bean.get(firstPos).get(secondPos).get(thirdPos).getAdministrativeCode();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Same lookup as getIdByPosition but returns the administrative name.
     */
    public static String getNameByPosition(int firstPos , int secondPos , int thirdPos){
        if(mOptions3Bean == null){
            return "";
        }

        try{
            return mOptions3Bean.get(firstPos).get(secondPos).get(thirdPos).getAdministrativeName();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * first holds level-1 beans; second[i] the level-2 names under province i; third[i][j] the
     * level-3 names under city j of province i.
     */
    public interface OnGetCityResult{
        void onGetSuccess(List<CityBean> first , List<List<String>> second ,
                          List<List<List<String>>> third);
    }
}
