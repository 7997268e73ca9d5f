/*
 * Holds the video category list for observers, filled by one request to the category API.
 */
package com.tormeria.feature.wkvideo

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.CategoryEntity

class PublishVideoViewModel: BaseViewModel() {
    val categoryLiveData = MutableLiveData<List<CategoryEntity>>()

    /**
     * The second block posts the result with postValue so it can be delivered from a background
     * thread; the third only logs errMsg, leaving categoryLiveData unchanged.
     */
    fun getCategoryData() {
        launchOnlyResult(
            {
                RetrofitManager.instance.apiVideoFieed.getCategoryList()
            },
            {
                categoryLiveData.postValue(it)
            },
            {
                LogUtils.i(TAG, "getCategoryData fail = ${it.errMsg}")
            }
        )
    }
}
