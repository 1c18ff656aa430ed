/*
 * Registers RemoteDoorServiceProvider as a PROVIDER route at
 * "/remotedoor/RemoteDoorServiceProvider" in the remotedoor group, kept apart from the remote
 * group's activity routes. The route declares no parameters, and its stored path is the key
 * lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity_remotedoor.RemoteDoorServiceProvider;

import java.util.Map;

public class ARouter$$Group$$remotedoor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/remotedoor/RemoteDoorServiceProvider", RouteMeta.build(RouteType.PROVIDER, RemoteDoorServiceProvider.class, "/remotedoor/remotedoorserviceprovider", "remotedoor", null, -1, -2147483648));
  }
}
