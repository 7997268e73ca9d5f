/*
 * Singleton wrapper around the AMap location client that requests a high-accuracy fix every 3
 * seconds with addresses. Each successful fix is converted from GCJ-02 to WGS-84, written into the
 * shared static locationPoint and passed to MapLocationTool.checkSendServer. startGpsLocation
 * builds the client on the first call only and restarts it on later calls.
 */
package com.tormeria.howear.service;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tormeria.common.network.entity.friend.LocationPoint;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.utils.LocationConverterUtils;
import com.tormeria.howear.tool.MapLocationTool;

/**
 * 高德定位
 */
public class AMapLocationService implements AMapLocationListener {
    private AMapLocationClient mlocationClient;
    /**
     * Shared, mutated in place on every successful fix; it starts at 0,0 with an empty address and
     * time 0 until the first fix arrives.
     */
    public static final LocationPoint locationPoint = new LocationPoint(0d, 0d, "", 0L);
    private static final String TAG = "AMapLocationService";
    private static AMapLocationClientOption mLocationOption = null;

    private AMapLocationService() {

    }

    /**
     * 单例模式，静态内部类实现
     */
    public static class AMapHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialisation makes that creation thread-safe.
         */
        private static final AMapLocationService instance = new AMapLocationService();
    }

    public static AMapLocationService getInstance() {
        return AMapHolder.instance;
    }

    public void startGpsLocation() {
        // The first call creates the client and options; later calls reuse the existing client and
        // only call startLocation again.
        if (mlocationClient == null) {
            Log.e(TAG, "startGpsLocation: 开启定位");
            try {
                mlocationClient = new AMapLocationClient(MyApp.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(3000L);
            //设置网络请求超时时间
            mLocationOption.setHttpTimeOut(8000L);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);

            //设置定位回调监听，用于接收异步返回的定位结果
            mlocationClient.setLocationListener(this);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } else {
            Log.e(TAG, "startGpsLocation: 定位已经启动");
            mlocationClient.startLocation();
        }


    }

    public boolean isMapStart() {
        // Returns false until startGpsLocation has created a client.
        if (mlocationClient != null) {
            return mlocationClient.isStarted();
        }
        Log.e(TAG, "isMapStart started:" + false);
        return false;

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means the fix succeeded; any other code is only logged, and
            // locationPoint keeps its previous values.
            if (aMapLocation.getErrorCode() == 0) {
                // AMap reports GCJ-02 coordinates; the conversion runs once for latitude and again
                // for longitude.
                double latData = LocationConverterUtils.gcj02ToWgs84(new LocationConverterUtils.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())).latitude;
                double lonData = LocationConverterUtils.gcj02ToWgs84(new LocationConverterUtils.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())).longitude;
                locationPoint.setLatData(latData);
                locationPoint.setLonData(lonData);
                locationPoint.setAddress(aMapLocation.getAddress());
                // The time recorded is when this callback ran, not a timestamp taken from the fix.
                locationPoint.setTime(System.currentTimeMillis());
                MapLocationTool.Companion.getInstance().checkSendServer(locationPoint);
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

    }
}
