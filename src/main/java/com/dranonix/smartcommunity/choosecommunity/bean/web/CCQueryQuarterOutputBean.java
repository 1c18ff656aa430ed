package com.dranonix.smartcommunity.choosecommunity.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * des: 查询小区列表的返回
 */
public class CCQueryQuarterOutputBean extends BaseBean<List<CCQueryQuarterContent>> {
}
