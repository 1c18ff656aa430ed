/*
 * Adds the choosecommunity group's city and community selection screens to the route map given to
 * loadInto. Neither route declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.choosecommunity.business.view.CCSelectCityActivity;
import com.dranonix.smartcommunity.choosecommunity.business.view.CCSelectCommunityActivity;

import java.util.Map;

public class ARouter$$Group$$choosecommunity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument matches the first path segment, as it does in every entry shown here.
    // Map.put replaces any earlier entry that has the same key.
    atlas.put("/choosecommunity/CCSelectCityActivity", RouteMeta.build(RouteType.ACTIVITY, CCSelectCityActivity.class, "/choosecommunity/ccselectcityactivity", "choosecommunity", null, -1, -2147483648));
    atlas.put("/choosecommunity/CCSelectCommunityActivity", RouteMeta.build(RouteType.ACTIVITY, CCSelectCommunityActivity.class, "/choosecommunity/ccselectcommunityactivity", "choosecommunity", null, -1, -2147483648));
  }
}
