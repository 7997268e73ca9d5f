/*
 * Loads the friend home data from the old friend API, caches it in
 * FriendTypeCastTool.friendHomeBean and hands it to a callback. It also starts GPS location when
 * that data lists any users. A lazily created shared instance is reached through getInstance.
 */
package com.tormeria.feature.friend.ta.util

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.work.FriendTypeCastTool
import com.tormeria.commponent.module.friends.AMapLocationService

class FriendHomeManager {
    /**
     * Only onSuccess is overridden, so callback runs only when the request succeeds. It always
     * receives code 200, and only after the cache has been replaced.
     */
    fun getFriendHomeBean(callback: BaseCallback<FriendHomeBean>) {
        RetrofitManager
            .getInstance()
            .apiOldFriend()
            .getFriendBasicInfo()
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<FriendHomeBean>() {
                override fun onSuccess(data: FriendHomeBean) {
                    super.onSuccess(data)
                    FriendTypeCastTool.friendHomeBean = data
                    callback.callback(200, data)
                }
            })
    }

    /**
     * 构建本地用户的基础信息
     */
    fun initLocalUserBasic(): FriendHomeBean.FriendUserInfo? {
        // Returns null when no user is stored. Both time fields get the same now, and the function
        // id list is a fixed string, not read from the user. Built in common's six-field form, as
        // temp/FriendsHomeModel builds it.
        val user = UserDao.getUser()
        val now = System.currentTimeMillis()
        if (user != null) {
            val userBasic = FriendHomeBean.FriendUserInfo(
                now,
                "27,5,4,3,7,64,48,66,67",
                user.avatar,
                user.getUid().toLong(),
                user.nickname,
                now
            )

            return userBasic
        }
        return null
    }

    /**
     * Refreshes the cached home data as a side effect. Location starts only when the fetched
     * userInfos is neither null nor empty.
     */
    fun startLocation() {
        getFriendHomeBean(object : BaseCallback<FriendHomeBean>() {
            override fun callback(code: Int, t: FriendHomeBean) {
                t.userInfos.takeIf { !it.isNullOrEmpty() } ?: return
                AMapLocationService.getInstance().startGpsLocation()
            }
        })
    }

    companion object {
        fun getInstance(): FriendHomeManager {
            return SingletonHolder.instance
        }
    }

    /**
     * The holder is initialised on the first call to getInstance, so JVM class initialisation
     * creates this instance once, lazily.
     */
    private object SingletonHolder {
        val instance: FriendHomeManager = FriendHomeManager()
    }
}
