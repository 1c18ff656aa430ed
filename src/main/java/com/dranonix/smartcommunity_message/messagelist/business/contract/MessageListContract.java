package com.dranonix.smartcommunity_message.messagelist.business.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageBean;

import java.util.List;

public interface MessageListContract {
    interface View extends IBaseView {
        void showToast(int resId);

        void showLoading();

        void hideLoading();

        void updateMessageList(boolean isSuccess, boolean isGetMore, List<MessageBean> result, boolean noMoreData);

        void refreshList(MessageBean messageBean);
    }

    interface Presenter {
        void getMessageList(boolean isGetMore);

        void readAll(List<MessageBean> messageList);

        void queryUnReadMessageCount();
    }
}
