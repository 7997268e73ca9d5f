package com.tormeria.module.device.trans

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

/**
 * Navigation snapshots for the watches that take files (types 9, 11, 12 with file transfer):
 * each snapshot goes as a "baidu_navigation" file through FtpTransferMgr.startPushNavi. While
 * paused or stopped, snapshots are dropped until init() starts the next navigation.
 */
object ZKNaviTransfer {
    private const val TAG = "ZKNaviTransfer"
    private var isPause = false
    private var isStop = false

    @JvmStatic
    fun init() {
        LogUtils.d(TAG, "init")
        isPause = false
        isStop = false
    }

    @JvmStatic
    fun startTransfer(index: Int, path: String, callback: BaseCallback<Int>) {
        if (isPause || isStop) {
            LogUtils.d(TAG, "startTransfer $index dropped: pause=$isPause stop=$isStop")
            return
        }
        FtpTransferMgr.startPushNavi(index, path, callback)
    }

    @JvmStatic
    fun onPauseTransfer() {
        LogUtils.d(TAG, "onPauseTransfer")
        isPause = true
    }

    @JvmStatic
    fun onStopTransfer(isDevice: Boolean) {
        LogUtils.d(TAG, "onStopTransfer isDevice=$isDevice")
        isStop = true
    }
}
