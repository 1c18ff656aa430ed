/*
 * Adds the MessageServiceProvider provider route to the route map under the group
 * smartcommunity_message, separate from the message group that holds the message screens. The
 * route declares no parameters, and its stored path is the key lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranonix.smartcommunity_message.messagedetail.MessageServiceProvider;

import java.util.Map;

public class ARouter$$Group$$smartcommunity_message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/smartcommunity_message/messagedetail/MessageServiceProvider", RouteMeta.build(RouteType.PROVIDER, MessageServiceProvider.class, "/smartcommunity_message/messagedetail/messageserviceprovider", "smartcommunity_message", null, -1, -2147483648));
  }
}
