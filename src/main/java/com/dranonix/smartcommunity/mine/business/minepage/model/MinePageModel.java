/*
 * Implements the page's Model by forwarding each request to a static MineWebManagerImpl method.
 * Each call looks up its endpoint URL from the CBGApiManager singleton by a string resource id. It
 * also attaches the header map from CBGUserManagerImpl's getRefreshHeaderMap, and both are fetched
 * at call time rather than cached. The model keeps no state and does no processing, and responses
 * go straight to the caller's listener.
 */
package com.dranonix.smartcommunity.mine.business.minepage.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.mine.bean.web.MinMyDataInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineMyDataOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveHouseDoorCallInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessageOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessagePushInputBean;
import com.dranonix.smartcommunity.mine.business.minepage.contract.MinePageContract;
import com.dranonix.smartcommunity.mine.webmanager.MineWebManagerImpl;

public class MinePageModel implements MinePageContract.Model {
    @Override
    public void myData(Context context, MinMyDataInputBean bean, RequestListener<MineMyDataOutputBean> listener) {
        MineWebManagerImpl.myData(context, CBGApiManager.getInstance().getFullUrlByResourceId("user_myData"),
                bean, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void receiveMessagePush(Context context, MineReceiveMessagePushInputBean bean, RequestListener<MineReceiveMessageOutputBean> listener) {
        // Uses the same MineReceiveMessageOutputBean response type as the door-call switch below,
        // so both replies are BaseBean<Integer>.
        MineWebManagerImpl.receiveMessagePush(context, CBGApiManager.getInstance().getFullUrlByResourceId("user_receiveMessagesPushOff"),
                bean, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void receiveHouseDoorCallSwitch(Context context, MineReceiveHouseDoorCallInputBean bean, RequestListener<MineReceiveMessageOutputBean> listener) {
        // Context, bean and listener pass through unchanged; this method only adds the resolved
        // URL and the header map.
        MineWebManagerImpl.receiveHouseDoorCallSwitch(context, CBGApiManager.getInstance().getFullUrlByResourceId("user_receiveHouseDoorCallSwitch"),
                bean, listener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
