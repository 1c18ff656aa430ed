/*
 * Registers the main group's only route, the MainTabActivity screen, into the route map handed to
 * loadInto. It declares no parameters and passes -1 and Integer.MIN_VALUE as its last two
 * arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.main.view.MainTabActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/MainTabActivity", RouteMeta.build(RouteType.ACTIVITY, MainTabActivity.class, "/main/maintabactivity", "main", null, -1, -2147483648));
  }
}
