// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the walk navigation engine. No engine runs here, so it never
// starts: initNaviEngine answers engineInitFail and route planning fails (NO_ENGINE), both on the
// main thread; the rest has nothing to act on.
package com.baidu.mapapi.walknavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.model.WalkNaviRotateMode;
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.baidu.platform.comapi.wnplatform.model.OverLookingMode;
import com.baidu.platform.comapi.wnplatform.model.datastruct.WLocData;

public class WalkNavigateHelper {
    private static final WalkNavigateHelper INSTANCE = new WalkNavigateHelper();
    private final Handler main = new Handler(Looper.getMainLooper());
    public static WalkNavigateHelper getInstance() { return INSTANCE; }
    public void initNaviEngine(Activity activity, IWEngineInitListener listener) { main.post(listener::engineInitFail); }
    public void routePlanWithRouteNode(WalkNaviLaunchParam param, IWRoutePlanListener listener) { main.post(() -> listener.onRoutePlanFail(WalkRoutePlanError.NO_ENGINE)); }
    /** The navigation view: none without an engine. */
    public View onCreate(Activity activity) { return null; }
    public boolean startWalkNavi(Activity activity) { return false; }
    public MapView getNaviMap() { return null; }
    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) { }
    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) { }
    public void setOriNaviOverlooking(OverLookingMode mode) { }
    public void setRotateMode(WalkNaviRotateMode mode) { }
    public void setViewAllStatus(boolean overview) { }
    public void triggerLocation(WLocData data) { }
    public void resume() { }
    public void quit() { }
    public void unInitNaviEngine() { }
    public void onDestroy(boolean destroy) { }
}
