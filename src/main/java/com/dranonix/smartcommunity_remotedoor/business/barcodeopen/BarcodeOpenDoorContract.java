package com.dranonix.smartcommunity_remotedoor.business.barcodeopen;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.BarcodeResponse;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;

/**
 * 二维码开门
 */
public class BarcodeOpenDoorContract {

    interface IView extends IBaseView {
        void showBarcode(String code);

        void showBarcodeFail();
    }

    interface IPresenter extends IBasePresenter {
        void queryBarcode(String deviceCode, String deviceType);
    }

    interface IModel {
        void queryBarcode(Context context, String url, DirectOpenDoorRequest request, RequestListener<BarcodeResponse> requestListener);
    }
}
