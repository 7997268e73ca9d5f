/*
 * Feeds a glasses device screen through LiveData: activity-zone banners, two feature lists and a
 * member-popup code. The feature lists are read from two cache keys and posted first, then fetched
 * from the network, which rewrites both keys. The network result is posted only when a refresh is
 * forced or the cache is empty. getMemberInfo chooses between a gift-VIP day count and expiry
 * codes, checking expiry at most once per 24 hours per user.
 */
package com.tormeria.howear.view.home.device.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.FunctionComponentModel
import kotlinx.coroutines.launch

class GlassesDeviceViewModel : BaseDeviceViewModel() {

    val activityZoneLiveData = MutableLiveData<List<BannerAdModel>>()
    val vpFeaturesLiveData = MutableLiveData<List<FunctionComponentModel>>()
    val featuresLiveData = MutableLiveData<List<FunctionComponentModel>>()
    /**
     * Carries either the gift-VIP day count or the expiry codes 1 and 2, so observers cannot tell
     * a day count of 1 or 2 from a code.
     */
    val giftMemberLiveData = MutableLiveData<Int>()

    fun requestActivityZone(posId: Int) {
        loadBannerAd(posId, activityZoneLiveData)
    }


    /**
     * 获取功能列表
     */
    private fun getFeature(mac: String, isPost: Boolean = false) {
        launchOnlyResult({
            val device = DeviceDao.getDevice(mac)
            RetrofitManager.instance.apiGlasses.getFunctionList(
                device.code,
                mac,
                device.version,
            )
        }, { it ->
            val vpData = arrayListOf<FunctionComponentModel>()
            vpData.addAll(it.aiApplicationFunctionList)
            // Both lists are cached on every successful fetch, even when isPost is false, so the
            // next getGlassesFeature call can serve them without waiting for the network.
            CacheManager.saveString("glasses_vp_features_V2", GsonUtils.toJson(vpData))
            val functionData = it.commonFunctionList
            CacheManager.saveString("glasses_features_V2", GsonUtils.toJson(functionData))
            // Background refreshes stop here, so the screen keeps the cached lists until the next
            // call.
            if (!isPost) return@launchOnlyResult
            vpFeaturesLiveData.postValue(vpData)
            featuresLiveData.postValue(functionData)
        })
    }


    /**
     * 标识弹窗
     */
    fun savePop() {
        launchOnlyResult({
            RetrofitManager.instance.apiGlasses.savePop()
        }, {
            LogUtils.i(TAG, "savePop success")
        })
    }

    fun giftVip() {
        launchOnlyResult({
            RetrofitManager.instance.apiGlasses.giftVip()
        }, {
            LogUtils.i(TAG, "savePop success")
        })
    }

    /**
     * 获取原生会员状态
     */
    fun getMemberInfo() {
        viewModelScope.launch {
            try {
                val result = RetrofitManager.instance.apiGlasses.getGiftVipStatus()
                // A null data field throws here and ends up in the catch below, so nothing is
                // posted.
                val status = result.data!!
                // 优先判断赠送vip是否显示
                if (status.isGiftVip == 0 && status.open == 1 && status.isPopUp == 0) {
                    giftMemberLiveData.postValue(status.day)
                    return@launch
                }
                // 其次判断会员是否处于到期七天内 以及最近24小时内是否显示过到期弹窗
                val user = UserDao.getUser()
                // Skips users whose isVip and dueTime are both 0; everyone else goes on to the
                // expiry check.
                if (!(user.isVip == 0 && user.dueTime == 0L)) {
                    val lastTime =
                        CacheManager.getLong("glasses_member_" + UserDao.getUid())

                    // 24 hours in milliseconds
                    if (System.currentTimeMillis() - lastTime >= 86400000L) {
                        // The stamp is saved before the expiry test, so the 24-hour wait restarts
                        // even when nothing is posted.
                        CacheManager.saveLong(
                            "glasses_member_" + UserDao.getUid(),
                            System.currentTimeMillis()
                        )
                        // 7 days in seconds
                        if (user.dueTime - System.currentTimeMillis() / 1000 < 604800L) {
                            // dueTime is in seconds, for example 3 days ahead gives 259200 <
                            // 604800 and posts 1; a dueTime already past is negative and also
                            // posts 1.
                            giftMemberLiveData.postValue(1)
                        } else if (user.isVip == 0 && user.dueTime != 0L) {
                            giftMemberLiveData.postValue(2)
                        } else {
                            //已经是会员不做处理
                        }
                    } else {
                        LogUtils.i(TAG, "getMemberInfo is lastTime, Not exceeding 24 hours ")
                    }
                } else {
                    LogUtils.i(TAG, "getMemberInfo user not vip")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getMemberInfo err", e)
            }
        }
    }


    /**
     * 获取眼镜功能列表
     */
    fun getGlassesFeature(mac: String, forceRefresh: Boolean = false) {
        // A forced refresh skips the cache and posts the network result.
        if (forceRefresh) {
            getFeature(mac, true)
            return
        }
        val vpData = CacheManager.getString("glasses_vp_features_V2")
        val functionData = CacheManager.getString("glasses_features_V2")
        // If either cache entry is empty, neither cached list is used and the network result is
        // posted instead.
        if (vpData.isEmpty() || functionData.isEmpty()) {
            getFeature(mac, true)
            return
        }
        val vpList = Gson().fromJson<List<FunctionComponentModel>>(
            vpData, object : TypeToken<List<FunctionComponentModel>>() {}.type
        )
        vpFeaturesLiveData.postValue(vpList)
        val functionList = Gson().fromJson<List<FunctionComponentModel>>(
            functionData, object : TypeToken<List<FunctionComponentModel>>() {}.type
        )
        featuresLiveData.postValue(functionList)
        // The cached lists are already posted, so this call only updates the cache without
        // posting.
        getFeature(mac)
    }

}
