package com.tormeria.howear.rn.core.update

import android.content.Context
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.howear.rn.Constant
import com.tormeria.howear.rn.core.MainReactNativeHost
import com.tormeria.howear.rn.utils.BundleUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The JS bundle's versions (in no file; written from its callers, RnApplication.initRn and
 * RnServiceImpl.checkUpdate, over BundleUtils and Constant): the preset bundle in the assets is
 * unpacked into the files folder when no newer version stands there.
 */
object UpdateManager {
    private const val TAG = "UpdateManager"

    fun initPresetBundle(context: Context) {
        val firmId = Constant.FIRM_ID
        val appId = Constant.APP_ID
        val preset = BundleUtils.getVersionFromAssets(context, firmId, appId) ?: return
        val installed = BundleUtils.getLatestVersion(context, firmId, appId)?.second ?: 0
        if (preset > installed) {
            BundleUtils.extractPresetBundle(context, firmId, appId, preset)
        }
    }

    /**
     * Asks the RN server for the app's bundle; its answer (UpdateEntity) holds no field that any file
     * reads, so no newer bundle is fetched.
     */
    fun checkUpdate(context: Context) {
        val body = mapOf<String, Any>(
            "firmId" to Constant.FIRM_ID,
            "appId" to Constant.APP_ID,
            "version" to MainReactNativeHost.currentVersion
        )
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = RetrofitManager.getInstance().apiRn.checkUpdate(body)
                LogUtils.i(TAG, "checkUpdate: ${result.isSuccess()}")
            } catch (e: Exception) {
                LogUtils.e(TAG, "checkUpdate error: ${e.message}")
            }
        }
    }
}
