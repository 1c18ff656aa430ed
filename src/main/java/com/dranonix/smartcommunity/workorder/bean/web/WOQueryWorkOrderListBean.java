package com.dranonix.smartcommunity.workorder.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * 工单列表bean
 *
 */
public class WOQueryWorkOrderListBean extends BaseBean<List<WOWorkOrderListInfo>> {
}
