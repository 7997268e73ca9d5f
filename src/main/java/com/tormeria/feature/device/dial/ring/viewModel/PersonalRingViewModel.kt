/*
 * Fetches ring groups and list types from the personal-ring API and publishes them through
 * LiveData. Each fetch goes through launchOnlyResult with a request block, a result block and a
 * third block that posts an empty list, so observers get a value either way.
 */
package com.tormeria.feature.device.dial.ring.viewModel

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.common.network.entity.ring.RingListType

class PersonalRingViewModel : BaseRingViewModel() {
    /**
     * Flat list in which each group appears as a header item (layoutType 1) followed by that
     * group's rings.
     */
    var personalRingDataLiveData = MutableLiveData<List<PersonalRingEntity>>()

    var listTypeLiveData = MutableLiveData<List<RingListType>>()

    /**
     * 获取全部铃声分组列表
     */
    fun getDataAll() {
        launchOnlyResult(
            { RetrofitManager.getInstance().apiPersonalRing.listAll(19) },
            { ringList ->
                LogUtils.i(TAG, "getDataAll result: $ringList")
                /**
                 * 每组前额外添加一个标题项
                 */
                val mergeList = mutableListOf<PersonalRingEntity>()
                for (ring in ringList) {
                    // The header copies only id, name, categoryId and typeId from the group; for
                    // example, groups of 3 and 2 rings yield 7 entries.
                    val ringEntity = PersonalRingEntity(
                        id = ring.id,
                        name = ring.name,
                        categoryId = ring.categoryId,
                        typeId = ring.typeId
                    )
                    ringEntity.layoutType = 1   // 标题项
                    mergeList.add(ringEntity)
                    mergeList.addAll(ring.list)
                }
                // postValue lets this run off the main thread, and only the latest pending value
                // reaches observers.
                personalRingDataLiveData.postValue(mergeList)
            },
            {
                personalRingDataLiveData.postValue(emptyList())
                LogUtils.i(TAG, "getDataAll fail")
            })
    }

    /**
     * 获取列表类型
     */
    fun getListType() {
        launchOnlyResult(
            { RetrofitManager.getInstance().apiPersonalRing.listType(19) },
            {
                LogUtils.i(TAG, "getListType result: $it")
                listTypeLiveData.postValue(it)
            },
            {
                listTypeLiveData.postValue(emptyList())
                LogUtils.i(TAG, "getListType fail")
            })
    }
}
