package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.module.aipay.AiPayServiceImpl;

import java.util.Map;

/**
 * Provider table of the moduleaipay module, in the form ARouter's compiler gives: the AI energy
 * service found by its interface.
 */
public class ARouter$$Providers$$moduleaipay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.api.AiPayService", RouteMeta.build(RouteType.PROVIDER, AiPayServiceImpl.class, "/aipay/api", "aipay", null, -1, -2147483648));
  }
}
