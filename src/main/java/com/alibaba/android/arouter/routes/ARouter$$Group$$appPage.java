/*
 * Fills the router's table with the "/appPage/" routes, mapping each key to a RouteMeta whose
 * stored path is the key lower-cased and whose group is "apppage". loadInto only adds entries to
 * the map it is given and reads nothing back. Map.put replaces on a duplicate key, so an entry
 * already in the table under one of these keys is overwritten, and a later put of the same key
 * overwrites this one. Each entry passes the same trailing arguments: no parameter-type map,
 * priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.howear.login.LoginActivity;
import com.tormeria.howear.login.OneKeyLoginActivity;
import com.tormeria.howear.view.DevLogReceiveActivity;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.MyCaptureActivity;
import com.tormeria.howear.view.TransferPageActivity;
import com.tormeria.howear.view.app.SplashActivity;
import com.tormeria.howear.view.app.help.EditHelpActivity;
import com.tormeria.howear.view.app.setting.AboutActivity;
import com.tormeria.howear.view.app.setting.PrivacyActivity;
import com.tormeria.howear.view.app.setting.ProtocolActivity;
import com.tormeria.howear.view.app.setting.TemperatureUnitActivity;
import com.tormeria.howear.view.app.setting.UnitActivity;
import com.tormeria.howear.view.device.DeviceDetailActivity;
import com.tormeria.howear.view.healthmgr.HealthMgrSysActivity;
import com.tormeria.howear.view.newui.AllApplicationActivity;
import com.tormeria.howear.view.newui.EditApplicationActivity;
import com.tormeria.howear.view.newui.HomeSubassemblyActivity;
import com.tormeria.howear.view.newmain.home.BenefitsActivity;
import com.tormeria.howear.view.newui.sport.NewSportActivity;
import com.tormeria.howear.view.user.login.ui.ScanQrLoginActivity;
import com.tormeria.howear.view.user.login.uverify.QQLoginActivity;
import com.tormeria.howear.view.user.user.BecomeAIVIPActivity;
import com.tormeria.howear.view.user.user.BecomeVIPActivity;
import com.tormeria.howear.view.user.user.SafeActivity;

import java.util.Map;

/**
 * Every one of the routes in this group is an activity; no provider is registered under
 * appPage.
 */
public class ARouter$$Group$$appPage implements IRouteGroup {
  /**
   * The map must be non-null; a null atlas fails with a NullPointerException at the first put,
   * before any route is added. Calling this twice adds no new keys, since each key is simply
   * replaced by a fresh entry with the same values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/appPage/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/apppage/about", "apppage", null, -1, Integer.MIN_VALUE));
    // Key "/appPage/aiVip" is stored as "/apppage/aivip": lower-casing covers the whole path, the
    // group segment included.
    atlas.put("/appPage/aiVip", RouteMeta.build(RouteType.ACTIVITY, BecomeAIVIPActivity.class, "/apppage/aivip", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/benefits", RouteMeta.build(RouteType.ACTIVITY, BenefitsActivity.class, "/apppage/benefits", "apppage", null, -1, Integer.MIN_VALUE));
    // The only key in this group with a sub-segment. The group is still "apppage", and
    // lower-casing leaves "device/device_detail" unchanged because it has no capitals.
    atlas.put("/appPage/device/device_detail", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailActivity.class, "/apppage/device/device_detail", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/editui", RouteMeta.build(RouteType.ACTIVITY, EditApplicationActivity.class, "/apppage/editui", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/help", RouteMeta.build(RouteType.ACTIVITY, EditHelpActivity.class, "/apppage/help", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/homeui", RouteMeta.build(RouteType.ACTIVITY, HomeSubassemblyActivity.class, "/apppage/homeui", "apppage", null, -1, Integer.MIN_VALUE));
    // Separate from the other login keys below ("/appPage/oneKeyLogin", "/appPage/qqLogin",
    // "/appPage/qrLogin"), each of which names its own activity class.
    atlas.put("/appPage/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/apppage/login", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/apppage/main", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/newui", RouteMeta.build(RouteType.ACTIVITY, AllApplicationActivity.class, "/apppage/newui", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/oneKeyLogin", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/apppage/onekeylogin", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/privacy", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/apppage/privacy", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/protocol", RouteMeta.build(RouteType.ACTIVITY, ProtocolActivity.class, "/apppage/protocol", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/qqLogin", RouteMeta.build(RouteType.ACTIVITY, QQLoginActivity.class, "/apppage/qqlogin", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/qrLogin", RouteMeta.build(RouteType.ACTIVITY, ScanQrLoginActivity.class, "/apppage/qrlogin", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/receiveDevLog", RouteMeta.build(RouteType.ACTIVITY, DevLogReceiveActivity.class, "/apppage/receivedevlog", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/safe", RouteMeta.build(RouteType.ACTIVITY, SafeActivity.class, "/apppage/safe", "apppage", null, -1, Integer.MIN_VALUE));
    // Key "/appPage/scan" opens MyCaptureActivity; navigation uses the key, not the class name.
    atlas.put("/appPage/scan", RouteMeta.build(RouteType.ACTIVITY, MyCaptureActivity.class, "/apppage/scan", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/sportHome", RouteMeta.build(RouteType.ACTIVITY, NewSportActivity.class, "/apppage/sporthome", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/temperatureUnit", RouteMeta.build(RouteType.ACTIVITY, TemperatureUnitActivity.class, "/apppage/temperatureunit", "apppage", null, -1, Integer.MIN_VALUE));
    // Exact-key lookups treat "/appPage/transfer" and "/appPage/transferHealthManagerSys" as
    // unrelated; one being a prefix of the other has no effect.
    atlas.put("/appPage/transfer", RouteMeta.build(RouteType.ACTIVITY, TransferPageActivity.class, "/apppage/transfer", "apppage", null, -1, Integer.MIN_VALUE));
    // The key does not follow the class name HealthMgrSysActivity, so callers must use the key
    // string exactly as written here.
    atlas.put("/appPage/transferHealthManagerSys", RouteMeta.build(RouteType.ACTIVITY, HealthMgrSysActivity.class, "/apppage/transferhealthmanagersys", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/unit", RouteMeta.build(RouteType.ACTIVITY, UnitActivity.class, "/apppage/unit", "apppage", null, -1, Integer.MIN_VALUE));
    atlas.put("/appPage/vip", RouteMeta.build(RouteType.ACTIVITY, BecomeVIPActivity.class, "/apppage/vip", "apppage", null, -1, Integer.MIN_VALUE));
    // The entries above run in alphabetical key order and splash comes last; a keyed lookup finds
    // it the same wherever it is put.
    atlas.put("/appPage/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/apppage/splash", "apppage", null, -1, Integer.MIN_VALUE));
  }
}
