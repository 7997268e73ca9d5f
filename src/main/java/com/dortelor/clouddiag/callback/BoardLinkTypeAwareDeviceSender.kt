package com.dortelor.clouddiag.callback

import com.dortelor.crashdump.BoardLinkType

/**
 * 可选能力：底层 transport 明确知道设备链路类型时，可向 SDK 暴露 BLE/TTY。
 */
interface BoardLinkTypeAwareDeviceSender : DeviceSender {
    /**
     * May return null; the compat helper also yields null for senders lacking this interface.
     */
    fun getBoardLinkType(deviceId: String): BoardLinkType?
}
