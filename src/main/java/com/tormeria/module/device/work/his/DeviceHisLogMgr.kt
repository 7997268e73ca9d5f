package com.tormeria.module.device.work.his

import com.tormeria.common.log.LogUtils

/**
 * The watch (type 11) whose log the diagnosis service follows: DeviceBindMgr switches it on at a
 * bind and releases it at the unbind, the transfer service on request. The watch's log order and
 * what the diagnosis SDK is told are in no file, so this keeps which watch it is and nothing more.
 */
object DeviceHisLogMgr {
    private const val TAG = "DeviceHisLogMgr"

    var mac: String? = null
        private set
    var code: String? = null
        private set

    @JvmStatic
    fun switch(mac: String, code: String?) {
        LogUtils.i(TAG, "switch $mac $code")
        this.mac = mac
        this.code = code
    }

    @JvmStatic
    fun release() {
        mac = null
        code = null
    }
}
