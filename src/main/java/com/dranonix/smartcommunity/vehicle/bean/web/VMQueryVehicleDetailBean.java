package com.dranonix.smartcommunity.vehicle.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * des: 车辆明细bean
 * <p>
 */
public class VMQueryVehicleDetailBean extends BaseBean<VMVehicleDetailBean> {

}
