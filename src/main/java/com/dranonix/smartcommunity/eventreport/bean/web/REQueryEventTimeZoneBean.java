/*
 * Response type whose BaseBean payload is a list of REEventTimeZoneBean.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

public class REQueryEventTimeZoneBean extends BaseBean<List<REEventTimeZoneBean>> {
}
