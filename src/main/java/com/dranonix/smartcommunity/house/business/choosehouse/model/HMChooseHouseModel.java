/*
 * Fetches three lookup lists for the house-choosing screen from the web: card types, nationalities
 * and nations. Each method resolves a full URL from a resource id through CBGApiManager. It adds
 * the current user's refresh header map from CBGUserManagerImpl and passes the request to the
 * matching HouseWebManagerImpl query. Results reach the caller only through the given listener,
 * and the class keeps no state.
 */
package com.dranonix.smartcommunity.house.business.choosehouse.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.business.choosehouse.contract.HMChooseHouseContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

public class HMChooseHouseModel implements HMChooseHouseContract.Model {
    @Override
    public void getCarTypeList(Context context, RequestListener<HMQueryDataTypeBean> listener) {
        // Despite the method name, the resource id and query used here are for card types.
        HouseWebManagerImpl.queryCardTypes(
                context,
                CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryCardTypes"),
                listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap()
        );
    }
    @Override
    public void getNationality(Context context, RequestListener<HMQueryDataTypeBean> listener) {
        HouseWebManagerImpl.queryNationalityTypes(
                context,
                CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryNationality"),
                listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap()
        );
    }

    @Override
    public void getNation(Context context, RequestListener<HMQueryDataTypeBean> listener) {
        HouseWebManagerImpl.queryNationTypes(
                context,
                CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryNation"),
                listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap()
        );
    }
}
