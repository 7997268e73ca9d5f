/*
 * Fetches the current user's medals in viewModelScope on the IO dispatcher and posts the list to
 * mineMedal. An unsuccessful response leaves mineMedal unchanged, and exceptions are only logged.
 */
package com.tormeria.howear.view.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.user.MedalItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineViewModel :BaseViewModel() {

    val mineMedal: MutableLiveData<List<MedalItemModel>> = MutableLiveData()

    fun getMineMedalList(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val medalListResult = RetrofitManager.getInstance().apiMedal.getMeMedal()
                if (medalListResult.isSuccess){
                    // postValue is needed because this coroutine runs off the main thread, where
                    // assigning value directly would throw.
                    mineMedal.postValue(medalListResult.data)
                }
            }catch (e:Exception){
                LogUtils.e(TAG,"getMineMedalList error")
            }
        }
    }


}
