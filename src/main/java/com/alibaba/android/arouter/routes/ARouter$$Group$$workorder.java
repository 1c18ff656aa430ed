/*
 * Registers the four work-order activities in ARouter's route table. loadInto puts one RouteMeta
 * per route into the caller's atlas map, keyed by the path exactly as written. Each RouteMeta
 * carries the activity class, the lower-cased path and the group "workorder". Two routes declare
 * their expected extras in a map, and the other two pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.workorder.business.addassign.view.WOAddAssignActivity;
import com.dranonix.smartcommunity.workorder.business.assignlist.view.WOAssignListActivity;
import com.dranonix.smartcommunity.workorder.business.wolist.view.WOHandleWorkOrderActivity;
import com.dranonix.smartcommunity.workorder.business.wolist.view.WOWorkOrderListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$workorder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key must match the path callers navigate with character for character; only the path
    // stored inside RouteMeta is lower-cased.
    atlas.put("/workorder/WOWordOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, WOWorkOrderListActivity.class, "/workorder/wowordorderlistactivity", "workorder", null, -1, -2147483648));
    // Double-brace initialization builds an anonymous HashMap subclass whose keys are the names of
    // the extras this route accepts.
    atlas.put("/workorder/addassign/WOAddAssignActivity", RouteMeta.build(RouteType.ACTIVITY, WOAddAssignActivity.class, "/workorder/addassign/woaddassignactivity", "workorder", new HashMap<String, Integer>() {{put("workOrderId", 8); put("workOrderNum", 8); }}, -1, -2147483648));
    atlas.put("/workorder/assignlist/WOAssignListActivity", RouteMeta.build(RouteType.ACTIVITY, WOAssignListActivity.class, "/workorder/assignlist/woassignlistactivity", "workorder", null, -1, -2147483648));
    atlas.put("/workorder/wolist/WOHandleWorkOrderActivity", RouteMeta.build(RouteType.ACTIVITY, WOHandleWorkOrderActivity.class, "/workorder/wolist/wohandleworkorderactivity", "workorder", new HashMap<String, Integer>() {{put("workOrderId", 8); }}, -1, -2147483648));
  }
}
