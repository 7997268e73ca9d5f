package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the featuredevice module: hands ARouter the groups that module's routes are in, in the form
 * ARouter's compiler gives the other modules' root tables.
 */
public class ARouter$$Root$$featuredevice implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("devicePage", ARouter$$Group$$devicePage.class);
    routes.put("music", ARouter$$Group$$music.class);
    routes.put("local", ARouter$$Group$$local.class);
  }
}
