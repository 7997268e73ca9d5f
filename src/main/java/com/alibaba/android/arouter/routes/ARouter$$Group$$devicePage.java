/*
 * Fills the router's table with the "/devicePage/" routes; every stored path and the group
 * "devicepage" are the key lower-cased. "/devicePage/api" is the only PROVIDER entry and resolves
 * to a DevicePageServiceImpl instance. Every other entry is an ACTIVITY route that opens its class
 * as a screen. loadInto only adds to the map it receives, and Map.put lets a repeated key replace
 * the earlier entry. Each entry carries no parameter-type map, priority -1 and extra value
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.device.DeviceInfoActivity;
import com.tormeria.feature.device.DevicePageServiceImpl;
import com.tormeria.feature.device.appmarket.activity.AppMarketActivity;
import com.tormeria.feature.device.appmarket.activity.AppMarketInfoActivity;
import com.tormeria.feature.device.book.EBookListActivity;
import com.tormeria.feature.device.book.LocalEBookActivity;
import com.tormeria.feature.device.connect.DeviceConnectActivity;
import com.tormeria.feature.device.connect.DeviceManagementActivity;
import com.tormeria.feature.device.connect.HeadsetTipActivity;
import com.tormeria.feature.device.connect.NewDeviceConnectActivity;
import com.tormeria.feature.device.dial.Dial4GActivity;
import com.tormeria.feature.device.dial.DialInfoDetailActivity;
import com.tormeria.feature.device.dial.DialMarketActivity;
import com.tormeria.feature.device.memorandum.MemorandumTransActivity;
import com.tormeria.feature.device.music.LocalMusicActivity;
import com.tormeria.feature.device.music.library.MusicLibraryActivity;
import com.tormeria.feature.device.navi.BMapNavigationActivity;
import com.tormeria.feature.device.note.NoteAudioActivity;
import com.tormeria.feature.device.schedule.ScheduleManagementActivity;
import com.tormeria.feature.device.setting.ContactActivity;
import com.tormeria.feature.device.setting.QrListActivity;
import com.tormeria.feature.device.update.DeviceUpdateActivity;

import java.util.Map;

/**
 * This group mixes one provider with twenty-one activities, so the route type, not the group,
 * decides whether a lookup yields a service or a screen.
 */
public class ARouter$$Group$$devicePage implements IRouteGroup {
  /**
   * A null atlas throws NullPointerException at the first put, so no route in this group gets
   * registered.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Stored path "/devicepage/api" and group "devicepage" are lower case, while the key keeps
    // "devicePage". A caller must use the camel-case key to hit this map entry.
    atlas.put("/devicePage/api", RouteMeta.build(RouteType.PROVIDER, DevicePageServiceImpl.class, "/devicepage/api", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/appMarket", RouteMeta.build(RouteType.ACTIVITY, AppMarketActivity.class, "/devicepage/appmarket", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/appMarketInfo", RouteMeta.build(RouteType.ACTIVITY, AppMarketInfoActivity.class, "/devicepage/appmarketinfo", "devicepage", null, -1, Integer.MIN_VALUE));
    // Separate from "/devicePage/newConnect" below, which opens NewDeviceConnectActivity; the two
    // connection screens do not share an entry.
    atlas.put("/devicePage/connect", RouteMeta.build(RouteType.ACTIVITY, DeviceConnectActivity.class, "/devicepage/connect", "devicepage", null, -1, Integer.MIN_VALUE));
    // dial4g comes before contact, out of the alphabetical order of its neighbours; keyed lookups
    // do not depend on position.
    atlas.put("/devicePage/dial4g", RouteMeta.build(RouteType.ACTIVITY, Dial4GActivity.class, "/devicepage/dial4g", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/contact", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/devicepage/contact", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/dialInfoDetail", RouteMeta.build(RouteType.ACTIVITY, DialInfoDetailActivity.class, "/devicepage/dialinfodetail", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/dialMarket", RouteMeta.build(RouteType.ACTIVITY, DialMarketActivity.class, "/devicepage/dialmarket", "devicepage", null, -1, Integer.MIN_VALUE));
    // Key "/devicePage/eBook" is stored as "/devicepage/ebook", and "/devicePage/localEBook" below
    // as "/devicepage/localebook".
    atlas.put("/devicePage/eBook", RouteMeta.build(RouteType.ACTIVITY, EBookListActivity.class, "/devicepage/ebook", "devicepage", null, -1, Integer.MIN_VALUE));
    // Key "/devicePage/headsetTip" opens HeadsetTipActivity; HeadsetServiceImpl is registered as a
    // provider in the "device" group, not here.
    atlas.put("/devicePage/headsetTip", RouteMeta.build(RouteType.ACTIVITY, HeadsetTipActivity.class, "/devicepage/headsettip", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/info", RouteMeta.build(RouteType.ACTIVITY, DeviceInfoActivity.class, "/devicepage/info", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/localEBook", RouteMeta.build(RouteType.ACTIVITY, LocalEBookActivity.class, "/devicepage/localebook", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/localMusic", RouteMeta.build(RouteType.ACTIVITY, LocalMusicActivity.class, "/devicepage/localmusic", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/management", RouteMeta.build(RouteType.ACTIVITY, DeviceManagementActivity.class, "/devicepage/management", "devicepage", null, -1, Integer.MIN_VALUE));
    // Key "/devicePage/musicLibrary" opens MusicLibraryActivity, a different class from the one
    // behind "/devicePage/localMusic" above.
    atlas.put("/devicePage/musicLibrary", RouteMeta.build(RouteType.ACTIVITY, MusicLibraryActivity.class, "/devicepage/musiclibrary", "devicepage", null, -1, Integer.MIN_VALUE));
    // A three-segment key (as /devicePage/note/audio); its group is still "devicepage", taken
    // from the first segment.
    atlas.put("/devicePage/navi/home", RouteMeta.build(RouteType.ACTIVITY, BMapNavigationActivity.class, "/devicepage/navi/home", "devicepage", null, -1, Integer.MIN_VALUE));
    // Stored path "/devicepage/newconnect"; both this key and "/devicePage/connect" are ordinary
    // single-segment keys in the same group.
    atlas.put("/devicePage/newConnect", RouteMeta.build(RouteType.ACTIVITY, NewDeviceConnectActivity.class, "/devicepage/newconnect", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/note/audio", RouteMeta.build(RouteType.ACTIVITY, NoteAudioActivity.class, "/devicepage/note/audio", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/qrList", RouteMeta.build(RouteType.ACTIVITY, QrListActivity.class, "/devicepage/qrlist", "devicepage", null, -1, Integer.MIN_VALUE));
    // Key "/devicePage/receiveMemorandum" opens MemorandumTransActivity; the key does not echo the
    // class name, so use it as written.
    atlas.put("/devicePage/receiveMemorandum", RouteMeta.build(RouteType.ACTIVITY, MemorandumTransActivity.class, "/devicepage/receivememorandum", "devicepage", null, -1, Integer.MIN_VALUE));
    // The last segment of this key starts with a capital S, "/devicePage/Schedule", while the
    // stored path is "/devicepage/schedule". In a case-sensitive map, a lookup with
    // "/devicePage/schedule" would not match this key.
    atlas.put("/devicePage/Schedule", RouteMeta.build(RouteType.ACTIVITY, ScheduleManagementActivity.class, "/devicepage/schedule", "devicepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/devicePage/update", RouteMeta.build(RouteType.ACTIVITY, DeviceUpdateActivity.class, "/devicepage/update", "devicepage", null, -1, Integer.MIN_VALUE));
  }
}
