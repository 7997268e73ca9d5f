/*
 * Holds one location fix and turns it into the current user's friend location entry.
 */
package com.tormeria.common.network.entity.friend

import com.tormeria.common.storage.UserDao

data class LocationPoint(
    var lonData: Double,
    var latData: Double,
    var address: String,
    var time: Long
) {
    fun isEmpty(): Boolean {
        // Empty when either coordinate is exactly 0.0, e.g. lat 12.5, lon 0.0.
        return !((lonData != 0.0 && (latData != 0.0)))
    }

    fun toLocationBean(): FriendHomeBean.FriendLocationBean {
        // Writes "lat,lon" text, the order getLat/getLon parse, and divides time by 1000.
        return FriendHomeBean.FriendLocationBean(
            address,
            "${latData.toString()},${lonData.toString()}",
            "",
            time / 1000,
            UserDao.getUser().avatar,
            UserDao.getUser().uid.toLong(),
            UserDao.getUser().nickname,
            null
        )
    }
}
