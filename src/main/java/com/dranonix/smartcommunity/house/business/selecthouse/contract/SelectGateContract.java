package com.dranonix.smartcommunity.house.business.selecthouse.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;

import java.util.List;

/**
 * The type Select gate contract.
 */
public class SelectGateContract {

    /**
     * model
     */
    public interface Model {

        /**
         * Gets gate list.
         *
         * @param context         the context
         * @param body            the body
         * @param requestListener the request listener
         */
        void getGateList(Context context, String body, RequestListener<HMQueryGateListBean> requestListener);
    }

    /**
     * Prenster
     */
    public interface Presenter {

        /**
         * Gets gate list.
         */
        void getGateList();
    }

    /**
     * The interface View.
     */
    public interface View extends IBaseView {

        /**
         * Refresh gate list.
         *
         * @param result the result
         */
        void refreshGateList(List<HMSelectHouseListBean> result);

        /**
         * Refresh community name.
         *
         * @param quarterName the quarter name
         */
        void refreshCommunityName(String quarterName);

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
