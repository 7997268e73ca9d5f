package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinora.mini.app.service.AppInfoService;
import com.prinora.mini.app.service.ExtraApiService;
import com.prinora.mini.app.service.ScanService;
import com.prinora.mini.app.service.UserService;

import java.util.Map;

/**
 * Group "PrinoraMini": the app's own services for the mini program SDK, which MiniSDK.getService
 * finds at their service paths before the SDK's built-in ones.
 */
public class ARouter$$Group$$PrinoraMini implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/PrinoraMini/appInfo", RouteMeta.build(RouteType.PROVIDER, AppInfoService.class, "/PrinoraMini/appInfo", "PrinoraMini", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/extraApi", RouteMeta.build(RouteType.PROVIDER, ExtraApiService.class, "/PrinoraMini/extraApi", "PrinoraMini", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/scanCode", RouteMeta.build(RouteType.PROVIDER, ScanService.class, "/PrinoraMini/scanCode", "PrinoraMini", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/user", RouteMeta.build(RouteType.PROVIDER, UserService.class, "/PrinoraMini/user", "PrinoraMini", null, -1, Integer.MIN_VALUE));
  }
}
