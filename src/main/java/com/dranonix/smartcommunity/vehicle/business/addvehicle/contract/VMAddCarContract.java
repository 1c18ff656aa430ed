/*
 * Groups three interfaces for the add-vehicle flow: Model for network requests, View for screen
 * feedback, and Presenter for user actions. Every Model method returns void and hands its result
 * only to the listener it is given, so callers must react inside that listener.
 */
package com.dranonix.smartcommunity.vehicle.business.addvehicle.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleDetailBean;

import java.io.File;
import java.util.List;

public class VMAddCarContract {

    /**
     * Image upload differs from the other requests: it takes a list of files instead of an apiUrl
     * and reports through RequestSateListener instead of RequestListener.
     */
    public interface Model {

        void getColorList(Context context, String apiUrl, RequestListener<VMQueryCarColorBean> listener);

        void getCarDetail(Context context, String apiUrl, RequestListener<VMQueryVehicleDetailBean> listener);

        void uploadCarImage(Context context, List<File> files, RequestSateListener<Object> listener);

        void commitAddCar(Context context, String apiUrl, RequestListener<VMAddCarResultBean> listener);

        void reCommitAddCar(Context context, String apiUrl, RequestListener<VMAddCarResultBean> listener);
    }

    /**
     * Beyond IBaseView, adds toast, loading and result callbacks. showToast is overloaded, one
     * version taking a String and the other an int.
     */
    public interface View extends IBaseView {

        void showToast(String message);

        void showToast(int resId);

        void onCommitAddCarSuccess();

        void showLoading();

        void hideLoading();

        void showSelectColorView(List<String> colorList);

        void getCarDetailSuccess(VMVehicleDetailBean vmVehicleDetailBean);
    }

    /**
     * getCarColorName is the only method here that returns a value; every other Presenter method
     * is void.
     */
    public interface Presenter {

        void getColorList();

        void getCarDetail(String carId, int auditStatus);

        void setCarPic(File file);

        void onClickCommit(VMAddCarBean vmAddCarBean);

        void onClickReCommit(VMAddCarBean vmAddCarBean);

        void setCarColorBean(VMCarColorBean selectedColorBean);

        String getCarColorName(int selectedIndex);

        void setDataSaveImages(String carUrl);
    }
}
