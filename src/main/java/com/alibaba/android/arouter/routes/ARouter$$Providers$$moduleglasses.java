package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.module.glasses.GlassesImpl;

import java.util.Map;

/**
 * Provider table of the moduleglasses module, in the form ARouter's compiler gives: the glasses
 * service found by its interface.
 */
public class ARouter$$Providers$$moduleglasses implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.api.GlassesAiService", RouteMeta.build(RouteType.PROVIDER, GlassesImpl.class, "/glasses/api", "glasses", null, -1, -2147483648));
  }
}
