/*
 * Loads the category level list from the network on an IO coroutine and keeps the latest
 * successful result in a LiveData for observers and name lookups.
 */
package com.tormeria.feature.wkvideo.cache

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.CategoryLevelEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VideoCategoryDataManager {

    private val TAG = "VideoCategoryDataManager"

    //层级名称列表
    private val categoryLevelList = MutableLiveData<List<CategoryLevelEntity>>()

    //初始化方法，请求层级名称列表
    fun initCategoryLevelList() {
        GlobalScope.launch {
            getCategoryLevelList()
        }
    }

    private fun getCategoryLevelList() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = RetrofitManager.getInstance().apiVideo.getCategoryLevelList()
                if (result.isSuccess) {
                    LogUtils.d(TAG, "result is ${result}")
                    // postValue hands the list to the main thread, so value may still be stale
                    // right after this call.
                    categoryLevelList.postValue(result.data)
                }
            } catch (e: Exception) {
                // On failure the previous list, or null, stays in place.
                LogUtils.e(TAG, "getCategoryLevelList error = ${e.message}")
            }
        }
    }


    //返回层级列表
    fun getCategoryLevelListLiveData(): MutableLiveData<List<CategoryLevelEntity>> {
        return categoryLevelList
    }

    /**
     * 根据对应的属性id获取对应的名称.
     */
    fun getCategoryLevelName(targetId: Int?): String {
        targetId?.let {
            // A null id, an unloaded list or no matching levelId all give an empty string; with
            // duplicate ids the first wins.
            val targetName = categoryLevelList.value?.firstOrNull { it.levelId == targetId }?.levelName
            LogUtils.i(TAG, "targetName is $targetName")
            return targetName ?: ""
        }
        return ""
    }
}
