package com.tormeria.commponent.module.friends

import com.amap.api.maps.model.LatLng
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.friend.LocationPoint
import com.tormeria.common.storage.UserDao

/**
 * Sends the user's location to the friends server, at most once while the user stays within 30 m
 * of the last sent position and less than 10 minutes have passed.
 */
class MapLocationTool private constructor() {
    private val TAG = MapLocationTool::class.java.simpleName

    fun checkSendServer(locationPoint: LocationPoint) {
        val uid = UserDao.getUid()
        if (uid.isEmpty()) {
            return
        }
        // Stored as "lat,lon,time" by sendPositionToServer, per user.
        val lastPositionStr = PreferencesUtils.getString(uid + "lastPosition")
        if (lastPositionStr.isNotEmpty()) {
            val split = lastPositionStr.split(",")
            val lastPosition = LocationPoint(0.0, 0.0, "", 0L)
            lastPosition.latData = split[0].toDouble()
            lastPosition.lonData = split[1].toDouble()
            lastPosition.time = split[2].toLong()
            if (lastPosition.isEmpty()) {
                sendPositionToServer(locationPoint)
            } else {
                val distance = OtherTool.getDistance(
                    LatLng(lastPosition.latData, lastPosition.lonData),
                    LatLng(locationPoint.latData, locationPoint.lonData)
                )
                if (distance > 30 || locationPoint.time - lastPosition.time > 600000) {
                    sendPositionToServer(locationPoint)
                }
            }
        } else {
            sendPositionToServer(locationPoint)
        }
    }

    private fun sendPositionToServer(locationPoint: LocationPoint) {
        LogUtils.i(TAG, "send location ${locationPoint.address} ${locationPoint.latData},${locationPoint.lonData}")
        PreferencesUtils.putString(UserDao.getUid() + "lastPosition", "${locationPoint.latData},${locationPoint.lonData},${locationPoint.time}")
        // collectionTimestamp is sent in whole seconds, the location as "lat,lon"; the answer is
        // not used.
        val body = mapOf<String, Any>(
            "address" to locationPoint.address,
            "collectionTimestamp" to locationPoint.time / 1000,
            "location" to "${locationPoint.latData},${locationPoint.lonData}"
        )
        RetrofitManager.getInstance().apiFriend.saveLocation(body)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<Any>() {})
    }

    private object SingletonHolder {
        val holder: MapLocationTool = MapLocationTool()
    }

    companion object {
        val instance: MapLocationTool = SingletonHolder.holder
    }
}
