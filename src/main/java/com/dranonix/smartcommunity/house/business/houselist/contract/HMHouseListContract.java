/*
 * Declares the three interfaces of the house-list screen's MVP split. The view shows loading
 * state, the list and toasts, and opens follow-up pages. The presenter receives user actions. The
 * model sends each network request as a JSON string and reports back through a RequestListener,
 * and the presenter turns that result into view calls.
 */
package com.dranonix.smartcommunity.house.business.houselist.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMDeleteHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMHouseListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseListBean;

import java.util.List;

public class HMHouseListContract {
    public interface View extends IBaseView {
        void hideLoading();

        void showLoading();

        void reloadData(List<HMHouseListBean> houseList);

        void finishRefresh();

        void showToast(String message);

        void showToast(int stringId);

        /**
         * The presenter reads this count to choose between the choose-house page (empty list) and
         * the add-house page.
         */
        int getListSize();

        void openAddHousePage(String personId);

        void openChooseHousePage();

        void refreshList();
    }

    public interface Presenter {
        void getHouseList();

        void deleteHouse(HMHouseListBean hmHouseListBean);

        void reapplyHouse(HMHouseListBean hmHouseListBean);

        void reloadPersonId();

        void checkPersonIdAndContinue();
    }

    public interface Model {
        void getHouseList(Context context, String requestContent, RequestListener<HMQueryHouseListBean> listener);

        void deleteHouse(Context context, String requestContent, RequestListener<HMDeleteHouseBean> listener);

        void getHouseDetail(Context context, String requestContent, RequestListener<HMQueryHouseDetailBean> listener);
    }
}
