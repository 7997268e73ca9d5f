package com.tormeria.feature.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData

/**
 * A sport record's details: a sport that has just ended is uploaded, and the server's answer (the
 * user's personal bests of its type) is kept for the screen.
 */
class SportDetailViewModel : BaseViewModel() {

    val uploadSportDataLiveData = MutableLiveData<SportUploadRecordResponse?>()

    fun uploadSportData(sportData: SportData) {
        HiDataManager.uploadSportData(sportData, object : BaseCallback<SportUploadRecordResponse?>() {
            override fun callback(code: Int, t: SportUploadRecordResponse?) {
                uploadSportDataLiveData.postValue(t)
            }
        })
    }
}
