package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.howear.AppServiceImpl;
import com.tormeria.howear.rewardad.RewardAdServiceImpl;

import java.util.Map;

/**
 * Route group app, in the form ARouter's compiler gives: the app asks for the reward ad service
 * at /app/rewardAd/api (ServiceManager.getRewardAdService) and for the app service at /app/api
 * (ServiceManager.getAppService), and no table named the group.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/api", RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, "/app/api", "app", null, -1, -2147483648));
    atlas.put("/app/rewardAd/api", RouteMeta.build(RouteType.PROVIDER, RewardAdServiceImpl.class, "/app/rewardad/api", "app", null, -1, -2147483648));
  }
}
