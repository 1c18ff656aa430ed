package com.dranonix.smartcommunity.house.business.selecthouse.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;

import java.util.List;

/**
 * The type Select units contract.
 */
public class SelectUnitsContract {

    /**
     * model
     */
    public interface Model {

        /**
         * Gets units list.
         *
         * @param context         the context
         * @param body            the body
         * @param requestListener the request listener
         */
        void getUnitsList(Context context, String body, RequestListener<HMQueryGateListBean> requestListener);
    }

    /**
     * Presenter
     */
    public interface Presenter {

        /**
         * Gets units list.
         *
         * @param selectHouseListBean the select house list bean
         */
        void getUnitsList(HMSelectHouseListBean selectHouseListBean);
    }

    /**
     * The interface View.
     */
    public interface View extends IBaseView {

        /**
         * Refresh unit list.
         *
         * @param result the result
         */
        void refreshUnitList(List<HMSelectHouseListBean> result);

        /**
         * Show toast.
         *
         * @param resId the res id
         */
        void showToast(int resId);

        /**
         * Show loading.
         */
        void showLoading();

        /**
         * Hide loading.
         */
        void hideLoading();
    }
}
