/*
 * Write callback for log commands that only logs whether each write succeeded or failed.
 */
package com.tormeria.module.device.work.siche

import com.tormeria.common.log.LogUtils
import com.tormeria.module.device.lib.callback.BleWriteCallback
import com.tormeria.module.device.lib.exception.BleException

class SicheLogWrite : BleWriteCallback() {

    private val TAG = "SicheLog"

    /**
     * Nothing here retries a write or reports back to a caller.
     */
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        LogUtils.i(TAG, "onWriteSuccess")
    }

    override fun onWriteFailure(exception: BleException?) {
        LogUtils.i(TAG, "onWriteFailure")
    }

}
