/*
 * Response type whose BaseBean payload is a list of REEventTypeBean.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

public class REQueryEventTypeBean extends BaseBean<List<REEventTypeBean>> {
}
