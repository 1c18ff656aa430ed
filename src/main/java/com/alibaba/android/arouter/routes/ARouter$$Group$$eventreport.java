/*
 * Fills the route map handed to loadInto with the eventreport group's five activity routes: report
 * entry, event detail, evaluation, report record and commit-success screens. loadInto only adds
 * entries, so the caller owns the map, and entries already in it stay unless a key here replaces
 * them. Three routes declare a workOrderId parameter, each with the same integer code 8. The
 * record and report-entry routes pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.eventreport.business.addreport.view.REReportEventActivity;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.view.REEventDetailActivity;
import com.dranonix.smartcommunity.eventreport.business.repairevaluate.view.REEventEvaluationActivity;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.view.REReportRecordActivity;
import com.dranonix.smartcommunity.eventreport.business.reportsuccess.view.REEventCommitSuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$eventreport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/eventreport/addreport/REReportEventActivity", RouteMeta.build(RouteType.ACTIVITY, REReportEventActivity.class, "/eventreport/addreport/rereporteventactivity", "eventreport", null, -1, -2147483648));
    // The parameter map is an anonymous HashMap subclass whose instance initializer runs put, so a
    // new map is built on every loadInto call. workOrderId carries code 8 here and in the
    // evaluation and success routes below, which keeps the three entries consistent.
    atlas.put("/eventreport/eventdetail/REEventDetailActivity", RouteMeta.build(RouteType.ACTIVITY, REEventDetailActivity.class, "/eventreport/eventdetail/reeventdetailactivity", "eventreport", new HashMap<String, Integer>() {{put("workOrderId", 8); }}, -1, -2147483648));
    atlas.put("/eventreport/repairevaluate/REEventEvaluationActivity", RouteMeta.build(RouteType.ACTIVITY, REEventEvaluationActivity.class, "/eventreport/repairevaluate/reeventevaluationactivity", "eventreport", new HashMap<String, Integer>() {{put("workOrderId", 8); }}, -1, -2147483648));
    atlas.put("/eventreport/reportrecord/REReportRecordActivity", RouteMeta.build(RouteType.ACTIVITY, REReportRecordActivity.class, "/eventreport/reportrecord/rereportrecordactivity", "eventreport", null, -1, -2147483648));
    atlas.put("/eventreport/reportsuccess/REEventCommitSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, REEventCommitSuccessActivity.class, "/eventreport/reportsuccess/reeventcommitsuccessactivity", "eventreport", new HashMap<String, Integer>() {{put("workOrderId", 8); }}, -1, -2147483648));
  }
}
