/*
 * MVP contract for choosing a community. The presenter loads data, searches quarters by typed text
 * and switches the default quarter by code. The view gets three inputs in one call: a list of
 * LoginBean quarters, a city bean and a list of quarter entries. It can also toggle the search
 * list and cancel control, and open the main tab page.
 */
package com.dranonix.smartcommunity.choosecommunity.business.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterContent;

import java.util.List;

public class CCSelectCommunityContract {
    public interface View extends IBaseView {
        void showLoading();

        void hideLoading();

        void showToast(int resId);

        void showListData(List<LoginBean.DefaultQuarterBean> mineList, CCQueryCityOutputBean.ContentBean cityBean, List<CCQueryQuarterContent> communityList);

        void showSearchListView(boolean isVisible);

        void showSearchListData(List<CCQueryQuarterContent> list);

        void showCancelView(boolean isVisible);

        void openMainTabPage();
    }

    public interface Presenter {
        void loadData();

        void searchQuarter(String input);

        void switchQuarter(String quarterCode);
    }
}
