/*
 * Keeps two process-wide caches of friend data, friendHomeBean for the home payload with its
 * userInfos and locationList and friendAllDataArray for each friend's full data, and converts
 * between FriendUserInfo and FamilyMemberModel. Every lookup matches on userId and returns the
 * first match. The upsert methods replace a matching entry in place or else append, which keeps
 * one entry per userId as long as entries are only added through them. While friendHomeBean is
 * null, lookups on it return null and updates to it do nothing.
 */
package com.tormeria.common.work

import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendLocationStampBean
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.common.network.entity.friend.FriendUserHealthData
import com.tormeria.common.network.entity.health.HealthUserCalculateDataBean

object FriendTypeCastTool {

    /**
     * 临时数据缓存
     */
    var friendHomeBean: FriendHomeBean? = null
    /**
     * 临时数据缓存
     */
    var friendAllDataArray = arrayListOf<FriendUserAllDataBean>()

    /**
     * 请求普通数据前需要FriendUserData转化为FamilyMemberModel
     */
    fun friendInfo2MemberModel(friendUserInfo: FriendHomeBean.FriendUserInfo, userState: Int): FamilyMemberModel? {
        // A null userId gives null, but dataFunctionIds must be non-null, because the !! below
        // throws when it is null.
        if (friendUserInfo.userId == null) return null;
        return FamilyMemberModel(
            friendUserInfo.userId!!,
            friendUserInfo.userName,
            friendUserInfo.userAvatar,
            userState,
            friendUserInfo.dataFunctionIds!!
        )
    }

    fun memberModel2FriendInfo(memberModel: FamilyMemberModel):FriendHomeBean.FriendUserInfo{
        // The first argument is the current time in whole seconds, truncated from milliseconds, so
        // 5_432_999 ms becomes 5432.
        return FriendHomeBean.FriendUserInfo(System.currentTimeMillis()/1000,memberModel.dataFunctionIds,memberModel.avatar,memberModel.userId,memberModel.nickname)
    }


    /**
     * 通过id找到homeBean中userInfo列表中的基础data
     */
    fun idFindHomeBeanBasicInfo(findUserId: Long): FriendHomeBean.FriendUserInfo? {
        // Returns null when friendHomeBean is null, when userInfos is null or when no entry has
        // this id.
        return friendHomeBean?.userInfos?.find { it.userId == findUserId }
    }

    /**
     * 通过id找到all data中的基础data
     */
    fun idFindAllDataBasicInfo(findUserId: Long): FriendHomeBean.FriendUserInfo? {
        // Finds the cached full-data entry for the id and returns its basic info, or null if there
        // is no such entry.
        return friendAllDataArray.find { it.userId == findUserId }?.friendUserBasicData
    }

    fun idFindAllDataCalculateData(findUserId: Long): HealthUserCalculateDataBean?{
        return friendAllDataArray.find { it.userId == findUserId }?.userRecentlyInfoVo
    }

    /**
     * 通过id找到homeBean中locationList列表中的基础data
     */
    fun idFindHomeBeanLocationVo(findUserId: Long): FriendHomeBean.FriendLocationBean? {
        return friendHomeBean?.locationList?.find { it.userId == findUserId }
    }

    /**
     * 通过id找到dataList列表中的成员
     */
    fun idFindMemberModel(dataList: List<FamilyMemberModel>?, findUserId: Long): FamilyMemberModel? {
        return dataList?.find { it.userId == findUserId }
    }

    /**
     * 通过id找到locationList列表中的基础data
     */
    fun idFindHomeBeanLocationVo(dataList: List<FriendHomeBean.FriendLocationBean>, findUserId: Long): FriendHomeBean.FriendLocationBean? {
        // Does the same search as the cache-based overload, but over a list the caller supplies.
        return dataList.find { it.userId == findUserId }
    }


    /**
     * 在homeBean中locationList列表中寻找并偷天换日
     */
    fun idChangeLocationVo(
        findUserId: Long,
        newLocationBean: FriendHomeBean.FriendLocationBean
    ): FriendHomeBean.FriendLocationBean? {
        // If findUserId has no entry, newLocationBean is appended and null is returned. Otherwise
        // the scan below matches on newLocationBean.userId, not findUserId, and replaces that
        // slot. If that id is absent, nothing changes and null is returned.
        val findLocationBean = friendHomeBean?.locationList?.find { it.userId == findUserId }
        if(findLocationBean == null){
            friendHomeBean?.locationList?.add(newLocationBean)
            return null
        }else{
            for (i in friendHomeBean?.locationList?.indices!!) {
                if (friendHomeBean?.locationList?.get(i)?.userId == newLocationBean.userId) {
                    friendHomeBean?.locationList?.set(i, newLocationBean)
                    return friendHomeBean?.locationList?.get(i)
                }
            }
            return null
        }
    }

    /**
     * 如果没有就添加，有的话替换
     */
    fun addOrChangeFriendUserAllData(newData: FriendUserAllDataBean) {
        // Replaces the first entry with the same userId and stops. If there is none, it appends.
        for (i in friendAllDataArray.indices) {
            if (friendAllDataArray[i].userId == newData.userId) {
                friendAllDataArray[i] = newData
                return //不用向下走了
            }
        }
        friendAllDataArray.add(newData)
    }

    /**
     * Keeps a friend's fetched health figures on the friend's entry in friendHomeBean; a friend
     * not in it is not added.
     */
    fun addOrChangeFriendUserAllData(userId: Long, data: FriendUserHealthData) {
        // Shares the overload name with the method above, but writes only into friendHomeBean's
        // userInfos and leaves friendAllDataArray untouched.
        idFindHomeBeanBasicInfo(userId)?.userHealthData = data
    }

    /**
     * 如果没有就添加，有的话替换
     */
    fun addOrChangeFriendHomeBean(newData: FriendUserAllDataBean){
        // Does nothing when there is no home bean or no location list.
        val locationList = friendHomeBean?.locationList ?: return
        for(i in locationList.indices){
            if(locationList[i].userId == newData.userId){
                // A match with a null locationVo is skipped. The loop then ends and the append
                // below is skipped too, so nothing changes.
                newData.locationVo?.let { location ->
                    newData.friendUserBasicData?.apply {
                        // Writes the timestamp onto newData's own basic data, not onto the cached
                        // userInfos entry.
                        locationTimestamp = location.locationTimestamp
                    }
                    locationList.set(i,location)
                    return
                }
            }
        }
        newData.locationVo?.let { location ->
            friendHomeBean?.locationList?.add(location)
            // The append path updates the cached userInfos entry instead. The location's userId
            // must be non-null here.
            idFindHomeBeanBasicInfo(location.userId!!)?.locationTimestamp =
                location.locationTimestamp
        }
    }

    /**
     * 更新 用于页面用到的家庭数据的 最新时间戳
     */
    fun updateLocationStamp(locationStamp: FriendLocationStampBean) {
        // Stamps whose userId matches no userInfos entry are ignored.
        locationStamp.userLocationDates?.forEach { dates ->
            friendHomeBean?.userInfos?.find { it.userId == dates.userId }?.apply {
                this.locationTimestamp = dates.timestamp
            }
        }
    }

    fun idFindFriendUserAllData(userId: Long): FriendUserAllDataBean? {
        return friendAllDataArray.find { it.userId == userId }
    }

}
