/*
 * Adds one PROVIDER route, "/ble/watch/api" backed by BleWatchServiceImpl, to the router's table.
 * The key has three segments, but its group is the single name "ble".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.ble.BleWatchServiceImpl;

import java.util.Map;

public class ARouter$$Group$$ble implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ble/watch/api", RouteMeta.build(RouteType.PROVIDER, BleWatchServiceImpl.class, "/ble/watch/api", "ble", null, -1, Integer.MIN_VALUE));
  }
}
