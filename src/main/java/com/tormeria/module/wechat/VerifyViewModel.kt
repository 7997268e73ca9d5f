/*
 * Fetches secure-verify data and its completion result from the wechatReply network service and
 * exposes each through its own LiveData. Each call runs its request on the IO dispatcher and
 * switches to Main to publish the outcome. A failed request is logged, and null is posted, so
 * observers get a value either way.
 */
package com.tormeria.module.wechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.wechat.SecureVerify
import com.tormeria.common.network.entity.wechat.VerifyComplete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyViewModel : BaseViewModel() {

    /**
     * Holds the result of the last getVerify call, or null if that request threw.
     */
    val verifyLiveData = MutableLiveData<SecureVerify?>()
    val verifyCompleteLiveData = MutableLiveData<VerifyComplete?>()

    /**
     * The url is passed to getSecureVerify unchanged. Calls are not cancelled or serialized, so
     * when two overlap the later value posted wins.
     */
    fun getVerify(url:String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val secureVerify = RetrofitManager.instance.wechatReply.getSecureVerify(url)
                withContext(Dispatchers.Main){
                    // The result is posted from the Main dispatcher, so observers are updated on
                    // the main thread.
                    verifyLiveData.postValue(secureVerify)
                }
            } catch (e:Exception){
                // Any exception, including a network or parse failure, ends here, and observers
                // see null instead of a stale value.
                withContext(Dispatchers.Main){
                    LogUtils.e(TAG,"getVerify err",e)
                    verifyLiveData.postValue(null)
                }
            }
        }
    }

    fun getComplete(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val complete = RetrofitManager.instance.wechatReply.secureVerifyComplete(url)
                withContext(Dispatchers.Main){
                    verifyCompleteLiveData.postValue(complete)
                }
            } catch (e:Exception){
                withContext(Dispatchers.Main){
                    verifyCompleteLiveData.postValue(null)
                    LogUtils.e(TAG,"getComplete err",e)
                }
            }
        }
    }


}
