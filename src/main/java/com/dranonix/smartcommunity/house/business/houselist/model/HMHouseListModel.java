/*
 * Sends the house-list, delete and detail requests. Each method resolves a full URL from a
 * resource id through CBGApiManager, then passes the context, the caller's JSON body, the listener
 * and the user's refresh header map to HouseWebManagerImpl. The model keeps no state, and results
 * reach the caller only through the listener.
 */
package com.dranonix.smartcommunity.house.business.houselist.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMDeleteHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseListBean;
import com.dranonix.smartcommunity.house.business.houselist.contract.HMHouseListContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

public class HMHouseListModel implements HMHouseListContract.Model {
    @Override
    public void getHouseList(Context context, String requestContent, RequestListener<HMQueryHouseListBean> listener) {
        String url = CBGApiManager.getInstance().getFullUrlByResourceId("collection_hasHouses");
        // The header map is fetched from the user manager on every call rather than cached, so
        // each request carries the headers current at that moment.
        HouseWebManagerImpl.queryHouseList(context, url, requestContent, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void deleteHouse(Context context, String requestContent, RequestListener<HMDeleteHouseBean> listener) {
        String url = CBGApiManager.getInstance().getFullUrlByResourceId("collection_collection");
        HouseWebManagerImpl.deleteHouse(context, url, requestContent, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void getHouseDetail(Context context, String requestContent, RequestListener<HMQueryHouseDetailBean> listener) {
        String url = CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryById");
        HouseWebManagerImpl.queryHouseDetail(context, url, requestContent, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());

    }
}
