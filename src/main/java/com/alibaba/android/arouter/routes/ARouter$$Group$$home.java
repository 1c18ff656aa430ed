/*
 * Registers the home group into the route map passed to loadInto. It adds one fragment route for
 * the home page and two activity routes for notice detail and notice list, and each activity route
 * declares one parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.home.business.homepage.view.HomePageFragment;
import com.dranonix.smartcommunity.home.business.noticedetail.view.NoticeDetailActivity;
import com.dranonix.smartcommunity.home.business.noticelist.view.NoticeListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This entry uses RouteType.FRAGMENT rather than ACTIVITY. Its key "/home/HomePageFragment" is
    // stored lowercased as "/home/homepagefragment".
    atlas.put("/home/HomePageFragment", RouteMeta.build(RouteType.FRAGMENT, HomePageFragment.class, "/home/homepagefragment", "home", null, -1, -2147483648));
    atlas.put("/home/noticedetail/NoticeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/home/noticedetail/noticedetailactivity", "home", new HashMap<String, Integer>() {{put("noticeId", 8); }}, -1, -2147483648));
    // mNoticeInfos is recorded with code 9, unlike the code 8 that noticeId uses above.
    atlas.put("/home/noticelist/NoticeListActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeListActivity.class, "/home/noticelist/noticelistactivity", "home", new HashMap<String, Integer>() {{put("mNoticeInfos", 9); }}, -1, -2147483648));
  }
}
