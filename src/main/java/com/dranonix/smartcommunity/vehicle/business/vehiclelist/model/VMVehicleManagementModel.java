/*
 * Forwards list and delete requests to VehicleWebManagerImpl. It resolves each endpoint URL from a
 * resource key through CBGApiManager and attaches the header map from CBGUserManagerImpl. The JSON
 * body and the listener pass through unchanged, so callers build the body and handle every result.
 */
package com.dranonix.smartcommunity.vehicle.business.vehiclelist.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleListBean;
import com.dranonix.smartcommunity.vehicle.business.vehiclelist.contract.VMVehicleManagementContract;
import com.dranonix.smartcommunity.vehicle.webmanager.VehicleWebManagerImpl;

public class VMVehicleManagementModel implements VMVehicleManagementContract.Model {
    @Override
    public void getCarList(Context context, String entity, RequestListener<VMQueryVehicleListBean> listener) {
        // The key "collection_hasCars" selects the list endpoint. The entity string is sent as
        // given; for the presenter's list call it is an empty JSON object.
        VehicleWebManagerImpl.queryVehicleList(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_hasCars"), entity, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void deleteCar(Context context, String entity, RequestListener<VMDeleteCarResultBean> listener) {
        // Follows the same steps as the list call but uses the "collection_deleteCar" key, with a
        // body that carries auditStatus and id.
        VehicleWebManagerImpl.deleteCar(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_deleteCar"), entity, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
