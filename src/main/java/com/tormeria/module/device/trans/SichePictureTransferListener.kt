package com.tormeria.module.device.trans

import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener

/**
 * SichePictureTransfer's watch of the device state (registered once its watch-face service is
 * connected): when the watch's connection is lost, the picture transfer stops.
 */
class SichePictureTransferListener : OnEventListener {
    override fun onEvent(type: EventType, code: Int, data: Any?) {
        if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
            SichePictureTransfer.stopTransfer()
        }
    }
}

/**
 * Connects the watch-face service to the watch [mac], as SicheNaviTransfer and
 * SicheCameraTransfer connect theirs; its answer comes through the service's onConnectionState.
 */
internal fun SichePictureTransfer.connectDeviceCoroutine(mac: String) {
    mBinder?.connectDevice(mac)
}
