/*
 * Adds one PROVIDER route, "/energy/api" backed by EnergyServiceImpl, in group "energy", with no
 * parameter-type map, priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.energy.EnergyServiceImpl;

import java.util.Map;

public class ARouter$$Group$$energy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/energy/api", RouteMeta.build(RouteType.PROVIDER, EnergyServiceImpl.class, "/energy/api", "energy", null, -1, Integer.MIN_VALUE));
  }
}
