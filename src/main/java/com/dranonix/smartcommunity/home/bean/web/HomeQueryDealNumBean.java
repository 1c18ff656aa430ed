/*
 * Typed response wrapper whose BaseBean payload is a list of HomeDealNumBean.
 */
package com.dranonix.smartcommunity.home.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

public class HomeQueryDealNumBean extends BaseBean<List<HomeDealNumBean>> {

}
