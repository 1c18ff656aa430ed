package com.dranonix.smartcommunity.choosecommunity.bean.web;

import com.dranonix.cbgusermoudle.bean.LoginBean;
import com.dranonix.commonlib.bean.BaseBean;

/**
 * des: 切换默认小区的返回：新的默认小区（defaultQuarter）与我的小区表（quarterMap）
 */
public class CCSwitchQuarterOutputBean extends BaseBean<LoginBean> {
}
