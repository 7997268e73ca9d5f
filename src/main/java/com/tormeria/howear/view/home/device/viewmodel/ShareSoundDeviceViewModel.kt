/*
 * Loads the homepage function-component list for a share sound device and posts it to
 * featureLiveData. Each successful result is cached as JSON under a key built from the device MAC.
 * The last block passed to launchOnlyResult posts that cached copy instead, and the cached list is
 * empty when nothing is stored or the JSON cannot be read.
 */
package com.tormeria.howear.view.home.device.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import java.util.ArrayList

class ShareSoundDeviceViewModel : BaseDeviceViewModel() {

    val featureLiveData = MutableLiveData<List<FunctionComponentModel>>()

    fun requestFeatureList(deviceModel: DeviceModel) {
        launchOnlyResult({
            RetrofitManager.getInstance()
                .functionComponent
                .getFunctionalComponentHomepageConfig(
                    deviceModel.code,
                    deviceModel.mac,
                    deviceModel.version,
                    100,
                    1,
                    1
                )
        }, {
            // A null functionList becomes an empty list, and that empty list is also written to
            // the cache, replacing any earlier entries for this MAC.
            val functionComponentModelList = it.functionList?.toMutableList() ?: mutableListOf()
            featureLiveData.postValue(functionComponentModelList)

            //缓存到本地
            val cacheKey = CACHE_SHARE_SOUND_FEATURE_LIST + deviceModel.mac
            val json = Gson().toJson(functionComponentModelList)
            CacheManager.saveString(cacheKey, json)

        }, {
            val localList = getLocalFeatureList(deviceModel.mac)
            featureLiveData.postValue(localList)
        })
    }

    private fun getLocalFeatureList(mac: String): MutableList<FunctionComponentModel> {
        val list = mutableListOf<FunctionComponentModel>()
        val cacheKey = CACHE_SHARE_SOUND_FEATURE_LIST + mac
        val json = CacheManager.getString(cacheKey)
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken keeps the generic element type, which Gson needs to build
                // FunctionComponentModel objects rather than untyped maps.
                val listType = object : TypeToken<ArrayList<FunctionComponentModel>>() {}.type
                list.addAll(Gson().fromJson(json, listType))
            } catch (e: Exception) {
                // A parse failure is only logged, and the caller receives an empty list.
                LogUtils.e(TAG, "getLocalFeatureList error: ${e.message}")
            }
        }

        return list
    }

    companion object {
        private const val CACHE_SHARE_SOUND_FEATURE_LIST = "cache_share_sound_feature_list"
    }

}
