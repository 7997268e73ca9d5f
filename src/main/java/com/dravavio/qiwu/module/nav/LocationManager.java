/*
 * Singleton Module that hands location work to an InnerLocationManager when AppConfig2 enables it.
 * Otherwise it just holds a MapInfoEntity that other code sets. The choice is made once, in the
 * constructor. Without the inner manager, startLocation and stopLocation return 0, and init,
 * onDestroy and setLocationListener do nothing.
 */
package com.dravavio.qiwu.module.nav;

import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.base.Module;
import com.dravavio.qiwu.bean.skillbean.MapInfoEntity;
import com.dravavio.qiwu.business.InnerLocationManager;

public class LocationManager extends Module implements ILocationManager {

    private InnerLocationManager mInnerLocationManager;

    public static LocationManager getInstance() {
        return GPSManagerHolder.sInstance;
    }

    private static class GPSManagerHolder {
        private static LocationManager sInstance = new LocationManager();
    }

    private LocationManager() {
        // The config is read only here, so changing it later does not switch modes for this
        // instance.
        if (AppConfig2.isInnerLocationEnabled()) mInnerLocationManager = new InnerLocationManager();
    }

    @Override
    public void init() {
        if (mInnerLocationManager != null) mInnerLocationManager.init();
    }

    @Override
    public int startLocation() {
        if (mInnerLocationManager != null) return mInnerLocationManager.startLocation();
        return 0;
    }

    /**
     * Read by getLocationInfo only when there is no inner manager. It stays null until one of the
     * setters writes it.
     */
    private MapInfoEntity mMapInfoEntity;

    @Override
    public MapInfoEntity getLocationInfo() {
        if (mInnerLocationManager != null) return mInnerLocationManager.getLocationInfo();
        return mMapInfoEntity;
    }

    @Override
    public void setLocationInfo(MapInfoEntity entity) {
        // In inner mode the entity goes to the inner manager. setMapInfoEntity, by contrast,
        // always writes this field, and getLocationInfo does not return that value in inner mode.
        if (mInnerLocationManager != null) mInnerLocationManager.setLocationInfo(entity);
        else mMapInfoEntity = entity;
    }

    @Override
    public int stopLocation() {
        if (mInnerLocationManager != null) return mInnerLocationManager.stopLocation();
        return 0;
    }

    public void setMapInfoEntity(MapInfoEntity mapInfoEntity) {
        this.mMapInfoEntity = mapInfoEntity;
    }

    @Override
    public void onDestroy() {
        if (mInnerLocationManager != null) mInnerLocationManager.onDestroy();
    }

    @Override
    public void setLocationListener(OnLocationListener listener) {
        // Without the inner manager, the listener is dropped and is never called.
        if (mInnerLocationManager != null) mInnerLocationManager.setLocationListener(listener);
    }
}
