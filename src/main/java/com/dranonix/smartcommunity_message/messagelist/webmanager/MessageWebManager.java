/*
 * Declares the network calls for the message module: listing messages, marking a message read and
 * counting unread messages, each given a URL, a request bean and headers.
 */
package com.dranonix.smartcommunity_message.messagelist.webmanager;

import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageListBean;

import java.util.HashMap;

/**
 * 该类用于规定主要功能模块相关的网络接口
 *
 */
public interface MessageWebManager {



    void queryMessageList(final String url, final MessageListBean messageListBean, final HashMap<String, String> headers);

    void readMessage(String url, BaseBean baseBean, HashMap<String, String> headers);

    void queryUnReadMessageCount(String url, BaseBean baseBean, HashMap<String, String> headers);
}
