package com.dranonix.smartcommunity_message.messagedetail;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.commonlib.router.provider.IMessageServiceProvider;
import com.dranonix.smartcommunity_message.messagelist.business.presenter.MessageListPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息模块对外服务：打开消息详情（推送点击），刷新未读数与消息列表（收到新消息）
 */
public class MessageServiceProvider implements IMessageServiceProvider {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void launchMessageDetailActivity(String title, String content, String date, String noticeRelationId) {
        ARouter.getInstance().build("/message/messagelist/MessageDetailActivity")
                .withString("title", title)
                .withString("content", content)
                .withString("date", date)
                .withString("noticeRelationId", noticeRelationId)
                .navigation();
    }

    @Override
    public void refreshUnreadNumber() {
        MessageListPresenter.queryUnReadMessageCount(context);
        EventBus.getDefault().post(new MessageListPresenter.MessageListEventBus());
    }
}
