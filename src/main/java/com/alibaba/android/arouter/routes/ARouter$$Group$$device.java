/*
 * Registers four PROVIDER routes in group "device" for the management, OTA, transfer and headset
 * service classes. Each is keyed "/device/<name>/api", and the stored path equals the key since
 * none has capitals.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.device.DeviceOtaServiceImpl;
import com.tormeria.module.device.DeviceServiceImpl;
import com.tormeria.module.device.DeviceTransServiceImpl;
import com.tormeria.module.device.HeadsetServiceImpl;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key segment "manager" maps to DeviceServiceImpl; the key cannot be worked out from the class
    // name alone.
    atlas.put("/device/manager/api", RouteMeta.build(RouteType.PROVIDER, DeviceServiceImpl.class, "/device/manager/api", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/ota/api", RouteMeta.build(RouteType.PROVIDER, DeviceOtaServiceImpl.class, "/device/ota/api", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/transfer/api", RouteMeta.build(RouteType.PROVIDER, DeviceTransServiceImpl.class, "/device/transfer/api", "device", null, -1, Integer.MIN_VALUE));
    // Headset comes after transfer rather than in key order; keyed lookups are unaffected.
    atlas.put("/device/headset/api", RouteMeta.build(RouteType.PROVIDER, HeadsetServiceImpl.class, "/device/headset/api", "device", null, -1, Integer.MIN_VALUE));
  }
}
