/*
 * Sends the two renewal requests through HouseWebManagerImpl. Each method looks up the endpoint
 * URL from a resource id through CBGApiManager and takes the header map from the user manager. The
 * caller's JSON body and listener are passed through unchanged.
 */
package com.dranonix.smartcommunity.house.business.renewal.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMGetPersonDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMPersonRenewalBean;
import com.dranonix.smartcommunity.house.business.renewal.contract.HMRenewalContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

public class HMRenewalModel implements HMRenewalContract.Model {

    @Override
    public void getPersonDetail(Context context, String json, RequestListener<HMGetPersonDetailBean> listener) {
        // The caller builds the body; this class adds only the URL and the headers, so the
        // response goes to the listener the presenter supplied.
        HouseWebManagerImpl.getPersonDetail(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryPersonDetail"), json, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void personRenewal(Context context, String json, RequestListener<HMPersonRenewalBean> listener) {
        // Follows the same path as the detail query, with the renewal resource id and response
        // type.
        HouseWebManagerImpl.personRenewal(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_personRenewal"), json, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
