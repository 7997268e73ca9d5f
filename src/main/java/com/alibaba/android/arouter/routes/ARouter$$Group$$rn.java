package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.howear.rn.RnServiceImpl;

import java.util.Map;

/**
 * Route group rn, in the form ARouter's compiler gives: ServiceManager asks for the React Native
 * service at /rn/api (ServicePath), and no table named the group.
 */
public class ARouter$$Group$$rn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rn/api", RouteMeta.build(RouteType.PROVIDER, RnServiceImpl.class, "/rn/api", "rn", null, -1, -2147483648));
  }
}
