/*
 * Adds one route to the router's table: "/ap/api" as a PROVIDER backed by ApServiceImpl in group
 * "ap", with no parameter-type map, priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.ap.ApServiceImpl;

import java.util.Map;

public class ARouter$$Group$$ap implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ap/api", RouteMeta.build(RouteType.PROVIDER, ApServiceImpl.class, "/ap/api", "ap", null, -1, Integer.MIN_VALUE));
  }
}
