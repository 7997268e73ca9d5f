package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the mini program SDK and the app's services for it: hands ARouter the groups of
 * their routes, in the form ARouter's compiler gives the other modules' root tables.
 */
public class ARouter$$Root$$prinoramini implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MiniSDK", ARouter$$Group$$MiniSDK.class);
    routes.put("PrinoraMini", ARouter$$Group$$PrinoraMini.class);
  }
}
