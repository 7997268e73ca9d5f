package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.feature.livevideo.LiveServiceImpl;

import java.util.Map;

/**
 * Provider table of the featurelivevideo module, in the form ARouter's compiler gives: the live
 * call service found by its interface.
 */
public class ARouter$$Providers$$featurelivevideo implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.api.LiveService", RouteMeta.build(RouteType.PROVIDER, LiveServiceImpl.class, "/livevideo/api", "livevideo", null, -1, -2147483648));
  }
}
