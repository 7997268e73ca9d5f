package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.module.xmly.XmlyServiceImpl;

import java.util.Map;

/**
 * Provider table of the modulexmly module, in the form ARouter's compiler gives: the listening
 * service found by its interface.
 */
public class ARouter$$Providers$$modulexmly implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.module.xmly.XmlyService", RouteMeta.build(RouteType.PROVIDER, XmlyServiceImpl.class, "/xmly/api", "xmly", null, -1, -2147483648));
  }
}
