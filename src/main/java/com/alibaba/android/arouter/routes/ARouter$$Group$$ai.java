package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.ai.AiServiceImpl;

import java.util.Map;

/**
 * Single-entry group "ai"; its only route is a provider, so it resolves to a service object rather
 * than a screen.
 */
public class ARouter$$Group$$ai implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE are the library's unset defaults; null means no
    // injectable parameter types are declared.
    atlas.put("/ai/api", RouteMeta.build(RouteType.PROVIDER, AiServiceImpl.class, "/ai/api", "ai", null, -1, Integer.MIN_VALUE));
  }
}
