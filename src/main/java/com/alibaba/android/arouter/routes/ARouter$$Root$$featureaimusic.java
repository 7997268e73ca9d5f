package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The AI music module's root table, in the form of the generated ones (see ARouter$$Group$$aimusic).
 */
public class ARouter$$Root$$featureaimusic implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("aimusic", ARouter$$Group$$aimusic.class);
  }
}
