package com.tormeria.module.device.ota

import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

/**
 * The update in which the watch fetches its firmware over the network by FTP. The order that
 * starts it on the watch is in no file (BleWatchService has only the phone-pushed FTP orders
 * CustomFtpOtaMgr uses), so an update started here fails at once (callback -1) and nothing is
 * left installing.
 */
object NetFtpOtaMgr {
    private const val TAG = "NetFtpOtaMgr"
    private val mHandler = Handler(Looper.getMainLooper())
    private var mCallback: BaseCallback<Pair<Int, String>>? = null

    @JvmStatic
    var installing = false
        private set

    @JvmStatic
    fun start(url: String, userName: String, pwd: String, filePath: String, callback: BaseCallback<Pair<Int, String>>) {
        LogUtils.w(TAG, "start $url: the order that starts it is in no file")
        mCallback = callback
        mHandler.post { mCallback?.callback(-1, Pair(-1, "net FTP update unavailable")) }
    }

    @JvmStatic
    fun cancel() {
        installing = false
        mCallback = null
    }
}
