/*
 * Implements the home page contract's data layer by turning each of three queries into a web
 * request. Each method looks up a full endpoint URL from a resource id through CBGApiManager. It
 * then passes the caller's JSON body, listener and the user manager's refresh header map to the
 * matching HomeWebManagerImpl method. Results reach the caller only through the listener.
 */
package com.dranonix.smartcommunity.home.business.homepage.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryDealNumBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeInfoBean;
import com.dranonix.smartcommunity.home.business.homepage.contract.HomePageContract;
import com.dranonix.smartcommunity.home.webmanager.HomeWebManagerImpl;

public class HomePageModel implements HomePageContract.Model {

    @Override
    public void queryNoticeImage(Context context, String jsonStr,
                                 RequestListener<HomeQueryNoticeImageBean> listener) {
        // The URL is looked up on every call rather than cached, so each request uses whatever
        // CBGApiManager currently returns for this id.
        String url = CBGApiManager.getInstance().getFullUrlByResourceId(
                "others_queryNoticeImageForApp");
        // The header map is fetched from the user manager singleton for each request rather than
        // stored in the model.
        HomeWebManagerImpl.queryNoticeImage(context, url, jsonStr, listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void queryNeedDealNum(Context context, String jsonStr,
                                 RequestListener<HomeQueryDealNumBean> listener) {
        // The count of items needing handling comes from the repair work-order resource id. The
        // response is typed as HomeQueryDealNumBean.
        String url = CBGApiManager.getInstance().getFullUrlByResourceId(
                "repair_queryWorkOrder");
        HomeWebManagerImpl.queryNeedDealNum(context, url, jsonStr, listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void queryNoticeInfo(Context context, String jsonStr,
                                RequestListener<HomeQueryNoticeInfoBean> listener) {
        String url = CBGApiManager.getInstance().getFullUrlByResourceId(
                "others_queryNoticeInfoForApp");
        HomeWebManagerImpl.queryNoticeInfo(context, url, jsonStr, listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

}
