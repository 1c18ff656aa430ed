/*
 * Response type whose BaseBean payload is one REEventDetailBean.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class REQueryEventDetailBean extends BaseBean<REEventDetailBean> {
}
