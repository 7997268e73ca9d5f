/*
 * Decides when the device location is sent to the server, and takes map screenshots.
 * checkSendServer compares a new LocationPoint with the last one sent, stored per user in
 * preferences as "lat,lon,time". It sends when nothing is stored, when the stored point is empty,
 * when the distance exceeds 30, or when more than ten minutes have passed. sendPositionToServer
 * rewrites that stored string and calls FriendNet. getAmapShoot saves an AMap screenshot as a PNG
 * in the app cache and passes its path to a callback.
 */
package com.tormeria.howear.tool

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.king.zxing.util.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.common.network.entity.friend.LocationPoint
import com.tormeria.howear.module.friend.tool.OtherTool
import com.tormeria.howear.net.FriendNet
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.utils.AppPath
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

// 只做坐标的发送处理：与上次发送的坐标相距超过30米 或者时间差超过十分钟  通知server刷新前端的值即可
class MapLocationTool private constructor() {
    private val TAG = MapLocationTool::class.java.simpleName


    fun checkSendServer(locationPoint: LocationPoint) {
        //校验数据
        val  uid = UserDao.getUid()
        // With no user id nothing is stored or sent, because the preference key is built from the
        // uid.
        if(uid.isEmpty()){
            return
        }

        val lastPositionStr = PreferencesUtils.getString(UserDao.getUid() +"lastPosition")
        if(lastPositionStr.length>0){
            // 纬度 +经度+时间
            val split = lastPositionStr.split(",")
            // Fields are filled from the three comma-separated parts in the order
            // sendPositionToServer writes them: latitude, longitude, then time.
            val lastPostion = LocationPoint(0.0,0.0,"",0L)
            lastPostion.latData =  split.get(0).toDouble()
            lastPostion.lonData =  split.get(1).toDouble()
            lastPostion.time = split.get(2).toLong()
            if(lastPostion.isEmpty()){
                sendPositionToServer(locationPoint)
            }else{
                //计算上次存储定位点到目前定位点的距离，如果大于30米，就把坐标刷给server
                val latLng = LatLng(lastPostion.latData,lastPostion.lonData)
                val latLng1 = LatLng(locationPoint.latData,locationPoint.lonData)
                val distance = OtherTool.getDistance(latLng,latLng1)
                //如果上次存储的坐标距离大于30米- 或者 相差十分钟即允许 再次存储
                if(distance>30||locationPoint.time-lastPostion.time>600000){
                    sendPositionToServer(locationPoint)
                }
            }
        }else{
            // 如果没有存储的 话，就把上次的坐标信息放在本地
            sendPositionToServer(locationPoint)
        }
    }




    // 把最后一次的 坐标存到本地并发送给server
    private fun  sendPositionToServer(locationPoint: LocationPoint){
        LogUtils.e("发送坐标，坐标地址"+locationPoint.address+"坐标经纬度:location"+locationPoint.latData+","+locationPoint.lonData)
        // The point is stored before the network call, so the next check compares against this
        // point whatever the send does.
        PreferencesUtils.putString(UserDao.getUid() +"lastPosition","${locationPoint.latData},${locationPoint.lonData},${locationPoint.time}")
        FriendNet.sendLocationInfo(locationPoint)
    }

    // 高德截屏
    fun getAmapShoot(
        aMap: AMap,
        userId: Long,
        bitmapInvoker: (path: String?) -> Unit
    ) {
        val screenShotListener = object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(bitmap: Bitmap?) {
            }

            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                val buffer = StringBuffer()

                // A non-zero status means the map finished rendering. On 0 the callback gets null
                // and no file is written.
                if (status != 0) {
                    buffer.append("地图渲染完成，截屏无网格")
                } else {
                    buffer.append("地图未渲染完成，截屏有网格")
                    bitmapInvoker.invoke(null)
                    return
                }
                // The file name depends only on userId, so each new screenshot for the same user
                // overwrites the previous one.
                var local = AppPath.getAppCache() + userId +"Location.png"
                try {
                    val fos =
                        FileOutputStream(local)
                    var b = false
                    bitmap?.let {
                        b = it.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                    try {
                        fos.flush();

                    } catch (e: IOException) {
                        e.printStackTrace()

                    }
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        e.printStackTrace()

                    }

                    // The callback receives the path only when compress succeeded. If compress
                    // failed, the bitmap was null, or the file could not be opened, the callback
                    // is not invoked at all.
                    if (b) {
                        bitmapInvoker.invoke(local)
                        buffer.append("截屏成功 ")
                    } else {
                        buffer.append("截屏失败 ")
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

            }


        }

        aMap.getMapScreenShot(screenShotListener)
    }

    /**
     * Holds the single instance that the companion's instance returns; the private constructor
     * keeps other code from creating more.
     */
    private object SingletonHolder {
        val holder: MapLocationTool = MapLocationTool()
    }

    companion object {
        val instance: MapLocationTool = SingletonHolder.holder
    }
}
