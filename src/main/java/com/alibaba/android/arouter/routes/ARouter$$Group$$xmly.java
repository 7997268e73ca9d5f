package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.xmly.XmlyServiceImpl;

import java.util.Map;

/**
 * Route group xmly, in the form ARouter's compiler gives: the app asks for the listening service at
 * /xmly/api (ServiceManager.getXmlyService), and no table named the group.
 */
public class ARouter$$Group$$xmly implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xmly/api", RouteMeta.build(RouteType.PROVIDER, XmlyServiceImpl.class, "/xmly/api", "xmly", null, -1, -2147483648));
  }
}
