/*
 * Sends the person-list and delete-person requests for a house. Each method resolves a full URL
 * from a resource id through CBGApiManager and takes the header map from the user manager. It then
 * hands the caller's JSON body and listener to HouseWebManagerImpl, so any result reaches the
 * caller through that listener.
 */
package com.dranonix.smartcommunity.house.business.personlist.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDeletePersonBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryPersonListBean;
import com.dranonix.smartcommunity.house.business.personlist.contract.HMHousePersonListContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

/**
 * Description:  人员表
 */
public class HMHousePersolListModel implements HMHousePersonListContract.Model {
    @Override
    public void getPersonnelList(Context context, String json, RequestListener<HMQueryPersonListBean> requestListener) {
        HouseWebManagerImpl.queryPersonList(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("collection_hasPersons"),
                json,
                requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }


    @Override
    public void deletePersonnel(Context context, String json, RequestListener<HMQueryDeletePersonBean> requestListener) {
        // Same pattern as the list query, with the delete resource id; the header map is requested
        // anew on every call.
        HouseWebManagerImpl.deletePersonnel(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("collection_deletePerson"),
                json,
                requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
