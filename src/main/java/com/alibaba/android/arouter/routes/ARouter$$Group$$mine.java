/*
 * Registers the mine group's about activity, mine page fragment and web view activity, all added
 * to the route map passed to loadInto. Only the web view route declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity.mine.business.minepage.view.MineAboutActivity;
import com.dranonix.smartcommunity.mine.business.minepage.view.MinePageFragment;
import com.dranonix.smartcommunity.mine.business.minepage.view.MineWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/MineAboutActivity", RouteMeta.build(RouteType.ACTIVITY, MineAboutActivity.class, "/mine/mineaboutactivity", "mine", null, -1, -2147483648));
    // This is the only mine entry that uses RouteType.FRAGMENT. Its key "/mine/MinePageFragment"
    // is stored as the lowercased path "/mine/minepagefragment".
    atlas.put("/mine/MinePageFragment", RouteMeta.build(RouteType.FRAGMENT, MinePageFragment.class, "/mine/minepagefragment", "mine", null, -1, -2147483648));
    // title and url are both recorded with code 8.
    atlas.put("/mine/MineWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, MineWebViewActivity.class, "/mine/minewebviewactivity", "mine", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
