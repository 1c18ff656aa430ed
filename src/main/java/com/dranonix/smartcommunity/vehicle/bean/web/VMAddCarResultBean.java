package com.dranonix.smartcommunity.vehicle.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * des: 添加车辆结果bean
 * <p>
 */
public class VMAddCarResultBean extends BaseBean<Object> {

}
