/*
 * Contract for the handler's work-order list: the presenter takes a query flag and fetches pages,
 * and the view receives each page or a failure through one refresh method.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.smartcommunity.workorder.bean.web.WOWorkOrderListInfo;

import java.util.List;

/**
 * 工单处理列表Contract类
 */
public class WOWorkOrderListContract {

    public interface View extends IBaseView {

        /**
         * isSuccess and isLoadMore tell the view whether to append or replace rows. noMoreData
         * tells it to stop offering further pages.
         */
        void refreshWorkOrderList(boolean isSuccess, boolean isLoadMore, List<WOWorkOrderListInfo> infoList, boolean noMoreData);

        void showToast(int msgId);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {

        void setQueryFlag(int queryFlag);

        /**
         * With false, fetching restarts from the first page; with true, the next page is
         * requested.
         */
        void getWorkOrder(boolean isLoadMore);
    }
}
