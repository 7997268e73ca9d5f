/*
 * Requests member grade info for the given type from the user API and posts the GradeModel to
 * gradeInfoData; only the success block writes it, and no error block is given.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.user.GradeModel

/**
 * 会员等级
 */
class UserGradeViewModel : BaseViewModel() {
    val gradeInfoData = MutableLiveData<GradeModel>()

    /**
     * 获取会员等级信息
     */
    fun getGradeInfo(type: Int) {
        launchOnlyResult(
            {
                RetrofitManager.getInstance().apiUser.getGrade2(type)
            },
            {
                gradeInfoData.postValue(it)
            }
        )
    }
}
