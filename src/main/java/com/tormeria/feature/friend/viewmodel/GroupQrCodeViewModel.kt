/*
 * Loads a download link keyed by the device language and a health record for a given user id,
 * using launchOnlyResult for both. The health record is wrapped in a FriendUserInfo that also
 * carries the stored user's avatar and nickname and the cached last location time. Each result
 * goes to its own LiveData.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.location.LocationManager
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendUserHealthData
import com.tormeria.common.storage.UserDao

class GroupQrCodeViewModel: BaseViewModel() {
    //下载链接
    val downloadUrlResult = MutableLiveData<String>()

    //我的健康数据
    val myHealthData = MutableLiveData<FriendHomeBean.FriendUserInfo>()

    fun downloadUrl(){
        launchOnlyResult({
            // The request passes the system locale's language code, so the returned link follows
            // the device language.
            RetrofitManager.instance.apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language)
        }, {
            downloadUrlResult.value = it
        })
    }

    fun loadMyHealthy(friendUserId: Long) {
        launchOnlyResult({
            // The timestamp is in whole seconds; for example, 1700000000123 ms becomes 1700000000.
            RetrofitManager.instance.apiFriend
                .getUserHealthData(friendUserId, System.currentTimeMillis() / 1000)
        }, { data: FriendUserHealthData ->
            val user = UserDao.getUser()
            // Only the cached last location is read; if none is cached, the info carries a null
            // time.
            val lastLocation = LocationManager.Builder().build().lastLocationByCache
            myHealthData.postValue(
                FriendHomeBean.FriendUserInfo(
                    System.currentTimeMillis(),
                    "67",
                    user.avatar,
                    friendUserId,
                    user.nickname,
                    if (lastLocation == null) null else lastLocation.getTime()
                ).apply { userHealthData = data }
            )
        }, isShowDialog = true)
    }

}
