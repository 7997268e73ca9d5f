/*
 * Gets the friend-home user list and shows it through friendHomeLiveData: requestFriendBasic asks
 * the FriendHomeManager singleton for a FriendHomeBean and posts its userInfos. initLocalUserBasic
 * needs no network call; it builds a FriendUserInfo for the stored local user only.
 */
package com.tormeria.feature.friend.ta.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendHomeBean.FriendUserInfo
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.feature.friend.ta.util.FriendHomeManager

class FriendHomeViewModel:BaseViewModel() {
    var friendHomeLiveData = MutableLiveData<List<FriendUserInfo>>()

    fun requestFriendBasic() {
        FriendHomeManager.getInstance().getFriendHomeBean(object : BaseCallback<FriendHomeBean>() {
            override fun callback(code: Int, t: FriendHomeBean) {
                // postValue is used so the callback may run off the main thread; the result code
                // is ignored.
                friendHomeLiveData.postValue(t.userInfos)
            }
        })
    }

    fun initLocalUserBasic(): FriendUserInfo? {
        val curUser: UserModel? = UserDao.getUser()
        // One millisecond timestamp fills both the first and sixth constructor arguments, so the
        // two always match.
        val currentUserId = System.currentTimeMillis()
        if (curUser != null) {
            return FriendUserInfo(
                currentUserId,
                "27,5,4,3,7,64,48,66,67",
                curUser.getAvatar(),
                curUser.getUid(),
                curUser.getNickname(),
                currentUserId,
                null,
                0,
                0,
                null
            )
        }
        // Returns null when UserDao has no stored user.
        return null
    }
}
