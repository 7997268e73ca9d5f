package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.livevideo.LiveServiceImpl;

import java.util.Map;

/**
 * Group table of livevideo, in the form ARouter's compiler gives: the live call service at the
 * path ServiceManager.getLiveService asks for (no first-commit table named the group).
 */
public class ARouter$$Group$$livevideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/livevideo/api", RouteMeta.build(RouteType.PROVIDER, LiveServiceImpl.class, "/livevideo/api", "livevideo", null, -1, -2147483648));
  }
}
