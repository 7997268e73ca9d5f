/*
 * Loads recommended course sections through the shared repository and publishes them in
 * recommendListData for observers.
 */
package com.tormeria.commponent.module.course

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.course.CourseMainSection

class HomeCourseViewModel : BaseViewModel() {

    private val repository by lazy {
        HomeCourseRepository.getInstance(HomeCourseNetWork.getInstance(),HomeCourseDao.getInstance())
    }

    val recommendListData = MutableLiveData<List<CourseMainSection>>()

    fun getRecommendList(type:String,refresh:Boolean){
        launchGo({
            val it = repository.getData(type,refresh)
            // A null result from the repository is published unchanged, so observers can receive
            // null.
            recommendListData.value = it
        })
    }

}
