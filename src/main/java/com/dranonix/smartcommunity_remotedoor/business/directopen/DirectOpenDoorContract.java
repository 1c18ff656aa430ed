/*
 * Declares the three roles of the direct-open screen. The view shows the three unlock states, the
 * presenter starts an unlock for a device type, and the model posts a request to a full URL and
 * reports a BaseBean to a listener.
 */
package com.dranonix.smartcommunity_remotedoor.business.directopen;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;

/**
 * 直接开门
 */
public class DirectOpenDoorContract {

    interface IView extends IBaseView{
        void unlockSuccess();
        void unlockFail();
        void unlocking();
    }

    interface IPresenter extends IBasePresenter{
        /**
         * The device type is copied into the request parameters; the device code comes from the
         * presenter's constructor instead.
         */
        void directOpen(String deviceType);
    }

    interface IModel{
        void directOpen(Context context, String fullUrlByResourceId, DirectOpenDoorRequest request, RequestListener<BaseBean> requestListener);
    }
}
