/*
 * Registers the app group's two activity routes, the launch and guide screens, into the route map
 * passed to loadInto. Each key keeps its mixed case, as in "/app/LaunchActivity", while RouteMeta
 * stores the lowercased "/app/launchactivity". A null parameter map marks a route that declares no
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.guide.GuideActivity;
import com.dranonix.smartcommunity.launch.LaunchActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/LaunchActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/app/launchactivity", "app", null, -1, -2147483648));
    atlas.put("/app/guide/guideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/app/guide/guideactivity", "app", null, -1, -2147483648));
  }
}
