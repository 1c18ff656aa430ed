/*
 * Declares the three roles of the vehicle detail screen. The Model sends detail and delete
 * requests with JSON string bodies. The View gets results, toast message ids and loading calls.
 * The Presenter builds those requests from the plate number, audit status and id, and keeps the
 * car picture Uri. In the shown presenter, getCarPicUri returns null until a dealCarPic run has
 * produced a file.
 */
package com.dranonix.smartcommunity.vehicle.business.vehicledetail.contract;

import android.content.Context;
import android.net.Uri;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleDetailBean;

public class VMVehicleDetailContract {
    public interface Model {
        void getCarDetail(Context context, String jsonString, RequestListener<VMQueryVehicleDetailBean> listener);

        void deleteCar(Context context, String jsonString, RequestListener<VMDeleteCarResultBean> listener);
    }

    public interface View extends IBaseView {
        void getCarDetailSuccess(VMVehicleDetailBean data);

        void showToast(int msgid);

        void showLoading();

        void hideLoading();

        void onDeleteSuccess();
    }

    public interface Presenter {
        void getCarDetail(String plateNo, int auditStatus);

        void deleteCar(int auditStatus, String id);

        void dealCarPic(String carUrl);

        Uri getCarPicUri();
    }
}
