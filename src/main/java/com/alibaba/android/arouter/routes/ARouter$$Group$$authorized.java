package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.howear.WKAuthorizedActivity;

import java.util.Map;

/**
 * Group table of the app module's device authorization page (a scanned QR code opens it), in the form
 * ARouter's compiler gives the others.
 */
public class ARouter$$Group$$authorized implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/authorized/page", RouteMeta.build(RouteType.ACTIVITY, WKAuthorizedActivity.class, "/authorized/page", "authorized", null, -1, Integer.MIN_VALUE));
  }
}
