/*
 * Registers the vehicle group's four activity routes into the supplied route map: add car, brand
 * selection, vehicle detail and vehicle management. The add-car route declares hmHouseListBean
 * with code 10, the detail route declares plateNo, auditStatus and carId, and the other two pass
 * null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.vehicle.business.addvehicle.view.VMAddCarActivity;
import com.dranonix.smartcommunity.vehicle.business.selectbrand.view.VMSelectBrandActivity;
import com.dranonix.smartcommunity.vehicle.business.vehicledetail.view.VMVehicleDetailActivity;
import com.dranonix.smartcommunity.vehicle.business.vehiclelist.view.VMVehicleManagementActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$vehicle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vehicle/addvehicle/VMAddCarActivity", RouteMeta.build(RouteType.ACTIVITY, VMAddCarActivity.class, "/vehicle/addvehicle/vmaddcaractivity", "vehicle", new HashMap<String, Integer>() {{put("hmHouseListBean", 10); }}, -1, -2147483648));
    atlas.put("/vehicle/selectbrand/VMSelectBrandActivity", RouteMeta.build(RouteType.ACTIVITY, VMSelectBrandActivity.class, "/vehicle/selectbrand/vmselectbrandactivity", "vehicle", null, -1, -2147483648));
    // plateNo and carId use code 8 while auditStatus uses 3, the same pairing of codes that
    // houseId and auditType have on the house person-list route.
    atlas.put("/vehicle/vehicledetail/VMVehicleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, VMVehicleDetailActivity.class, "/vehicle/vehicledetail/vmvehicledetailactivity", "vehicle", new HashMap<String, Integer>() {{put("plateNo", 8); put("auditStatus", 3); put("carId", 8); }}, -1, -2147483648));
    atlas.put("/vehicle/vehiclelist/VMVehicleManagementActivity", RouteMeta.build(RouteType.ACTIVITY, VMVehicleManagementActivity.class, "/vehicle/vehiclelist/vmvehiclemanagementactivity", "vehicle", null, -1, -2147483648));
  }
}
