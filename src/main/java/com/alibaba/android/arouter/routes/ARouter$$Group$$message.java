/*
 * Adds the message group's detail activity and list fragment to the supplied route map. The detail
 * route declares four parameters, date, noticeRelationId, title and content, all with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity_message.messagedetail.MessageDetailActivity;
import com.dranonix.smartcommunity_message.messagelist.business.view.MessageListFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The "messagelist" path segment comes from this key, not from the class's messagedetail
    // package, so both routes sit under "/message/messagelist/".
    atlas.put("/message/messagelist/MessageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/message/messagelist/messagedetailactivity", "message", new HashMap<String, Integer>() {{put("date", 8); put("noticeRelationId", 8); put("title", 8); put("content", 8); }}, -1, -2147483648));
    atlas.put("/message/messagelist/MessageListFragment", RouteMeta.build(RouteType.FRAGMENT, MessageListFragment.class, "/message/messagelist/messagelistfragment", "message", null, -1, -2147483648));
  }
}
