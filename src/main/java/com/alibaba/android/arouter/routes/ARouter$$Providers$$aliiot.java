package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.aliiot.AliIotServiceImpl;

import java.util.Map;

/**
 * Provider table of the aliiot module, in the form ARouter's compiler gives: the bus-code service
 * found by its interface.
 */
public class ARouter$$Providers$$aliiot implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.api.AliIotService", RouteMeta.build(RouteType.PROVIDER, AliIotServiceImpl.class, "/aliiot/api", "aliiot", null, -1, -2147483648));
  }
}
