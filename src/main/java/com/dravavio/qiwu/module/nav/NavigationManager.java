/*
 * Singleton facade that forwards every INavigationManager call unchanged to the current
 * INavigationImpl. That is HsaeNavigationImpl until setNavigationImpl replaces it. The callback
 * listener lives on the impl, so a listener set before swapping stays with the old impl. Call
 * setNavigationImpl before setOnNavCallBackListener.
 */
package com.dravavio.qiwu.module.nav;

/**
 * 导航管理类
 */
public class NavigationManager implements INavigationManager {

    private INavigationImpl mNavigationImpl;

    private NavigationManager() {
        mNavigationImpl = new HsaeNavigationImpl();
    }

    public static NavigationManager getInstance() {
        return NavigationManagerHolder.sInstance;
    }

    private static class NavigationManagerHolder {
        private static NavigationManager sInstance = new NavigationManager();
    }

    public void setNavigationImpl(INavigationImpl impl) {
        // Null is ignored, so the delegate can never become null and forwarding never hits a null
        // reference.
        if (impl != null) {
            mNavigationImpl = impl;
        }
    }

    @Override
    public void open() {
        mNavigationImpl.open();
    }

    @Override
    public void close() {
        mNavigationImpl.close();
    }

    @Override
    public void startNavigation(PoiInfo poiInfo) {
        mNavigationImpl.startNavigation(poiInfo);
    }

    @Override
    public void startNavigation(PoiInfo poiInfo, PoiInfo endPoi) {
        mNavigationImpl.startNavigation(poiInfo, endPoi);
    }

    @Override
    public void startNavigation(PoiInfo poiInfo, PoiInfo endPoi, NavExtendParameter extend) {
        mNavigationImpl.startNavigation(poiInfo, endPoi, extend);
    }

    @Override
    public void sendNavigationCmd(int type, int value) {
        mNavigationImpl.sendNavigationCmd(type, value);
    }

    @Override
    public void sendNavigationCmd(int type, int value, String extra) {
        mNavigationImpl.sendNavigationCmd(type, value, extra);
    }

    @Override
    public void setOnNavCallBackListener(OnNavCallBackListener onNavCallBackListener) {
        // Only the current impl receives the listener. HsaeNavigationImpl's setter has an empty
        // body, so callbacks come only from an impl whose setter stores the listener, such as
        // AmapNavigationImpl.
        mNavigationImpl.setOnNavCallBackListener(onNavCallBackListener);
    }
}
