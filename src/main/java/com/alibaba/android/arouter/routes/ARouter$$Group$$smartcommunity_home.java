/*
 * Adds one provider route, HomeServiceProvider, under the three-segment key
 * "/smartcommunity_home/main/HomeServiceProvider". Its group is the first segment,
 * smartcommunity_home, and the stored path is the same key lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.main.HomeServiceProvider;

import java.util.Map;

public class ARouter$$Group$$smartcommunity_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/smartcommunity_home/main/HomeServiceProvider", RouteMeta.build(RouteType.PROVIDER, HomeServiceProvider.class, "/smartcommunity_home/main/homeserviceprovider", "smartcommunity_home", null, -1, -2147483648));
  }
}
