package com.tormeria.commponent.module.friends;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.friend.LocationPoint;
import com.tormeria.common.utils.LocationConverterUtils;

import java.util.Locale;

/**
 * Process-wide location source. Each fix is stored in locationPoint and in preferences, then
 * passed on for upload.
 */
public class AMapLocationService implements AMapLocationListener {


    private static final String TAG = "AMapLocationService";

    /**
     * Shared and updated in place. It holds zeros and "" until the first successful fix.
     */
    public final static LocationPoint locationPoint = new LocationPoint(0d, 0d, "", 0L);
    private static AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient;

    public static AMapLocationService getInstance() {
        return AMapLocationService.AMapHolder.instance;
    }


    /**
     * The holder class creates the instance on first getInstance(), and class initialization makes
     * that creation thread-safe.
     */
    public static class AMapHolder {
        private static final AMapLocationService instance = new AMapLocationService();
    }

    /**
     * The constructor runs once, so the app-status listener is registered only once per process.
     */
    private AMapLocationService() {
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                updateInterval(false);
            }

            @Override
            public void onBackground(Activity activity) {
                updateInterval(true);
            }
        });

    }


    /**
     * The interval comes from the current foreground state, not from the argument. Restarting
     * applies the new option. This does nothing before startGpsLocation.
     */
    private void updateInterval(boolean isBackground) {
        if (mLocationOption != null) {
            mLocationOption.setInterval(getInterval());
        }
        if (mlocationClient != null) {
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 前后台不同获取位置信息间隔
     */
    private long getInterval() {
        // Foreground 5 min = 300000 ms; background 30 min = 1800000 ms.
        int intervalTime = AppUtils.isAppForeground() ? 5 : 30;
        return intervalTime * 60 * 1000;
    }


    public void startGpsLocation() {
        try {
            // Only the first successful call creates and starts the client; later calls do
            // nothing.
            if (mlocationClient == null) {

                LogUtils.e(TAG, "startGpsLocation: 开启定位");
                mlocationClient = new AMapLocationClient(Utils.getApp());
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒,默认为2000ms，最低1000ms。
                mLocationOption.setInterval(getInterval());
                //设置联网超时时间
                mLocationOption.setHttpTimeOut(8000);
                //设置是否返回地址信息（默认返回地址信息）
                mLocationOption.setNeedAddress(true);
                //设置定位参数
                mlocationClient.setLocationListener(this);
                mlocationClient.setLocationOption(mLocationOption);
                // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
                // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
                // 在定位结束后，在合适的生命周期调用onDestroy()方法
                // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
                //启动定位
                mlocationClient.startLocation();
            }
        } catch (Exception e) {
            // If the client constructor throws, mlocationClient stays null and the next call tries
            // again.
            e.printStackTrace();
        }
    }

    private boolean isMapStart() {
        if (mlocationClient != null) {
            return mlocationClient.isStarted();
        } else {
            LogUtils.e(TAG, "isMapStart started:" + false);
            return false;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            LogUtils.w(TAG, "onLocationChanged aMapLocation is null");
            return;
        }
        LogUtils.i(TAG, "onLocationChanged：", aMapLocation.toString());
        if (aMapLocation.getErrorCode() == 0) {
            // AMap fixes are treated as GCJ-02 and stored as WGS-84. freshMapPoint converts them
            // back for display.
            double dLocationLat = LocationConverterUtils.gcj02ToWgs84(
                    new LocationConverterUtils.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())).latitude;//纬度
            double dLocationLon = LocationConverterUtils.gcj02ToWgs84(
                    new LocationConverterUtils.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())).longitude;//经度
            locationPoint.setLatData(dLocationLat);
            locationPoint.setLonData(dLocationLon);
            locationPoint.setAddress(aMapLocation.getAddress());
            // Time is stored in milliseconds, both here and in the "time" preference.
            locationPoint.setTime(System.currentTimeMillis());
            PreferencesUtils.putString("time", System.currentTimeMillis() + "");
            PreferencesUtils.putString("latitude", dLocationLat + "");
            PreferencesUtils.putString("longitude", dLocationLon + "");
            PreferencesUtils.putString("address", aMapLocation.getAddress() + "");
            PreferencesUtils.putString("city", aMapLocation.getCity());
            PreferencesUtils.putString("province", aMapLocation.getProvince());
            // Codes are built from the first digits of adCode. Example: "123456" → province
            // "1200", city "12340000". Shorter codes skip the matching key.
            char[] adCode = aMapLocation.getAdCode().toCharArray();
            if (adCode.length >= 2) {
                PreferencesUtils.putString("provinceCode", adCode[0] + "" + adCode[1] + "00");
            }
            if (adCode.length >= 4) {
                PreferencesUtils.putString("cityCode", adCode[0] + "" + adCode[1] + "" + adCode[2] + "" + adCode[3] + "0000");
            }
            // The country comes from the device locale, not from the fix.
            Locale locale = Locale.getDefault();
            PreferencesUtils.putString("countryCode", locale.getCountry());
            PreferencesUtils.putString("countryName", locale.getDisplayCountry());
            LogUtils.e(TAG, "onLocationChanged: " + locationPoint);
            // All preferences are written before the upload check runs.
            MapLocationTool.Companion.getInstance().checkSendServer(locationPoint);
        } else {
            // On error nothing is overwritten, so the previous fix stays in locationPoint and in
            // preferences.
            LogUtils.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    }


}
