package com.dranonix.smartcommunity.vehicle.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * des: 车辆列表实体bean
 * <p>
 */
public class VMQueryVehicleListBean extends BaseBean<List<VMVehicleListBean>> {

}
