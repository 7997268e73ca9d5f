package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the modulewhatsapp module: hands ARouter the group its routes are in, in the form ARouter's
 * compiler gives the other modules' root tables.
 */
public class ARouter$$Root$$modulewhatsapp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("whatsapp", ARouter$$Group$$whatsapp.class);
  }
}
