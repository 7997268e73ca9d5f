/*
 * Helpers for the home screen. saveMapScreenFile moves the map marker to a friend's location and
 * then passes the path of a map screenshot back to the caller. isNeedShowLocationTip decides
 * whether the location tip is due, using the friend's isDrainage flag and a timestamp kept in
 * preferences. The other helpers start an upload and look up a device-feature record by friend
 * user id.
 */
package com.tormeria.howear.module.home.tool

import com.tormeria.howear.biz.async.UploadTool
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.howear.module.friend.ui.fragment.HomeScreenMapFragment
import com.tormeria.howear.remote.MyApp
import com.tormeria.common.utils.LocationConverterUtils
import com.tormeria.howear.tool.MapLocationTool
import com.tormeria.common.PreferencesUtils

object HomeTools{
    /**
     * Preference key for a Long that isNeedShowLocationTip treats as a millisecond timestamp.
     */
    const val LOCATIONTIP = "LOCATION_TIP_TYPE"

    /**
     * 文件存储
     * @param mapFragment
     * @param locationVo
     * @param functionInvoker
     */
    @Synchronized
    fun saveMapScreenFile(mapFragment: HomeScreenMapFragment?, locationVo: FriendHomeBean.FriendLocationBean , functionInvoker: (path:String?) -> Unit ){
        val locationData =locationVo.locationData
        locationData?.let {
            // The text is split on commas, and the first two parts become the two LatLng
            // coordinates, so fewer than two parts or non-numeric text throws.
            val param = locationData.split(Regex(",")).toTypedArray()
            mapFragment?.let { fragment ->
                fragment.freshMapPoint(LocationConverterUtils.LatLng(param[0].toDouble(), param[1].toDouble()))//刷新地图标志点
                // Blocks the calling thread for 500 ms after the marker refresh and before the
                // screenshot. Because the method is @Synchronized, other callers wait through this
                // pause as well.
                Thread.sleep(500)
                fragment.map?.let {
                    // The userId!! throws if the id is null. The screenshot path goes to
                    // functionInvoker unchanged.
                    MapLocationTool.instance.getAmapShoot(it,locationVo.userId!!){
                        path:String? ->
                        functionInvoker(path)
                    }
                }
            }
        }
    }
    /**
     * This is true only when isDrainage == 1 and the stored time plus 86,400,000 ms is no later
     * than now. With nothing stored, the default of 0 makes the tip due at once. A null bean or
     * flag gives false.
     */
    val isNeedShowLocationTip get() = FriendTypeCastTool.friendHomeBean?.isDrainage?.let { it == 1 && PreferencesUtils.getLong(MyApp.getContext(), LOCATIONTIP, 0) + 24 * 3600 * 1000 <= System.currentTimeMillis() } ?: false

    fun createDoUpdate(updateType:String,lastSyncTimestamp:Long){
        // Each call creates a fresh UploadTool.
        UploadTool().startUpload(updateType,lastSyncTimestamp )
    }

    /***
     * IDcun 查询 模型型号
     */
    fun idFindDeviceFeatureModel(userId:Long,dataList:List<DeviceFeaturesModel>):DeviceFeaturesModel?{
        // Returns the first record whose friendUserId matches, or null for an empty list or no
        // match.
        dataList.forEach {
            if(it.friendUserId==userId){
                return it
            }
        }
        return null
    }

}
