/*
 * Controls the navigation app through NaviAMap and listens for its status broadcasts, turning
 * KEY_TYPE-coded extras into OnNavCallBackListener callbacks. The one instance registers its
 * receiver when it is built, so broadcasts are handled from the first getInstance call. Events are
 * dropped until a listener is set. isInNav is shared between startNavigation with a start point
 * and the map-state handler, and it decides whether endPoi is cleared when navigation ends.
 */
package com.dravavio.qiwu.module.nav;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.comm.util.PackageUtil;
import com.dravavio.qiwu.module.nav.map.NaviAMap;

import java.util.HashMap;

/**
 * 高德实现类
 */
public class AmapNavigationImpl implements INavigationImpl {

    private static final String PACKAGE_NAME = "com.autonavi.amapauto";
    /**
     * The same key carries the message type both in the extras sent out and in the broadcasts
     * received.
     */
    private static final String KEY_TYPE = "KEY_TYPE";

    private static final String ACTION_RECV = "AUTONAVI_STANDARD_BROADCAST_SEND";

    /**
     * Set to true when a route with an explicit start is sent and cleared by view states 8 or 10.
     * While it is true, end states 9, 11 and 12 keep endPoi.
     */
    private boolean isInNav;

    private BroadcastReceiver receiver;

    private Application context;

    private OnNavCallBackListener mOnNavCallBackListener;

    /**
     * Only ever reset to null in handleIntent. The endPoi parameter of startNavigation shadows
     * this field and is not stored in it.
     */
    private Object endPoi;

    public static INavigationImpl getInstance() {
        return AmapNavigationImplHolder.sInstance;
    }

    private AmapNavigationImpl() {
        this.context = Global.getContext();
        registerReceiver(context);
    }

    private static class AmapNavigationImplHolder {
        private static AmapNavigationImpl sInstance = new AmapNavigationImpl();
    }

