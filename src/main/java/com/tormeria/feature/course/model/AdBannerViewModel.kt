/*
 * Loads ads for one advertising position, cache first and then network. A list serialized to a
 * per-position file is posted first. The API result is then written back to that file and set on
 * adData, so one getAds call can update observers twice.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.AdModel
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.utils.SerializableUtil

class AdBannerViewModel : BaseViewModel() {
    val adData = MutableLiveData<List<AdModel>>()
    /**
     * Prefix of the cache file name, so position 3 reads and writes the file "ad_3".
     */
    val fileName = "ad_"
    fun getAds(advertisingPositionId:Int) {
        launchOnlyResult(
            block = {
                val readObjectForList =
                    SerializableUtil.readObjectForList<AdModel>(Utils.getApp(), fileName+advertisingPositionId)
                if (!readObjectForList.isNullOrEmpty()) {
                    adData.postValue(readObjectForList)
                }
                return@launchOnlyResult RetrofitManager.getInstance().apiWake.adList(
                    BasicRequest.AdBean(advertisingPositionId, LanguageUtils.getSystemLanguage().language, 2)
                )
            },
            success = {
                SerializableUtil.saveSerializable(Utils.getApp(), it, fileName+advertisingPositionId)
                adData.value = it
            })
    }
}
