/*
 * Wraps an AMap location client. init builds the client with a high-accuracy option, a 10-second
 * interval and an attached listener; startLocation and stopLocation drive it, and onDestroy
 * releases it. Each successful fix is copied into a new MapInfoEntity, cached for getLocationInfo
 * and passed to the registered OnLocationListener. Failures are logged and passed on as text. init
 * must run before startLocation, which otherwise returns -1. setLocationInfo overwrites the same
 * cache that the next successful fix replaces.
 */
package com.dravavio.qiwu.business;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravavio.comm.Global;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.bean.skillbean.MapInfoEntity;
import com.dravavio.qiwu.module.nav.ILocationManager;

public class InnerLocationManager implements ILocationManager {
    private final static String TAG = InnerLocationManager.class.getSimpleName();
    private OnLocationListener mOnLocationListener;
    /**
     * Read once from AppConfig2.debug when the object is built.
     */
    private boolean isDebug = AppConfig2.debug;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    /**
     * Interval in milliseconds, applied only inside init, so changing it later does not affect a
     * client that already exists.
     */
    private long interval = 10000;
    /**
     * Holds the latest successful fix; it stays null until the first fix unless setLocationInfo
     * sets it.
     */
    private MapInfoEntity mMapInfoEntity;
    //    地图回调
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is dropped without notifying the listener.
            if (amapLocation != null) {
                String errText;
                // Error code 0 marks success. Any other code goes to the error branch, which
                // builds text from the code, "定位失败," and the error info, for example "N定位失败,info"
                // for code N.
                if (amapLocation.getErrorCode() == 0) {//定位成功
                    errText = "正常定位";
                    mMapInfoEntity = initData(amapLocation);
                    // The listener is checked on each callback, so it may be set or cleared at any
                    // time. The entity is cached before the listener sees it.
                    if (mOnLocationListener != null) {
                        mOnLocationListener.onLocationChangeSucceed(mMapInfoEntity);
                    }
                } else {
//                    定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    errText = amapLocation.getErrorCode() + "定位失败," + amapLocation.getErrorInfo();
                    LogUtil.e(TAG, "errText : " + errText);
                    if(mOnLocationListener != null){
                        mOnLocationListener.onLocationChangeError(errText);
                    }
                }
                // In debug builds both outcomes are logged here; errors are also logged above
                // regardless of the flag.
                if (isDebug) {
                    LogUtil.i(TAG, errText);
                }
            }
        }
    };
    // 获取地图数据转换就实体类
    private MapInfoEntity initData(AMapLocation amapLocation) {
        // A fresh entity is built per fix rather than mutating the cached one, so an entity a
        // listener kept is not changed by later fixes.
        MapInfoEntity mMapInfoEntity = new MapInfoEntity();
        //定位结果
        mMapInfoEntity.longitude = amapLocation.getLongitude();
        mMapInfoEntity.latitude = amapLocation.getLatitude();
        mMapInfoEntity.locationType = amapLocation.getLocationType();
        mMapInfoEntity.accuracy = amapLocation.getAccuracy();
        mMapInfoEntity.adCode = amapLocation.getAdCode();
        //地址信息
        mMapInfoEntity.address = amapLocation.getAddress();
        //国家信息
        mMapInfoEntity.country = amapLocation.getCountry();
        mMapInfoEntity.countryCode = amapLocation.getAdCode();
        mMapInfoEntity.provinceCode = amapLocation.getAdCode();
        mMapInfoEntity.province = amapLocation.getProvince();
        //城市信息
        mMapInfoEntity.cityCode = amapLocation.getCityCode();
        mMapInfoEntity.city = amapLocation.getCity();
        mMapInfoEntity.district = amapLocation.getDistrict();
        //街道信息
        mMapInfoEntity.street = amapLocation.getStreet();
        mMapInfoEntity.streetNum = amapLocation.getStreetNum();
        mMapInfoEntity.aoiName = amapLocation.getAoiName();
        mMapInfoEntity.buildingId = amapLocation.getBuildingId();
        mMapInfoEntity.floor = amapLocation.getFloor();
        return mMapInfoEntity;
    }

    @Override
    public void init() {
        // Any Throwable raised while building or configuring the client is rethrown unchanged
        // through sneakyThrow, without wrapping and without a throws clause.
        try {
//            地图定位管理初始化
            mAMapLocationClient = new AMapLocationClient(Global.getContext());
            mAMapLocationClientOption = new AMapLocationClientOption();
            mAMapLocationClientOption.setInterval(interval);
//            设置定位回调监听
            mAMapLocationClient.setLocationListener(mAMapLocationListener);
//            设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            LogUtil.i(TAG, "Location init");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int startLocation() {
        LogUtil.i(TAG, "Location startLocation:" + mAMapLocationClient);
        // Returns 0 only when a client exists and is not already started. It returns -1 both when
        // there is no client (init not run, or onDestroy already called) and on a repeated start.
        if (mAMapLocationClient != null && !mAMapLocationClient.isStarted()) {
//            启动定位开始定位
            mAMapLocationClient.startLocation();
            return 0;
        }
        return -1;
    }

    @Override
    public MapInfoEntity getLocationInfo() {
        return mMapInfoEntity;
    }

    @Override
    public void setLocationInfo(MapInfoEntity mapInfoEntity) {
        this.mMapInfoEntity = mapInfoEntity;
    }

    @Override
    public int stopLocation() {
        // Returns -1 only when there is no client; stopping a client that was never started still
        // returns 0.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            return 0;
        }
        return -1;
    }

    @Override
    public void onDestroy() {
//        销毁定位客户端，同时停止定位服务
        if (mAMapLocationClient != null) {
            // Nulling the fields makes later start and stop calls return -1 until init creates a
            // new client. The cached entity and the listener are kept.
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
            mAMapLocationClientOption = null;
        }
    }

    //    设置监听
    @Override
    public void setLocationListener(OnLocationListener listener) {
        this.mOnLocationListener = listener;
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)"; no value is
        // ever returned.
        throw (T) thrown;
    }
}
