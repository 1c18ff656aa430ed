package com.dranonix.smartcommunity.home.bean.web;

/**
 * 公告详情；详情以网页显示(NoticeDetailActivity)，不读其字段
 */
public class HomeNoticeDetailBean {
}
