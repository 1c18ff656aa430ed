/*
 * MVP contract for the city picker: the presenter loads data on request and drives the view's
 * loading indicator, resource-id toasts and the city list.
 */
package com.dranonix.smartcommunity.choosecommunity.business.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;

import java.util.List;

public class CCSelectCityContract {
    public interface View extends IBaseView {
        void showLoading();

        void hideLoading();

        void showToast(int resID);

        void showListData(List<CCQueryCityOutputBean.ContentBean> list);
    }

    public interface Presenter {
        void loadData();
    }
}
