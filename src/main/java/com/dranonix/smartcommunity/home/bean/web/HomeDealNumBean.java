package com.dranonix.smartcommunity.home.bean.web;

/**
 * 待处理工单(repair_queryWorkOrder 的一项)；首页只用返回的数量(count)，不读其字段
 */
public class HomeDealNumBean {
}
