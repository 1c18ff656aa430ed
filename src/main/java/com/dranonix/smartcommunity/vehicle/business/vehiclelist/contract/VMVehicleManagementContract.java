/*
 * Defines the three roles of the vehicle list screen. The View takes list data, toasts by string
 * resource id and loading state. The Presenter starts list and delete operations. The Model sends
 * each request as a context plus a JSON string body and reports back through a RequestListener.
 */
package com.dranonix.smartcommunity.vehicle.business.vehiclelist.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleListBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleListBean;

import java.util.List;

public class VMVehicleManagementContract {
    public interface View extends IBaseView {
        void refreshList();

        void reloadData(List<VMVehicleListBean> data);

        void showToast(int msgId);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {
        void getCarList();

        /**
         * auditStatus and id are sent together as the two fields of the delete request body.
         */
        void deleteCar(int auditStatus, String id);
    }

    public interface Model {
        void getCarList(Context context, String entity, RequestListener<VMQueryVehicleListBean> listener);

        void deleteCar(Context context, String entity, RequestListener<VMDeleteCarResultBean> listener);
    }
}
