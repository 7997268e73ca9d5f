package com.tormeria.feature.device.navi;

/**
 * What the watch navigation chose, shared by the route page and the guide page for the whole
 * process: the navigation type (0 e-bike, 1 bike, 2 walk), the map mode the user picked for the
 * watch and whether the navigation is mirrored to the watch.
 */
public class BaiduMapMgr {
    private static final BaiduMapMgr INSTANCE = new BaiduMapMgr();

    private int naviType = 2;
    private int mapMode;
    private boolean isSyncDevice;

    public static BaiduMapMgr getInstance() {
        return INSTANCE;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public int getMapMode() {
        return mapMode;
    }

    public void saveMapMode(int mapMode) {
        this.mapMode = mapMode;
    }

    public boolean getIsSyncDevice() {
        return isSyncDevice;
    }

    public void setIsSyncDevice(boolean isSyncDevice) {
        this.isSyncDevice = isSyncDevice;
    }
}
