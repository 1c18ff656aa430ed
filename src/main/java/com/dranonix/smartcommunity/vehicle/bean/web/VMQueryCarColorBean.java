package com.dranonix.smartcommunity.vehicle.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * des: 查询车牌颜色 bean
 * <p>
 */
public class VMQueryCarColorBean extends BaseBean<List<VMCarColorBean>> {

}
