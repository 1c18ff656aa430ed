/*
 * Maps each Model call onto one RemoteWebManagerImpl request. Every call turns a resource id into
 * a full URL through CBGApiManager and adds the user's refresh header map at call time. Listeners
 * are passed through unchanged, so results and errors go straight back to the caller without any
 * handling here.
 */
package com.dranonix.smartcommunity_remotedoor.business.dynamiccode;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeCountOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeUpdateInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.SendDynamicCodeInputBean;
import com.dranonix.smartcommunity_remotedoor.webmananger.RemoteWebManagerImpl;

/**
 * Describe: 动态密码
 */
public class DynamicCodeModel implements DynamicCodeContract.Model {
    @Override
    public void queryDynamicCodeCount(Context context, RequestListener<DynamicCodeCountOutputBean> listener) {
        // Only the URL and headers are sent here; no input bean is involved.
        RemoteWebManagerImpl.queryDynamicCodeCount(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_queryOpenDoorNumberReal"),
                listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void sendDynamicCode(Context context, SendDynamicCodeInputBean inputBean, RequestListener<BaseBean> listener) {
        // This uses the same resource id as updateDynamicCode; the two differ only in the input
        // bean type and the web-manager method used.
        RemoteWebManagerImpl.sendDynamicCode(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_receiveRandomOpenDoorPassword"),
                inputBean,
                listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void queryDynamicCodeList(Context context, DynamicCodeListInputBean inputBean, RequestListener<DynamicCodeListOutputBean> listener) {
        // The list query is the only call here that uses this resource id; the input bean is
        // forwarded as given.
        RemoteWebManagerImpl.queryDynamicCodeList(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_queryRandomOpenDoorPassword"),
                inputBean,
                listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void updateDynamicCode(Context context, DynamicCodeUpdateInputBean inputBean, RequestListener<BaseBean> listener) {
        // The endpoint is shared with sendDynamicCode, and RemoteWebManagerImpl.updateDynamicCode
        // sends the update bean to it.
        RemoteWebManagerImpl.updateDynamicCode(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("device_ruiJie_receiveRandomOpenDoorPassword"),
                inputBean,
                listener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
