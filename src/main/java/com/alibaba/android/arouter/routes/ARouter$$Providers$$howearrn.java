package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.howear.rn.RnServiceImpl;

import java.util.Map;

/**
 * Provider table of the React Native host, in the form ARouter's compiler gives: the RN service
 * found by its interface.
 */
public class ARouter$$Providers$$howearrn implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.api.RnService", RouteMeta.build(RouteType.PROVIDER, RnServiceImpl.class, "/rn/api", "rn", null, -1, -2147483648));
  }
}
