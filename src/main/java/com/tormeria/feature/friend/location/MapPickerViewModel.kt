/*
 * Turns AMap location data, either a device fix or a reverse-geocode result, into a PoiItem for
 * the picker, and builds the option set for the location client. Both converters pick a title by
 * falling back through ever coarser place fields to a fixed placeholder label, then copy the
 * administrative fields across. Null input, or any exception while reading the source, yields
 * null; the exception is only printed.
 */
package com.tormeria.feature.friend.location

import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.RegeocodeResult
import com.tormeria.common.base.BaseViewModel

class MapPickerViewModel   : BaseViewModel() {

   /**
    * The title order is description, then poiName, then street, then the placeholder; for example
    * an empty description with poiName "Gate 3" gives the title "Gate 3". buildingId becomes the
    * POI id and address becomes the snippet.
    */
   fun changeToPoiItem(data: AMapLocation?): PoiItem?{
       var tempPoiItem: PoiItem? = null
       try {
           if (data != null) {
               var sug = data.description
               if (TextUtils.isEmpty(sug)) sug = data.poiName
               if (TextUtils.isEmpty(sug)) sug = data.street
               if (TextUtils.isEmpty(sug)) sug = "[位置]"
               tempPoiItem = PoiItem(
                   data.buildingId,
                   LatLonPoint(data.latitude, data.longitude),
                   sug,
                   data.address
               )
               tempPoiItem.adCode = data.adCode
               tempPoiItem.adName = data.district
               tempPoiItem.businessArea = data.street
               tempPoiItem.cityCode = data.cityCode
               tempPoiItem.cityName = data.city
               tempPoiItem.provinceName = data.province
           }
       } catch (e: Exception) {
           e.printStackTrace()
       }
       return tempPoiItem
    }


    fun changeToPoiItem(data: RegeocodeResult?): PoiItem? {
        var tempPoiItem: PoiItem? = null
        try {
            if (data != null) {
                // The title order here is building, neighborhood, township, then the placeholder;
                // the id stays the raw building value even when it is empty.
                var sug = data.regeocodeAddress.building
                if (TextUtils.isEmpty(sug)) sug = data.regeocodeAddress.neighborhood
                if (TextUtils.isEmpty(sug)) sug = data.regeocodeAddress.township
                if (TextUtils.isEmpty(sug)) sug = "[位置]"
                // The position is the point that was queried, not one taken from the returned
                // address.
                tempPoiItem = PoiItem(
                    data.regeocodeAddress.building,
                    data.regeocodeQuery.point,
                    sug,
                    data.regeocodeAddress.formatAddress
                )
                tempPoiItem.adCode = data.regeocodeAddress.adCode
                tempPoiItem.adName = data.regeocodeAddress.district
                // If businessAreas is empty, businessArea is left null and the fields below are
                // still filled in.
                tempPoiItem.businessArea = data.regeocodeAddress.businessAreas?.firstOrNull()?.name
                tempPoiItem.cityCode = data.regeocodeAddress.cityCode
                tempPoiItem.cityName = data.regeocodeAddress.city
                tempPoiItem.provinceName = data.regeocodeAddress.province
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tempPoiItem
    }


    /**
     * 默认的定位参数
     */
    fun getDefaultOption(): AMapLocationClientOption {
        val mOption = AMapLocationClientOption()
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //设置定位模式：高精度
        mOption.isGpsFirst = false //设置是否gps优先
        mOption.setHttpTimeOut(30000) //设置网络请求超时时间
        // With isOnceLocation false below, fixes keep arriving every 2000 ms until the client is
        // stopped.
        mOption.interval = 2000 //设置定位间隔
        mOption.isNeedAddress = true //设置是否返回逆地理地址信息
        mOption.isOnceLocation = false //设置是否单次定位
        mOption.isOnceLocationLatest = false //设置是否等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for every client in the process,
        // not only for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP) //设置网络请求的协议
        mOption.isSensorEnable = false //设置是否使用传感器
        mOption.setWifiScan(true) //设置是否开启wifi扫描
        mOption.isMockEnable =
            true //设置是否使用模拟位置
        return mOption
    }

}
