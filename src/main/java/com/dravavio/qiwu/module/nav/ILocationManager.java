package com.dravavio.qiwu.module.nav;

import com.dravavio.qiwu.bean.skillbean.MapInfoEntity;

/**
 * Where the device is (LocationManager; InnerLocationManager finds it through AMap): start and
 * stop finding it, the last place found, and a listener for each new place.
 */
public interface ILocationManager {

    void init();

    int startLocation();

    MapInfoEntity getLocationInfo();

    void setLocationInfo(MapInfoEntity entity);

    int stopLocation();

    void onDestroy();

    void setLocationListener(OnLocationListener listener);

    interface OnLocationListener {
        void onLocationChangeSucceed(MapInfoEntity entity);

        void onLocationChangeError(String errorText);
    }
}