    private void registerReceiver(Context context) {
        // The null check stops a second call from registering a duplicate receiver.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    handleIntent(intent);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_RECV);
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void open() {
        PackageUtil.openApp(context, PACKAGE_NAME);
    }

    @Override
    public void close() {
        NaviAMap.getInstance().closeMap();
    }

    @Override
    public void startNavigation(PoiInfo poiInfo) {
        NaviAMap.getInstance().directNav(context, poiInfo, -1);
    }

    @Override
    public void startNavigation(PoiInfo poiInfo, PoiInfo endPoi) {
        // With no start point, the call falls back to the single-destination overload, so endPoi
        // goes through directNav without the start extras and isInNav stays unchanged.
        if (poiInfo == null) {
            startNavigation(endPoi);
            return;
        }
        isInNav = true;
        HashMap<String, Object> extras = new HashMap<>();
        // The start point must have a location, or getLocation().longitude throws before anything
        // is sent. Type 10007 and the start name and coordinates travel alongside endPoi.
        extras.put(KEY_TYPE, 10007);
        extras.put("EXTRA_SNAME", poiInfo.getName());
        extras.put("EXTRA_SLON", poiInfo.getLocation().longitude);
        extras.put("EXTRA_SLAT", poiInfo.getLocation().latitude);
        NaviAMap.getInstance().sendDirectBroad(endPoi, -1, extras);
    }

    @Override
    public void startNavigation(PoiInfo poiInfo, PoiInfo endPoi, INavigationManager.NavExtendParameter extend) {
        // The extend parameter is ignored, so this behaves exactly like the two-point overload.
        startNavigation(poiInfo, endPoi);
    }

    @Override
    public void sendNavigationCmd(int type, int state) {
        NaviAMap.getInstance().autoOpera(type, state);
    }

    @Override
    public void sendNavigationCmd(int type, int state, String extra) {
        NaviAMap.getInstance().autoOpera(type, state);
    }

    @Override
    public void setOnNavCallBackListener(OnNavCallBackListener onNavCallBackListener) {
        this.mOnNavCallBackListener = onNavCallBackListener;
    }

    /**
     * Drops intents that have no extras, a missing or zero KEY_TYPE, or no listener set. Otherwise
     * it logs the extras and dispatches on the type.
     */
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        int type = extras.getInt(KEY_TYPE, 0);
        if (type == 0) {
            return;
        }
        if (mOnNavCallBackListener == null) {
            return;
        }
        LogUtil.d(extras.toString());
        switch (type) {
            // Type 10001 fires onStart and then a guide message. Missing fields default to 0,
            // except the road type, which defaults to -1. For example, an intent with only
            // CUR_SPEED=60 reports 0, 0, 0, 0, 60, -1. Note that speed and roadType come last in
            // the callback arguments.
            case 10001:
                mOnNavCallBackListener.onStart();
                int roadType = extras.getInt("ROAD_TYPE", -1);
                int speed = extras.getInt("CUR_SPEED", 0);
                int routeAllDis = extras.getInt("ROUTE_ALL_DIS", 0);
                int routeAllTime = extras.getInt("ROUTE_ALL_TIME", 0);
                int routeRemainDis = extras.getInt("ROUTE_REMAIN_DIS", 0);
                int routeRemainTime = extras.getInt("ROUTE_REMAIN_TIME", 0);
                mOnNavCallBackListener.onGuideMessage(routeAllDis, routeAllTime, routeRemainDis, routeRemainTime, speed, roadType);
                break;
            case 10046:
                // 家和公司信息
                String poiName = extras.getString("POINAME");
                String address = extras.getString("ADDRESS");
                double longitude = extras.getDouble("LON");
                double latitude = extras.getDouble("LAT");
                int category = extras.getInt("CATEGORY");
                PoiInfo poiInfo = null;
                // A PoiInfo is built only when the name or the address is non-empty, so the
                // listener may receive null. Absent coordinates read as 0.0.
                if (!TextUtils.isEmpty(poiName) || !TextUtils.isEmpty(address)) {
                    poiInfo = new PoiInfo();
                    poiInfo.address = address;
                    poiInfo.name = poiName;
                    poiInfo.location = new LatLng(longitude, latitude);
                }
                // Category 1 goes to syncHome and 2 to syncCompany. Any other category, including
                // a missing one read as 0, produces no callback.
                if (category == 1) {
                    mOnNavCallBackListener.syncHome(poiInfo);
                }else if (category == 2){
                    mOnNavCallBackListener.syncCompany(poiInfo);
                }
                break;
            case 10019:
                // 地图状态变化
                int viewState = extras.getInt("EXTRA_STATE");
                switch (viewState) {
                    case 0:
                        mOnNavCallBackListener.onCreate();
                        break;
                    // States 8 and 10 clear isInNav before onStart, which lets later end states
                    // reset endPoi.
                    case 8:
                    case 10:
                        isInNav = false;
                        mOnNavCallBackListener.onStart();
                        break;
                    case 9:
                    case 11:
                    case 12:
                        // Example: after startNavigation with a start point, state 9 keeps endPoi.
                        // Once state 8 arrives, a later 9 sets it to null.
                        if (!isInNav) {
                            endPoi = null;//没有在导航中才需要重置目的地
                        }
                        mOnNavCallBackListener.onEnd();
                        break;
                    // State 39 only fires onEnd and leaves isInNav and endPoi untouched.
                    case 39:
                        mOnNavCallBackListener.onEnd();
                        break;
                    case 4:
                        mOnNavCallBackListener.onForeground(false);
                        break;
                    case 3:
                        mOnNavCallBackListener.onForeground(true);
                        break;
                    // Zoom states map as follows: 15 gives (true,true), 16 gives (false,true), 22
                    // gives (true,false) and 23 gives (false,false).
                    case 16:
                        mOnNavCallBackListener.onZoomMap(false, true);
                        break;
                    case 15:
                        mOnNavCallBackListener.onZoomMap(true, true);
                        break;
                    case 22:
                        mOnNavCallBackListener.onZoomMap(true, false);
                        break;
                    case 23:
                        mOnNavCallBackListener.onZoomMap(false, false);
                        break;
                    // States 103 and 104 report route planning as true and false.
                    case 103:
                        mOnNavCallBackListener.onPlanRoute(true);
                        break;
                    case 104:
                        mOnNavCallBackListener.onPlanRoute(false);
                        break;
                    case 2:
                        mOnNavCallBackListener.onExitMap();
                        break;
                    // Unlisted view states and unlisted message types are ignored without a
                    // callback.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

}
