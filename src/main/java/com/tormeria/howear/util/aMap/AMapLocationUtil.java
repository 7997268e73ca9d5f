/*
 * Wraps a single AMap location client that requests high-accuracy fixes every 4000 ms with caching
 * off, and turns each usable fix into a LocationEvent posted on the default EventBus. Callers get
 * the shared instance through getInstance, which also sets the locationType tag copied into every
 * event, then call startLocation and later stopLocation. Each accepted fix also overwrites the
 * latitude, longitude and country preferences, which getLastLatitude and getLastLongitude read
 * back as a fallback.
 */
package com.tormeria.howear.util.aMap;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;

import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;

public class AMapLocationUtil implements AMapLocationListener {

    private static final String TAG = AMapLocationUtil.class.getSimpleName();
    // 高德地图对象
    private AMapLocationClient locationClient;
    private String locationType;
    /**
     * All callers share this one instance, and each getInstance call replaces locationType, so
     * posted events carry the tag passed by the most recent caller.
     */
    private static AMapLocationUtil instance;

    /**
     * 获取单例
     */
    public static synchronized AMapLocationUtil getInstance(String locationType) {
        if (instance == null) {
            instance = new AMapLocationUtil();
        }
        instance.setLocationType(locationType);
        return instance;
    }

    public AMapLocationUtil() {
        try {
            locationClient = new AMapLocationClient(MyApp.getContext());
        } catch (Exception e) {
        }
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        clientOption.setInterval(4000);
        //关闭缓存机制
        clientOption.setLocationCacheEnable(false);

        locationClient.setLocationOption(clientOption);
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        // A zero in either coordinate counts as no fix, and only the weather location type falls
        // back to the stored coordinates. The country still comes from the current fix, not from
        // the stored one.
        if ((latitude == 0 || longitude == 0) && !Is.isEmpty(locationType)) {
            if (locationType.equals("获取天气要用")) {
                latitude = getLastLatitude();
                longitude = getLastLongitude();
            }
        }

        // If the fallback also yields zero, for example because nothing has been stored yet, the
        // fix is dropped: no preferences are written and no event is posted.
        if (latitude != 0 && longitude != 0) {
            PreferencesUtils.putString("latitude", String.valueOf(latitude));
            PreferencesUtils.putString("longitude", String.valueOf(longitude));
            String country = aMapLocation.getCountry();
            Log.e(TAG, "onLocationChanged: country" + aMapLocation.getCountry());
            PreferencesUtils.putString("country", country);
            EventBus.getDefault().post(new LocationEvent(
                    latitude,
                    longitude,
                    aMapLocation.getCountry(),
                    aMapLocation.getAltitude(),
                    aMapLocation.getAccuracy(),
                    System.currentTimeMillis(),
                    locationType
            ));
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        Log.e(TAG, "startLocation: isStarted = " + locationClient.isStarted());
        // The listener is registered before starting so that the first fix reaches
        // onLocationChanged. stopLocation undoes both steps in reverse order.
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationClient.unRegisterLocationListener(this);
        locationClient.stopLocation();
    }

    /**
     * 获取上一次记录的latitude
     */
    public static double getLastLatitude() {
        try {
            // Returns 0 when the preference is missing or not a number, which onLocationChanged
            // treats the same as having no fix.
            return Double.valueOf(PreferencesUtils.getString(MyApp.getContext(), "latitude"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取上一次记录的longitude
     */
    public static double getLastLongitude() {
        try {
            return Double.valueOf(PreferencesUtils.getString(MyApp.getContext(), "longitude"));
        } catch (Exception e) {
            return 0;
        }
    }
}
