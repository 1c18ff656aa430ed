package com.dranonix.smartcommunity.workorder.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * 分派工单返回
 *
 */

public class WoOrderAssignBean extends BaseBean<Object> {
}
