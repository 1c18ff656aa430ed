/*
 * Loads the house group's nine activity routes into the given route map. They cover the add-house
 * application, adding persons, choosing a house, the house and person lists, renewal, and the
 * gate, unit and house selection screens. Each put pairs a mixed-case path key with a RouteMeta
 * holding the target class, the lowercased path, the group "house", an optional parameter map, and
 * the values -1 and Integer.MIN_VALUE (-2147483648). Parameter maps name the values a route
 * declares, each tagged with an integer code. The selection routes share names such as gateBean
 * and quarterName, with matching codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.house.business.addhouse.view.HMAddHouseApplicationActivity;
import com.dranonix.smartcommunity.house.business.addperson.view.HMHouseAddPersonActivity;
import com.dranonix.smartcommunity.house.business.choosehouse.view.HMChooseHouseActivity;
import com.dranonix.smartcommunity.house.business.houselist.view.HMHouseListActivity;
import com.dranonix.smartcommunity.house.business.personlist.view.HMHousePersolListActivity;
import com.dranonix.smartcommunity.house.business.renewal.view.HMRenewalViewActivity;
import com.dranonix.smartcommunity.house.business.selecthouse.view.SelectGateActivity;
import com.dranonix.smartcommunity.house.business.selecthouse.view.SelectHouseActivity;
import com.dranonix.smartcommunity.house.business.selecthouse.view.SelectUnitsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$house implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Three parameters are declared here. HashMap keeps no order, so the listing order carries no
    // meaning. hmHousePersonInfo and houseDetailBean share code 10, while personId uses 8.
    atlas.put("/house/addhouse/HMAddHouseApplicationActivity", RouteMeta.build(RouteType.ACTIVITY, HMAddHouseApplicationActivity.class, "/house/addhouse/hmaddhouseapplicationactivity", "house", new HashMap<String, Integer>() {{put("hmHousePersonInfo", 10); put("personId", 8); put("houseDetailBean", 10); }}, -1, -2147483648));
    atlas.put("/house/addperson/HMHouseAddPersonActivity", RouteMeta.build(RouteType.ACTIVITY, HMHouseAddPersonActivity.class, "/house/addperson/hmhouseaddpersonactivity", "house", null, -1, -2147483648));
    atlas.put("/house/choosehouse/HMChooseHouseActivity", RouteMeta.build(RouteType.ACTIVITY, HMChooseHouseActivity.class, "/house/choosehouse/hmchoosehouseactivity", "house", new HashMap<String, Integer>() {{put("houseDetailBean", 10); }}, -1, -2147483648));
    atlas.put("/house/houselist/HMHouseListActivity", RouteMeta.build(RouteType.ACTIVITY, HMHouseListActivity.class, "/house/houselist/hmhouselistactivity", "house", null, -1, -2147483648));
    // auditType carries code 3, a different code from houseId's 8. The key and class name
    // HMHousePersolListActivity are used exactly as spelled, and the stored path is their
    // lowercased form.
    atlas.put("/house/personlist/HMHousePersolListActivity", RouteMeta.build(RouteType.ACTIVITY, HMHousePersolListActivity.class, "/house/personlist/hmhousepersollistactivity", "house", new HashMap<String, Integer>() {{put("houseId", 8); put("auditType", 3); }}, -1, -2147483648));
    atlas.put("/house/renewal/HMRenewalViewActivity", RouteMeta.build(RouteType.ACTIVITY, HMRenewalViewActivity.class, "/house/renewal/hmrenewalviewactivity", "house", null, -1, -2147483648));
    atlas.put("/house/selecthouse/SelectGateActivity", RouteMeta.build(RouteType.ACTIVITY, SelectGateActivity.class, "/house/selecthouse/selectgateactivity", "house", null, -1, -2147483648));
    // SelectHouseActivity declares unitBean on top of the gateBean and quarterName that
    // SelectUnitsActivity declares below, with the same codes 10 and 8.
    atlas.put("/house/selecthouse/SelectHouseActivity", RouteMeta.build(RouteType.ACTIVITY, SelectHouseActivity.class, "/house/selecthouse/selecthouseactivity", "house", new HashMap<String, Integer>() {{put("unitBean", 10); put("quarterName", 8); put("gateBean", 10); }}, -1, -2147483648));
    atlas.put("/house/selecthouse/SelectUnitsActivity", RouteMeta.build(RouteType.ACTIVITY, SelectUnitsActivity.class, "/house/selecthouse/selectunitsactivity", "house", new HashMap<String, Integer>() {{put("quarterName", 8); put("gateBean", 10); }}, -1, -2147483648));
  }
}
