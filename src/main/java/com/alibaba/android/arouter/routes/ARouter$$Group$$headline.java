/*
 * Adds one PROVIDER route, "/headline/api" backed by HeadlineServiceImpl, in group "headline".
 * This group is distinct from "headlinespage", where the headline activities are registered.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.headline.HeadlineServiceImpl;

import java.util.Map;

public class ARouter$$Group$$headline implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/headline/api", RouteMeta.build(RouteType.PROVIDER, HeadlineServiceImpl.class, "/headline/api", "headline", null, -1, Integer.MIN_VALUE));
  }
}
