/*
 * Sends the direct-open request through RemoteWebManagerImpl, adding the current user's refresh
 * header map to it. The caller supplies the target URL.
 */
package com.dranonix.smartcommunity_remotedoor.business.directopen;

import android.content.Context;

import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;
import com.dranonix.smartcommunity_remotedoor.webmananger.RemoteWebManagerImpl;

public class DirectOpenDoorModel implements DirectOpenDoorContract.IModel{
    @Override
    public void directOpen(Context context, String fullUrlByResourceId, DirectOpenDoorRequest request, RequestListener<BaseBean> requestListener) {
        // The header map is fetched on each call, so it reflects the user session at send time,
        // not at construction.
        RemoteWebManagerImpl.direct_open(context,fullUrlByResourceId,request,requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
