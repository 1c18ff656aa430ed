/*
 * Sends the two vehicle detail requests through VehicleWebManagerImpl. For each call it looks up
 * the full endpoint URL by a resource id in CBGApiManager and attaches the current header map from
 * CBGUserManagerImpl. The caller's JSON body and listener are passed through unchanged, so results
 * reach the presenter only through the listener.
 */
package com.dranonix.smartcommunity.vehicle.business.vehicledetail.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.business.vehicledetail.contract.VMVehicleDetailContract;
import com.dranonix.smartcommunity.vehicle.webmanager.VehicleWebManagerImpl;

public class VMVehicleDetailModel implements VMVehicleDetailContract.Model {
    @Override
    public void getCarDetail(Context context, String jsonString, RequestListener<VMQueryVehicleDetailBean> listener) {
        VehicleWebManagerImpl.queryVehicleDetail(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_carDetail"), jsonString, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    public void deleteCar(Context context, String jsonString, RequestListener<VMDeleteCarResultBean> listener) {
        VehicleWebManagerImpl.deleteCar(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_deleteCar"), jsonString, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
