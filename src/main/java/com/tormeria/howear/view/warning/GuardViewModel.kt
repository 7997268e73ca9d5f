/*
 * Fetches the user's health-warning status and the guardian package price list from the guard API,
 * and exposes each through its own LiveData. Both requests send the current time in whole epoch
 * seconds and the system language code. Failures are only logged, so each LiveData keeps its
 * previous value.
 */
package com.tormeria.howear.view.warning

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.howear.model.entity.other.GuardianPackagePriceModel
import com.tormeria.common.network.entity.healthwarning.HealthWaring
import com.tormeria.common.network.entity.healthwarning.HealthWarningModel
import com.tormeria.common.utils.SystemUtils

class GuardViewModel : BaseViewModel() {
    /**
     * Receives the health-warning response unchanged, and stays unset until the first call
     * succeeds.
     */
    val userGuardData = MutableLiveData<HealthWarningModel>()
    val guardPackageInfoData = MutableLiveData<GuardianPackagePriceModel>()


    fun getUserGuardInfo() {
        // The timestamp is truncated to whole seconds, so 1234567 ms is sent as "1234".
        launchOnlyResult(
            block = {
                return@launchOnlyResult RetrofitManager.getInstance().apiGuard.getHealthWarning(HealthWaring(
                        (System.currentTimeMillis() / 1000).toString(),
                        SystemUtils.getLanguage().language))
            },
            success = { data ->
                userGuardData.postValue(data)

            },
            error = {
                LogUtils.e(TAG, "getUserGuardInfo error")
            }
        )
    }

    fun getGuardPackageInfo(){
        // Sends the same time and language pair as getUserGuardInfo, here as a string map with the
        // keys appTime and locale.
        launchOnlyResult(
            block = {
                val map = HashMap<String, String>(1)
                map["appTime"] = (System.currentTimeMillis() / 1000).toString()
                map["locale"] = SystemUtils.getLanguage().language

                return@launchOnlyResult RetrofitManager.getInstance().apiGuard.getGuardianPackageInfoSync(map)
            },
            success = {
                data ->
                if (CollectionUtils.isNotEmpty(data)) {
                    // Only the first package in the returned list is published; an empty list
                    // posts nothing, so observers keep the earlier value.
                    guardPackageInfoData.postValue(data[0])
                }


            },
            error = {
                LogUtils.e(TAG, "getGuardPackageInfo error")
            }
        )

    }


}
