package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the app module: hands ARouter the groups that module's routes are in, in the form
 * ARouter's compiler gives the other modules' root tables.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("appPage", ARouter$$Group$$appPage.class);
    routes.put("authorized", ARouter$$Group$$authorized.class);
  }
}
