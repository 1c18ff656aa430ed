/*
 * Declares the three roles of the tenant lease-renewal screen. The view shows loading, toasts and
 * the tenant record. The presenter takes the ids and the chosen end date. The model sends
 * ready-made JSON bodies to the server and reports back through a typed listener.
 */
package com.dranonix.smartcommunity.house.business.renewal.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMGetPersonDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.bean.web.HMPersonRenewalBean;

/**
 * 租户续租
 */
public class HMRenewalContract {

    public interface View extends IBaseView {
        void showLoading();

        void hideLoading();

        void showToast(int stringId);

        void showToast(String message);

        void showPersonInfo(HMHousePersonInfo personInfo);

        void onRenewalSuccess();
    }

    public interface Presenter {
        void getPersonDetail(String personId, String houseId);

        /**
         * lesseeEndTime is the date text as shown on screen; the presenter compares it as a
         * string.
         */
        void renewal(String personId, String houseId, String lesseeEndTime);
    }

    public interface Model {
        void getPersonDetail(Context context, String json, RequestListener<HMGetPersonDetailBean> listener);

        void personRenewal(Context context, String json, RequestListener<HMPersonRenewalBean> listener);
    }
}
