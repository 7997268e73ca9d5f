/*
 * Tracks, process-wide and thread-safe, whether each device id is Bluetooth-connected; null or
 * blank ids are ignored on writes and read as disconnected.
 */
package com.tormeria.howear.rn.api.event

import java.util.concurrent.ConcurrentHashMap

object DeviceStatus {
    private val btConnectedMap = ConcurrentHashMap<String, Boolean>()

    fun setBtConnected(deviceId: String?, connected: Boolean) {
        if (deviceId.isNullOrBlank()) {
            return
        }
        btConnectedMap[deviceId] = connected
    }



    fun getBtConnected(deviceId: String?): Boolean {
        if (deviceId.isNullOrBlank()) {
            return false
        }
        // Ids never set, or since removed, also read as false.
        return btConnectedMap[deviceId] ?: false
    }

    fun removeBtConnected(deviceId: String?) {
        if (deviceId.isNullOrBlank()) {
            return
        }
        btConnectedMap.remove(deviceId)
    }

    fun clearBtConnected() {
        // Drops every entry, so afterwards every id reads false until set again.
        btConnectedMap.clear()
    }
}
