package com.dranonix.smartcommunity.workorder.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * 选择处理人返回
 *
 */

public class WoQueryDealPersonBean extends BaseBean<List<WoDealPersonBean>> {
}
