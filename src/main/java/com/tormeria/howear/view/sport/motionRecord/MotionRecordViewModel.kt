/*
 * Loads movement records for a given creation time through the wake API and publishes the list in
 * motionData.
 */
package com.tormeria.howear.view.sport.motionRecord

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.MovementModel

class MotionRecordViewModel: BaseViewModel() {


    val motionData: MutableLiveData<List<MovementModel>> = MutableLiveData()

    fun getMotion(createTime: Long) {
        launchOnlyResult({
            // The timestamp is sent as a decimal string alongside a fixed "0" argument.
            RetrofitManager.getInstance().apiWake().movementRecord("0",createTime.toString())
        },{
            motionData.value = it
        })
    }
}
