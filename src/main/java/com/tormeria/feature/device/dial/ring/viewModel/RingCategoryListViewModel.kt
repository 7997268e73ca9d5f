/*
 * Loads one page of rings for a type and category, publishes it as a (finished, items) pair and
 * caches the page in RingCacheMgr. Null data and failures both publish finished with an empty
 * list, which stops further paging.
 */
package com.tormeria.feature.device.dial.ring.viewModel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.feature.device.dial.ring.RingCacheMgr

class RingCategoryListViewModel : BaseRingViewModel() {
    val ringCategoryListLiveData = MutableLiveData<Pair<Boolean, List<PersonalRingEntity>>>()

    fun loadRingCategoryList(pageNum: Int, typeId: Int, categoryId: Int) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiPersonalRing.getCategoryList(
                    pageNum,
                    20,
                    typeId,
                    categoryId
                )
            },
            {
                LogUtils.i(TAG, "loadRingCategoryList result: $it")
                val data = it.data
                if (data != null) {
                    // 最后一页、空页或首页不足 10 条时视为加载完毕
                    val isFinish =
                        if (pageNum == it.total || data.isEmpty() || (pageNum == 1 && data.size < 10)) {
                            true
                        } else {
                            false
                        }
                    ringCategoryListLiveData.postValue(Pair(isFinish, data))
                    // Caching happens after posting and only for non-null data, so an empty page
                    // is cached but a null one is not.
                    RingCacheMgr.saveRingCategoryData(typeId, pageNum, data)
                } else {
                    ringCategoryListLiveData.postValue(Pair(true, mutableListOf()))
                }
            },
            {
                ringCategoryListLiveData.postValue(Pair(true, mutableListOf()))
                LogUtils.i(TAG, "loadRingCategoryList fail = ${it.errMsg}")
            })
    }
}
