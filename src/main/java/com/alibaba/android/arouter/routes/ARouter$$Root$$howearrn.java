package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the React Native host: hands ARouter the group its route is in, in the form
 * ARouter's compiler gives the other modules' root tables.
 */
public class ARouter$$Root$$howearrn implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("rn", ARouter$$Group$$rn.class);
  }
}
