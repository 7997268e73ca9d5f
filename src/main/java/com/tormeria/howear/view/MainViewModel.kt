/*
 * Runs an app update check at most once per day and publishes the result in checkApkData. checkApk
 * compares a cached timestamp with the start of today and stops if today's check already ran.
 * Otherwise, through launchOnlyResult, it sends the installed version code and a vendor code to
 * the system API. In the result callback it records today's start and posts the response.
 */
package com.tormeria.howear.view

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.friend.viewmodel.JChatViewModel

class MainViewModel : JChatViewModel() {
    val checkApkData: MutableLiveData<BasicResponse.UpAppModel?> = MutableLiveData()
    fun checkApk() {
        // Only check for an update once per day
        val check = CacheManager.getLong("check_app_version_key")
        val taday = DateUtil.getDayStartTime()
        // A stored value at or after today's start means today's check already ran.
        if (taday <= check) {
            return
        }
        launchOnlyResult(
            {
                // ROM vendor code sent to the server
                val phoneType = if (RomUtils.isHuawei()) {
                    2
                } else if (RomUtils.isXiaomi()) {
                    1
                } else if (RomUtils.isVivo()) {
                    4
                } else if (RomUtils.isOppo()) {
                    3
                } else {
                    5
                }
                RetrofitManager.getInstance().apiSystem()
                    .checkApk(AppUtils.getAppVersionCode(), phoneType, 4)
            },
            {
                // The day is saved only in the result callback, so a call that never reaches it
                // leaves the key unchanged and allows another attempt the same day.
                CacheManager.saveLong("check_app_version_key", taday)
                checkApkData.value = it
            }
        )


    }

}
