/*
 * Loads one course's details through the inherited launchOnlyResult and stores each response in a
 * cache entry keyed by course id. On success it first sets each action's videoNum, then caches the
 * bean and publishes it. The third callback publishes the cached copy for that key when one
 * exists.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.storage.CacheManager

class TrainVideoViewModel : TrainViewModel() {

    val courseDetailsData = MutableLiveData<CourseDetailBean>()
    private var fileName = "cache_train_list_"

    fun getCourseDetails(courseId: Int) {
        val cacheKey = fileName + courseId
        launchOnlyResult({
            RetrofitManager.getInstance().apiWakeTrain.getCourseDetails(courseId)
        }, {
            val list = it.courseActionVOList
            wrapData(list)
            CacheManager.saveData(cacheKey, it)
            courseDetailsData.value = it
        }, {
            // Reads back the bean that the success block saved under the same key; nothing is
            // posted when no copy has been cached yet.
            val bean = CacheManager.getData(cacheKey, CourseDetailBean::class.java)
            bean?.let { courseDetailsData.postValue(bean) }
        }, {}, true)
    }


    /**
     * Quadratic pass that sets, for each action, how many actions in the list share both its name
     * and its isSameName value. An action counts itself, so a non-null flag gives at least 1.
     * Three actions named "A" with equal flags each get 3. An action whose isSameName is null
     * matches nothing and gets 0.
     */
    private fun wrapData(list: List<CourseDetailBean.CourseActionVoBean>) {

        list.forEach { itemBean ->
            val videoList = mutableListOf<CourseDetailBean.CourseActionVoBean>()
            list.forEach { sourceBean ->
                if (itemBean.isSameName != null && sourceBean.isSameName != null) {
                    if ((sourceBean.name == itemBean.name) && sourceBean.isSameName == itemBean.isSameName) {
                        videoList.add(sourceBean)
                    }
                }
            }
            itemBean.videoNum = videoList.size
        }
    }
}
