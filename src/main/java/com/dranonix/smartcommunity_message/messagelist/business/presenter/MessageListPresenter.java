package com.dranonix.smartcommunity_message.messagelist.business.presenter;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.eventbus.MainTabBadgeMessage;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_message.R;
import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageBean;
import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageListBean;
import com.dranonix.smartcommunity_message.messagelist.business.contract.MessageListContract;
import com.dranonix.smartcommunity_message.messagelist.webmanager.MessageWebManagerImpl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表 presenter：分页查询、全部已读、未读数（发给主界面的消息 tab 角标）
 */
public class MessageListPresenter extends MvpBasePersenter<MessageListContract.View> implements MessageListContract.Presenter {

    /**
     * 通知消息列表刷新
     */
    public static class MessageListEventBus {
    }

    private int page = 1;
    private int pageSize = 10;

    @Override
    public void getMessageList(final boolean isGetMore) {
        if (getContext() == null) {
            return;
        }
        // 回复按其请求的页码计（首次显示时第 1 页可能被请求多次）
        final int pageNum = isGetMore ? page : 1;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pageNum", pageNum);
            jsonObj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageWebManagerImpl.queryMessageList(getContext(), CBGApiManager.getInstance().getFullUrlByResourceId("user_queryMessageList"),
                jsonObj.toString(), new RequestListener<MessageListBean>() {
                    @Override
                    public void onRealSuccess(int code, MessageListBean bean) {
                        if (getView() == null) {
                            return;
                        }
                        List<MessageBean> list = bean.getContent() == null ? new ArrayList<MessageBean>() : bean.getContent();
                        page = pageNum + 1;
                        int loadedCount = (pageNum - 1) * pageSize + list.size();
                        getView().updateMessageList(true, isGetMore, list, loadedCount >= bean.getCount());
                    }

                    @Override
                    public void onRealFailure(Throwable throwable) {
                        BCLLog.d(throwable.getMessage());
                        if (getView() == null) {
                            return;
                        }
                        getView().showToast(R.string.message_get_fail);
                        getView().updateMessageList(false, isGetMore, new ArrayList<MessageBean>(), false);
                    }
                }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void readAll(final List<MessageBean> messageList) {
        if (getContext() == null) {
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("readAll", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (getView() != null) {
            getView().showLoading();
        }
        MessageWebManagerImpl.readMessage(getContext(), CBGApiManager.getInstance().getFullUrlByResourceId("user_readMessage"),
                jsonObj.toString(), new RequestListener<BaseBean>() {
                    @Override
                    public void onRealSuccess(int code, BaseBean bean) {
                        queryUnReadMessageCount();
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        for (MessageBean messageBean : messageList) {
                            if (messageBean.getReadStatus() != 1) {
                                messageBean.setReadStatus(1);
                                getView().refreshList(messageBean);
                            }
                        }
                    }

                    @Override
                    public void onRealFailure(Throwable throwable) {
                        BCLLog.d(throwable.getMessage());
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showToast(R.string.message_read_fail);
                        }
                    }
                }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void queryUnReadMessageCount() {
        if (getContext() != null) {
            queryUnReadMessageCount(getContext());
        }
    }

    /**
     * 查询未读消息数，发给主界面的消息 tab 角标
     */
    public static void queryUnReadMessageCount(Context context) {
        MessageWebManagerImpl.queryUnReadMessageCount(context, CBGApiManager.getInstance().getFullUrlByResourceId("user_queryUnReadMessageCount"),
                "{}", new RequestListener<BaseBean>() {
                    @Override
                    public void onRealSuccess(int code, BaseBean bean) {
                        int num = bean.getContent() == null ? 0 : (int) Double.parseDouble(String.valueOf(bean.getContent()));
                        EventBus.getDefault().post(new MainTabBadgeMessage(MainTabBadgeMessage.TabIndex.Message, num, num > 0));
                    }

                    @Override
                    public void onRealFailure(Throwable throwable) {
                        BCLLog.d(throwable.getMessage());
                    }
                }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
