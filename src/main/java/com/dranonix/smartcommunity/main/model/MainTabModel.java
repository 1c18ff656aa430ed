/*
 * Fetches the current person's SIP settings for the main tab by resolving the endpoint from a
 * resource id and passing the user's refresh headers to the web manager.
 */
package com.dranonix.smartcommunity.main.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.main.bean.web.GetPersonSipOutputParam;
import com.dranonix.smartcommunity.main.contract.MainTabContract;
import com.dranonix.smartcommunity.main.webmanager.MainTabWebManagerImpl;

public class MainTabModel implements MainTabContract.Model {

    @Override
    public void getPersonSIP(Context context, RequestListener<GetPersonSipOutputParam> requestListener) {
        // The URL and header map are looked up anew on each call, so changes to the endpoint table
        // or the user's headers apply to the next request.
        MainTabWebManagerImpl.getPersonSIP(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_getPersonSIP"),
                requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
