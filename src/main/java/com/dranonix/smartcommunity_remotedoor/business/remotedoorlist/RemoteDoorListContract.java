/*
 * Defines the three roles of the remote-door list: the view shows pages of items, the presenter
 * asks for them, and the model runs the web request.
 */
package com.dranonix.smartcommunity_remotedoor.business.remotedoorlist;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorList;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorListItem;

import java.util.List;

public interface RemoteDoorListContract {
    interface IView extends IBaseView {
        /**
         * isLastPage tells the view to stop offering load-more.
         */
        void updateMessageList(boolean isRefreshSuccess, boolean isLoadMore, List<RemoteDoorListItem> messageList, boolean isLastPage);
    }

    interface IPresenter extends IBasePresenter {
        void queryList(boolean isLoadMore);
    }

    interface IModel {
        /**
         * The result arrives later through requestListener, not as a return value.
         */
        void queryList(Context context, String url, int page, int pageSize, RequestListener<RemoteDoorList> requestListener);
    }
}
