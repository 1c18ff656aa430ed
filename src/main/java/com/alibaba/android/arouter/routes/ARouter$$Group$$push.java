/*
 * Registers PushProvider under "/push/PushProvider" in the push group as a RouteType.PROVIDER
 * route, not an activity or fragment, with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.push.PushProvider;

import java.util.Map;

public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/PushProvider", RouteMeta.build(RouteType.PROVIDER, PushProvider.class, "/push/pushprovider", "push", null, -1, -2147483648));
  }
}
