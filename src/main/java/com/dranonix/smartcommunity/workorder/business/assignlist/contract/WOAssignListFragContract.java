/*
 * Defines the MVP contract for one assign record tab. The fragment view receives pages of work
 * orders along with loading and toast calls, the presenter builds the page requests, and the model
 * sends the JSON request to the server.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.workorder.bean.web.WOQueryWorkOrderListBean;
import com.dranonix.smartcommunity.workorder.bean.web.WOWorkOrderListInfo;

import java.util.List;

public class WOAssignListFragContract {

    public interface View extends IBaseView {

        /**
         * noMoreData tells the list to stop offering load more; isLoadMore chooses between
         * appending and replacing the rows.
         */
        void onGetAssignRecordSuccess(boolean isLoadMore,List<WOWorkOrderListInfo> woWorkOrderListInfo,boolean noMoreData);

        void showToast(int msgId);

        void showLoading();

        void hideLoading();

    }

    public interface Presenter {

        void getAssignRecordList(boolean isLoadMore, int type);

    }

    public interface Model {

        void getAssignRecordList(Context context, String requestJson, RequestListener<WOQueryWorkOrderListBean> requestListener);

    }


}
