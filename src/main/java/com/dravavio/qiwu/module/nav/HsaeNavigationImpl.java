/*
 * Drives the navigation app only through outgoing broadcasts. getNaviIntent builds the shared
 * intent with its action, source extra and flag, and each command adds its own KEY_TYPE and
 * extras. Nothing is stored and no status is received back.
 */
package com.dravavio.qiwu.module.nav;

import android.content.Intent;

import com.dravavio.comm.Global;
import com.dravavio.qiwu.thirdsystem.hase.HaseParam;

/**
 * 导航广播实现
 */
public class HsaeNavigationImpl implements INavigationImpl, HaseParam {
    @Override
    public void open() {
        Intent intent = getNaviIntent();
        // Open and close differ only in their KEY_TYPE code, 10009 and 10021.
        intent.putExtra("KEY_TYPE", 10009);
        Global.getContext().sendBroadcast(intent);
    }

    @Override
    public void close() {
        Intent intent = getNaviIntent();
        intent.putExtra("KEY_TYPE", 10021);
        Global.getContext().sendBroadcast(intent);
    }

    @Override
    public void startNavigation(PoiInfo poiInfo) {
        // poiInfo and its location must be non-null, or the call throws before the broadcast goes
        // out. DEV and STYLE are always sent as 0 and 2.
        Intent intent = getNaviIntent();
        intent.putExtra("KEY_TYPE", 10038);
        intent.putExtra("POINAME", poiInfo.getName());
        intent.putExtra("LAT", poiInfo.getLocation().latitude);
        intent.putExtra("LON", poiInfo.getLocation().longitude);
        intent.putExtra("DEV", 0);
        intent.putExtra("STYLE", 2);
        Global.getContext().sendBroadcast(intent);
    }

    @Override
    public void startNavigation(PoiInfo poiInfo, PoiInfo endPoi) {

    }

    @Override
    public void startNavigation(PoiInfo poiInfo, PoiInfo endPoi, INavigationManager.NavExtendParameter extend) {

    }

    @Override
    public void sendNavigationCmd(int type, int value) {

    }

    @Override
    public void sendNavigationCmd(int type, int value, String extra) {

    }

    @Override
    public void setOnNavCallBackListener(OnNavCallBackListener onNavCallBackListener) {

    }

    /**
     * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that are in the
     * stopped state, which Android skips by default.
     */
    private Intent getNaviIntent() {
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        intent.putExtra("SOURCE_APP", "\u4f60\u597d\u5c0f\u822a");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }
}
