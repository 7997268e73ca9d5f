package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.aipay.AiPayServiceImpl;
import com.tormeria.module.aipay.activity.AiEnergyActivity;

import java.util.Map;

/**
 * Route group aipay, in the form ARouter's compiler gives: the app asks for the AI energy service
 * at /aipay/api (ServicePath.AI_PAY_SERVICE) and opens the energy centre at /aipay/energy
 * (PagePath.PAGE_AIPAY_ENERGY), and no table named the group.
 */
public class ARouter$$Group$$aipay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/aipay/api", RouteMeta.build(RouteType.PROVIDER, AiPayServiceImpl.class, "/aipay/api", "aipay", null, -1, -2147483648));
    atlas.put("/aipay/energy", RouteMeta.build(RouteType.ACTIVITY, AiEnergyActivity.class, "/aipay/energy", "aipay", null, -1, -2147483648));
  }
}
