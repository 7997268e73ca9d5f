/*
 * Registers four PROVIDER routes in group "data", one service class each for event, health, sport
 * and user data. They are keyed by three-segment paths such as "/data/health/api". The middle
 * segment picks the service while the group stays "data", so all four are loaded together when the
 * group is.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.data.EventDataServiceImpl;
import com.tormeria.module.data.HealthDataServiceImpl;
import com.tormeria.module.data.SportDataServiceImpl;
import com.tormeria.module.data.UserDataServiceImpl;

import java.util.Map;

public class ARouter$$Group$$data implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/data/event/api", RouteMeta.build(RouteType.PROVIDER, EventDataServiceImpl.class, "/data/event/api", "data", null, -1, Integer.MIN_VALUE));
    atlas.put("/data/health/api", RouteMeta.build(RouteType.PROVIDER, HealthDataServiceImpl.class, "/data/health/api", "data", null, -1, Integer.MIN_VALUE));
    atlas.put("/data/sport/api", RouteMeta.build(RouteType.PROVIDER, SportDataServiceImpl.class, "/data/sport/api", "data", null, -1, Integer.MIN_VALUE));
    // The key segment is "users", plural, while the class is UserDataServiceImpl.
    atlas.put("/data/users/api", RouteMeta.build(RouteType.PROVIDER, UserDataServiceImpl.class, "/data/users/api", "data", null, -1, Integer.MIN_VALUE));
  }
}
