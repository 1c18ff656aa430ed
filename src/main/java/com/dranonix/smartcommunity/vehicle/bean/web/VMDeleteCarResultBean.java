package com.dranonix.smartcommunity.vehicle.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * des: 删除车辆结果bean
 * <p>
 */
public class VMDeleteCarResultBean extends BaseBean<Object> {

}
