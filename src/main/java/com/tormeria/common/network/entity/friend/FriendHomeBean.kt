package com.tormeria.common.network.entity.friend

import com.tormeria.common.utils.LocationConverterUtils
import java.io.Serializable

data class FriendHomeBean(
    var isDrainage: Int?,
    var locationList: ArrayList<FriendLocationBean>?,
    var relativesFriends: Int?,
    var userInfos: ArrayList<FriendUserInfo>?

) : Serializable {


        /**
     * 亲友位置信息
     * locationData : 纬度,经度
     */
    data class FriendLocationBean(


        var address: String?,
        var locationData: String?,
        var locationSmallPic: String?,
        var locationTimestamp: Long?,
        var userAvatar: String?,
        var userId: Long?,
        var userName: String?,
        var locationBitmapString: String?,

        ):Serializable{

        /**
         * locationData holds "lat,lon", and index 0 is latitude. Text with no number before the
         * comma throws NumberFormatException.
         */
        fun getLat(): Double? {
            return locationData?.let { it.split(",")[0].toDouble() }

        }

        /**
         * Index 1 is longitude. A value with no comma throws IndexOutOfBoundsException.
         */
        fun getLon(): Double? {
            return locationData?.let { locationData!!.split(",")[1].toDouble() }
        }

        /**
         * Returns null only when locationData is null. Malformed text throws instead of returning
         * null.
         */
        fun getLatLng(): LocationConverterUtils.LatLng? {
            if (getLat() == null || getLon() == null) return null
            return LocationConverterUtils.LatLng(getLat()!!, getLon()!!)

        }


    }

    data class FriendUserInfo(
        var addTimestamp: Long?,
        var dataFunctionIds: String? = "",
        var userAvatar: String?,
        var userId: Long?,
        var userName: String?,
        var locationTimestamp: Long? = 0
    ) : Serializable {
        /** 1 while the friend is online. */
        var online: Int = 0

        /** The friend's latest health figures, as last fetched (FriendTypeCastTool caches them here). */
        var userHealthData: FriendUserHealthData? = null

        /** The friend's name on the chat service. */
        var imUserName: String? = null

        /** The name the lists show: the user's name. */
        fun displayName(): String? = userName
    }
}
