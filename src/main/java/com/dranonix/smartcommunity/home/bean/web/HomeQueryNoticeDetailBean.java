/*
 * Typed response wrapper whose BaseBean payload is a single HomeNoticeDetailBean.
 */
package com.dranonix.smartcommunity.home.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class HomeQueryNoticeDetailBean extends BaseBean<HomeNoticeDetailBean>{

}
