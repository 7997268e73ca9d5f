// Stand-in for the Baidu map SDK (com.baidu.lbsyun, not served here): the bike navigation engine. No engine runs here, so it never
// starts: initNaviEngine answers engineInitFail and route planning fails (NO_ENGINE), both on the
// main thread; the rest has nothing to act on.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption;
import com.baidu.mapapi.bikenavi.model.BikeNaviRotateMode;
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.platform.comapi.wnplatform.model.OverLookingMode;
import com.baidu.platform.comapi.wnplatform.model.datastruct.WLocData;

public class BikeNavigateHelper {
    private static final BikeNavigateHelper INSTANCE = new BikeNavigateHelper();
    private final Handler main = new Handler(Looper.getMainLooper());
    public static BikeNavigateHelper getInstance() { return INSTANCE; }
    public void initNaviEngine(Activity activity, IBEngineInitListener listener) { main.post(listener::engineInitFail); }
    public void routePlanWithRouteNode(BikeNaviLaunchParam param, IBRoutePlanListener listener) { main.post(() -> listener.onRoutePlanFail(BikeRoutePlanError.NO_ENGINE)); }
    /** The navigation view: none without an engine. */
    public View onCreate(Activity activity) { return null; }
    public boolean startBikeNavi(Activity activity) { return false; }
    public MapView getNaviMap() { return null; }
    public void setBikeNaviDisplayOption(BikeNaviDisplayOption option) { }
    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) { }
    public void setOriNaviOverlooking(OverLookingMode mode) { }
    public void setRotateMode(BikeNaviRotateMode mode) { }
    public void setViewAllStatus(boolean overview) { }
    public void triggerLocation(WLocData data) { }
    public void resume() { }
    public void quit() { }
    public void unInitNaviEngine() { }
    public void onDestroy(boolean destroy) { }
}
