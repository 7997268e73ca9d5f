package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.glasses.GlassesImpl;
import com.tormeria.module.glasses.activity.GlassesChatActivity;
import com.tormeria.module.glasses.activity.GlassesDialogActivity;
import com.tormeria.module.glasses.activity.GlassesFeatureEditActivity;
import com.tormeria.module.glasses.activity.GlassesHistoryListActivity;
import com.tormeria.module.glasses.activity.GlassesVPEditActivity;
import com.tormeria.module.glasses.activity.connect.GlassesConnectActivity;
import com.tormeria.module.glasses.activity.connect.GlassesConnectTipActivity;
import com.tormeria.module.glasses.activity.connect.GlassesSearchErrActivity;
import com.tormeria.module.glasses.activity.nav.GlassesNavActivity;
import com.tormeria.module.glasses.activity.nav.GlassesRoutePlanActivity;
import com.tormeria.module.glasses.activity.settings.GlassesSettingsActivity;
import com.tormeria.module.glasses.activity.settings.GlassesWifiListActivity;
import com.tormeria.module.glasses.activity.store.GlassesTimbreActivity;

import java.util.Map;

/**
 * Route group glasses, in the form ARouter's compiler gives: the app asks for the glasses service at
 * /glasses/api (ServicePath.GLASSES_SERVICE) and opens the glasses pages at the PagePath.PAGE_GLASSES_*
 * paths, and no table named the group.
 */
public class ARouter$$Group$$glasses implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/glasses/aiTimbre", RouteMeta.build(RouteType.ACTIVITY, GlassesTimbreActivity.class, "/glasses/aitimbre", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/api", RouteMeta.build(RouteType.PROVIDER, GlassesImpl.class, "/glasses/api", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/chat", RouteMeta.build(RouteType.ACTIVITY, GlassesChatActivity.class, "/glasses/chat", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/connect", RouteMeta.build(RouteType.ACTIVITY, GlassesConnectActivity.class, "/glasses/connect", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/dialog", RouteMeta.build(RouteType.ACTIVITY, GlassesDialogActivity.class, "/glasses/dialog", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/feature/edit", RouteMeta.build(RouteType.ACTIVITY, GlassesFeatureEditActivity.class, "/glasses/feature/edit", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/history/list", RouteMeta.build(RouteType.ACTIVITY, GlassesHistoryListActivity.class, "/glasses/history/list", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/nav", RouteMeta.build(RouteType.ACTIVITY, GlassesNavActivity.class, "/glasses/nav", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/navplan", RouteMeta.build(RouteType.ACTIVITY, GlassesRoutePlanActivity.class, "/glasses/navplan", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/searchErro", RouteMeta.build(RouteType.ACTIVITY, GlassesSearchErrActivity.class, "/glasses/searcherro", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/setting", RouteMeta.build(RouteType.ACTIVITY, GlassesSettingsActivity.class, "/glasses/setting", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/tip", RouteMeta.build(RouteType.ACTIVITY, GlassesConnectTipActivity.class, "/glasses/tip", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/vp/edit", RouteMeta.build(RouteType.ACTIVITY, GlassesVPEditActivity.class, "/glasses/vp/edit", "glasses", null, -1, -2147483648));
    atlas.put("/glasses/wifi", RouteMeta.build(RouteType.ACTIVITY, GlassesWifiListActivity.class, "/glasses/wifi", "glasses", null, -1, -2147483648));
  }
}
