package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinora.mini.service.builtin.BuiltinAnalytics;
import com.prinora.mini.service.builtin.BuiltinAppInfoService;
import com.prinora.mini.service.builtin.BuiltinAppService;
import com.prinora.mini.service.builtin.BuiltinGatewayService;
import com.prinora.mini.service.builtin.BuiltinHttpServerService;
import com.prinora.mini.service.builtin.BuiltinImageService;
import com.prinora.mini.service.builtin.BuiltinLocationService;
import com.prinora.mini.service.builtin.BuiltinMediaService;
import com.prinora.mini.service.builtin.BuiltinRemoteConfig;
import com.prinora.mini.service.builtin.BuiltinRequestInterceptor;
import com.prinora.mini.service.builtin.BuiltinScanCodeService;
import com.prinora.mini.service.builtin.BuiltinShareAppDispatcher;
import com.prinora.mini.service.builtin.BuiltinUserService;

import java.util.Map;

/**
 * Group "MiniSDK": the mini program SDK's built-in services, each under its service path plus
 * "@builtin", where MiniSDK.getService looks when the app registers no service of its own for a path.
 */
public class ARouter$$Group$$MiniSDK implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/PrinoraMini/user@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinUserService.class, "/PrinoraMini/user@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/scanCode@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinScanCodeService.class, "/PrinoraMini/scanCode@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/location@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinLocationService.class, "/PrinoraMini/location@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/media@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinMediaService.class, "/PrinoraMini/media@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/image@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinImageService.class, "/PrinoraMini/image@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/shareAppDispatcher@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinShareAppDispatcher.class, "/PrinoraMini/shareAppDispatcher@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/appInfo@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinAppInfoService.class, "/PrinoraMini/appInfo@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/builtinApp@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinAppService.class, "/PrinoraMini/builtinApp@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/analytics@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinAnalytics.class, "/PrinoraMini/analytics@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/requestInterceptor@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinRequestInterceptor.class, "/PrinoraMini/requestInterceptor@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/remoteConfig@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinRemoteConfig.class, "/PrinoraMini/remoteConfig@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/gateway@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinGatewayService.class, "/PrinoraMini/gateway@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
    atlas.put("/PrinoraMini/httpServer@builtin", RouteMeta.build(RouteType.PROVIDER, BuiltinHttpServerService.class, "/PrinoraMini/httpServer@builtin", "MiniSDK", null, -1, Integer.MIN_VALUE));
  }
}
