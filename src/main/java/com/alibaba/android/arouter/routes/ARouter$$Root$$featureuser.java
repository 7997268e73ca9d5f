package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the featureuser module: hands ARouter the groups that module's routes are in, in the form
 * ARouter's compiler gives the other modules' root tables.
 */
public class ARouter$$Root$$featureuser implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("userPage", ARouter$$Group$$userPage.class);
  }
}
