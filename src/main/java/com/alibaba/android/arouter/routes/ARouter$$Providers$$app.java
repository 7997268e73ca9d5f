package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.howear.AppServiceImpl;
import com.tormeria.howear.rewardad.RewardAdServiceImpl;

import java.util.Map;

/**
 * Provider table of the app module, in the form ARouter's compiler gives: the reward ad service
 * and the app service found by their interfaces.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.api.AppService", RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, "/app/api", "app", null, -1, -2147483648));
    providers.put("com.tormeria.commponent.module.ad.RewardAdService", RouteMeta.build(RouteType.PROVIDER, RewardAdServiceImpl.class, "/app/rewardad/api", "app", null, -1, -2147483648));
  }
}
