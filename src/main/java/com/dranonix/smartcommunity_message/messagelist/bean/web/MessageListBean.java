package com.dranonix.smartcommunity_message.messagelist.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * 消息列表（一页），count 为消息总数
 */
public class MessageListBean extends BaseBean<List<MessageBean>> {
}
