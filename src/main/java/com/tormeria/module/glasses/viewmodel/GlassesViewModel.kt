/*
 * Fetches and saves glasses function selections and key configurations through the remote API, and
 * exposes the results through three LiveData fields. getKeyList prefers the network key list and
 * saves it through GlassesSettingsMgr. When the network gives nothing usable, it reads that stored
 * copy for the same mac, so an earlier successful fetch serves later failed ones.
 */
package com.tormeria.module.glasses.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.glasses.GlassesFunctionResult
import com.tormeria.common.network.entity.glasses.GlassesKeyConfigV2
import com.tormeria.common.storage.DeviceDao
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlassesViewModel  : BaseViewModel() {

    val functionList = MutableLiveData<GlassesFunctionResult>()
    val keyListLiveData = MutableLiveData<List<GlassesKeyConfigV2>>()
    /**
     * Holds the image of the first button definition and of the first touch definition in the
     * first key config; either side is null when that entry is missing.
     */
    val keyImgLiveData = MutableLiveData<Pair<String?, String?>>()

    fun getFunctionList(mac:String, type: String) {
        launchOnlyResult(
            {
                val device = DeviceDao.getDevice(mac)
                RetrofitManager.getInstance().apiGlasses.getAllFunctionList(type, device.code, mac, device.version)
            },
            {
                functionList.postValue(it)
            },
            {
                // This callback posts two empty lists instead of a server result, so observers
                // still receive a value.
                functionList.postValue(GlassesFunctionResult(ArrayList(), ArrayList()))
            }
        )

    }

    fun saveFunctionList(mac: String, type: String, ids:String) {
        // Runs in GlobalScope, so the save keeps running after this ViewModel is cleared; an
        // exception is only logged, and the caller gets no result.
        GlobalScope.launch (Dispatchers.IO){
            try {
                val params = mapOf(
                    "pid" to type,
                    "functionIdStr" to ids,
                    "mac" to mac
                )

                RetrofitManager.getInstance().apiGlasses.saveSelectedFunction(params)
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveFunctionList save failed", e)
            }
        }
    }

    fun getKeyList(code: String, mac: String) {
        defUI.showDialog.call()
        val result = ArrayList<GlassesKeyConfigV2>()
        // Stays true unless the request succeeds with a non-empty list, so a thrown exception, a
        // failed response and an empty list all fall back to the cache.
        var useCache = true
        launchIO {
            try {
                val ret = RetrofitManager.getInstance().apiGlasses.getKeyList(code)
                if (ret.isSuccess && CollectionUtils.isNotEmpty(ret.data)) {
                    LogUtils.i(TAG, "getKeyList use net")
                    useCache = false
                    val first = ret.data!!.firstOrNull()
                    val buttonDefineImg = first?.buttonDefine?.firstOrNull()?.buttonDefineImg
                    val touchDefineImg = first?.touchDefine?.firstOrNull()?.touchDefineImg
                    keyImgLiveData.postValue(Pair(buttonDefineImg, touchDefineImg))
                    // The cache branch reads this saved list on later calls for this mac.
                    GlassesSettingsMgr.saveKeyList(mac, ret.data!!)
                    result.addAll(ret.data!!)
                }
            } catch (e:Exception) {
                LogUtils.e(TAG, "getKeyList error: ", e)
            }

            // Fall back to the locally saved key list when the network gave nothing usable
            if (useCache) {
                LogUtils.i(TAG, "getKeyList use cache")
                val list = GlassesSettingsMgr.getKeyList(mac)
                if (CollectionUtils.isNotEmpty(list)) {
                    val first = list.firstOrNull()
                    val buttonDefineImg = first?.buttonDefine?.firstOrNull()?.buttonDefineImg
                    val touchDefineImg = first?.touchDefine?.firstOrNull()?.touchDefineImg
                    keyImgLiveData.postValue(Pair(buttonDefineImg, touchDefineImg))
                    result.addAll(list)
                }
            }

            // The dialog closes before the list posts; result is empty when neither source had
            // entries, and keyImgLiveData then keeps its old value.
            withContext(Dispatchers.Main) {
                defUI.dismissDialog.call()
            }

            keyListLiveData.postValue(result)
        }
    }
}
