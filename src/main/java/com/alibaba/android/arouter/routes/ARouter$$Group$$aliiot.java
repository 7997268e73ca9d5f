package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.aliiot.AliIotServiceImpl;

import java.util.Map;

/**
 * Route group aliiot, in the form ARouter's compiler gives: the app asks for the bus-code and
 * Alipay-code service at /aliiot/api (ServicePath.ALIIOT_BUS_CODE_SERVICE, ServiceManager's
 * getAliIotService and analyzerInit), and no table named the group.
 */
public class ARouter$$Group$$aliiot implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/aliiot/api", RouteMeta.build(RouteType.PROVIDER, AliIotServiceImpl.class, "/aliiot/api", "aliiot", null, -1, -2147483648));
  }
}
