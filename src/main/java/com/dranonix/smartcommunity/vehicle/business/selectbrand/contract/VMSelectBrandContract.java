/*
 * Declares the MVP contract for brand selection: the View shows the full brand list, search
 * results, the search-list and cancel toggles, toasts and a loading state, while the Presenter
 * loads brands and runs searches.
 */
package com.dranonix.smartcommunity.vehicle.business.selectbrand.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.smartcommunity.vehicle.bean.VMVehicleBrandBean;

import java.util.List;

public class VMSelectBrandContract {


    public interface Model {

    }

    public interface View extends IBaseView {

        void onGetVehicleBrandsSuccess(List<VMVehicleBrandBean> data);

        void showSearchListView(boolean show);

        void showCancelView(boolean show);

        void showSearchListData(List<VMVehicleBrandBean> data);

        void showToast(int resId);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {


        void getVehicleBrandList();

        /**
         * Receives the raw search box text.
         */
        void searchQuarter(String searchData);
    }




}
