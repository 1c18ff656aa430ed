/*
 * Drives the vehicle list screen: it builds JSON request bodies, hands them to
 * VMVehicleManagementModel, and turns each callback into View calls. Every callback re-checks
 * getView(), because it can be null by the time a response arrives. After a successful delete the
 * view is asked to refreshList. The presenter keeps no list data of its own.
 */
package com.dranonix.smartcommunity.vehicle.business.vehiclelist.presenter;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleListBean;
import com.dranonix.smartcommunity.vehicle.business.vehiclelist.contract.VMVehicleManagementContract;
import com.dranonix.smartcommunity.vehicle.business.vehiclelist.model.VMVehicleManagementModel;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VMVehicleManagementPresenter extends MvpBasePersenter<VMVehicleManagementContract.View> implements VMVehicleManagementContract.Presenter {
    /**
     * Created once in the constructor and reused for every request; it is the only state the
     * presenter holds between calls.
     */
    private VMVehicleManagementModel vmVehicleManagementModel;

    public VMVehicleManagementPresenter() {
        vmVehicleManagementModel = new VMVehicleManagementModel();
    }

    @Override
    public void getCarList() {
        // Without a context no request is sent, and the view gets no callback at all.
        if (getContext() == null) {
            return;
        }
        // The list request takes no parameters, so its body is an empty JSON object, which
        // serialises as {}.
        JSONObject jsonObject = new JSONObject();

        vmVehicleManagementModel.getCarList(getContext(), jsonObject.toString(), new RequestListener<VMQueryVehicleListBean>() {
            @Override
            public void onRealSuccess(int id, VMQueryVehicleListBean result) {
                if (getView() == null) {
                    return;
                }
                // A null result is treated as a failure and shows the same toast as onRealFailure.
                if (result == null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_list_get_fail);
                    return;
                }
                if (getView() != null) {
                    getView().hideLoading();
                    // Null content is mapped to an empty list, so reloadData never receives null.
                    if (result.getContent() != null) {
                        getView().reloadData((List) result.getContent());
                    } else {
                        getView().reloadData(Collections.emptyList());
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_list_get_fail);
                }
            }
        });
    }

    @Override
    public void deleteCar(int auditStatus, String id) {
        if (getContext() == null) {
            return;
        }
        // The loading indicator is shown before the request is sent and hidden in both callbacks.
        if (getView() != null) {
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed, and the request is still sent with
        // whatever fields were added before the failure.
        try {
            jsonObject.put("auditStatus", auditStatus);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        vmVehicleManagementModel.deleteCar(getContext(), jsonObject.toString(), new RequestListener<VMDeleteCarResultBean>() {
            @Override
            public void onRealSuccess(int id, VMDeleteCarResultBean result) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_list_delete_success);
                    getView().refreshList();
                }
            }

            @Override
            public void onRealFailure(Throwable error) {
                // A failure leaves the list as it is; there is no refresh, only the failure toast.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showToast(R.string.vehicle_list_delete_fail);
                }
            }
        });

    }
}
