package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.friend.BizFriendServiceImpl;
import com.tormeria.feature.friend.activity.FriendHomeActivity;

import java.util.Map;

/**
 * Group "friend": the friend home page and the friend service (the chat to the watch); the key and
 * the stored path match in case here.
 */
public class ARouter$$Group$$friend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/friend/home", RouteMeta.build(RouteType.ACTIVITY, FriendHomeActivity.class, "/friend/home", "friend", null, -1, Integer.MIN_VALUE));
    atlas.put("/friend/api", RouteMeta.build(RouteType.PROVIDER, BizFriendServiceImpl.class, "/friend/api", "friend", null, -1, Integer.MIN_VALUE));
  }
}
