package com.tormeria.module.device.ota

import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

/**
 * The FOTA firmware update path of DeviceOtaService. Its library and frames are in no file, so
 * an update started here fails at once (callback -1, as the other OTA managers report a failure)
 * and nothing is left installing.
 */
object FOtaMgr {
    private const val TAG = "FOtaMgr"
    private val mHandler = Handler(Looper.getMainLooper())
    private var mCallback: BaseCallback<Pair<Int, String>>? = null

    @JvmStatic
    var installing = false

    @JvmStatic
    fun start(filePath: String, callback: BaseCallback<Pair<Int, String>>) {
        LogUtils.w(TAG, "start $filePath: the FOTA path is in no file")
        mCallback = callback
        installing = false
        mHandler.post { mCallback?.callback(-1, Pair(-1, "FOTA unavailable")) }
    }

    @JvmStatic
    fun clearListener() {
        mCallback = null
    }
}
