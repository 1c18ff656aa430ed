package com.dranonix.smartcommunity.house.business.selecthouse.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;

import java.util.List;

/**
 * The type Select house contract.
 */
public class SelectHouseContract {

    /**
     * The interface Model.
     */
    public interface Model {

        /**
         * Gets house list.
         *
         * @param context         the context
         * @param body            the body
         * @param requestListener the request listener
         */
        void getHouseList(Context context, String body, RequestListener<HMQueryGateListBean> requestListener);
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter {

        /**
         * Gets house list.
         *
         * @param selectHouseListBean the select house list bean
         */
        void getHouseList(HMSelectHouseListBean selectHouseListBean);
    }


    /**
     * The interface View.
     */
    public interface View extends IBaseView {

        /**
         * Refresh house list.
         *
         * @param result the result
         */
        void refreshHouseList(List<HMSelectHouseListBean> result);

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
