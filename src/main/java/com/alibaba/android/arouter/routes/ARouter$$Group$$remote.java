/*
 * Registers the remote group's four activity routes into the given map: the remote door list,
 * barcode open, direct open and dynamic code screens. The barcode and direct open routes declare
 * deviceType and deviceCode with code 8. The barcode route also adds communityId and apartmentId.
 * The list and dynamic code routes pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity_remotedoor.business.barcodeopen.BarcodeOpenDoorActivity;
import com.dranonix.smartcommunity_remotedoor.business.directopen.DirectOpenDoorActivity;
import com.dranonix.smartcommunity_remotedoor.business.dynamiccode.DynamicCodeActivity;
import com.dranonix.smartcommunity_remotedoor.business.remotedoorlist.RemoteDoorListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The group name "remote" is separate from the "remotedoor" group, which holds
 * RemoteDoorServiceProvider. loadInto here adds no entry under that group.
 */
public class ARouter$$Group$$remote implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/remote/RemoteDoorListActivity", RouteMeta.build(RouteType.ACTIVITY, RemoteDoorListActivity.class, "/remote/remotedoorlistactivity", "remote", null, -1, -2147483648));
    atlas.put("/remote/barcodeopen/BarcodeOpenDoorActivity", RouteMeta.build(RouteType.ACTIVITY, BarcodeOpenDoorActivity.class, "/remote/barcodeopen/barcodeopendooractivity", "remote", new HashMap<String, Integer>() {{put("deviceType", 8); put("deviceCode", 8); put("communityId", 8); put("apartmentId", 8); }}, -1, -2147483648));
    atlas.put("/remote/directopen/DirectOpenDoorActivity", RouteMeta.build(RouteType.ACTIVITY, DirectOpenDoorActivity.class, "/remote/directopen/directopendooractivity", "remote", new HashMap<String, Integer>() {{put("deviceType", 8); put("deviceCode", 8); }}, -1, -2147483648));
    atlas.put("/remote/dynamiccode/DynamicCodeActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicCodeActivity.class, "/remote/dynamiccode/dynamiccodeactivity", "remote", null, -1, -2147483648));
  }
}
