/*
 * Loads the vehicle brand list once, caches it and filters that cache for search queries.
 * getVehicleBrandList shows loading, asks VehicleBrandUtil for brands and, on success, stores them
 * and passes them to the view. searchQuarter works only on that cache, so a search does nothing
 * until a load has succeeded.
 */
package com.dranonix.smartcommunity.vehicle.business.selectbrand.presenter;

import android.text.TextUtils;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.VMVehicleBrandBean;
import com.dranonix.smartcommunity.vehicle.business.selectbrand.contract.VMSelectBrandContract;
import com.dranonix.smartcommunity.vehicle.business.selectbrand.model.VMSelectBrandModel;
import com.dranonix.smartcommunity.vehicle.utils.VehicleBrandUtil;

import java.util.List;

public class VMSelectBrandPresenter extends MvpBasePersenter<VMSelectBrandContract.View> implements VMSelectBrandContract.Presenter{

    /**
     * Full brand list from the last successful load; null until then, which makes searchQuarter
     * return at once.
     */
    private List<VMVehicleBrandBean> mVMVehicleBrandBeans;
    private VMSelectBrandModel vmSelectBrandModel;

    public VMSelectBrandPresenter() {
        super();
        vmSelectBrandModel = new VMSelectBrandModel();
    }

    @Override
    public void getVehicleBrandList() {
        // A context and a view are both needed; without either, no loading indicator is shown and
        // no request is made.
        if (getContext() == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        VehicleBrandUtil.getBrandResult(getContext(), new VehicleBrandUtil.OnGetBrandResult() {
            @Override
            public void onGetSuccess(List<VMVehicleBrandBean> data) {
                // If the view is gone when the result arrives, the result is dropped and not
                // cached.
                if (getView() == null) {
                    return;
                }
                mVMVehicleBrandBeans = data;
                getView().hideLoading();
                getView().onGetVehicleBrandsSuccess(data);
            }
        });


    }

    @Override
    public void searchQuarter(String searchData) {
        if (mVMVehicleBrandBeans == null) {
            return;
        }
        // An empty or null query shows a hint toast instead of searching, and the visible lists
        // stay as they are.
        if (TextUtils.isEmpty(searchData)) {
            if (getView() != null) {
                getView().showToast(R.string.vehicle_select_brand_search_hint);
            }
            return;
        }

        // Filtering runs against the cached full list, never against earlier search results.
        List<VMVehicleBrandBean> brandBeanList = VehicleBrandUtil.getSearchVehicleBrandList(searchData, mVMVehicleBrandBeans);

        getView().showSearchListView(true);
        getView().showSearchListData(brandBeanList);
        getView().showCancelView(true);

    }


}
