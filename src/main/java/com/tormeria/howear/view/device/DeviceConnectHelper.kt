/*
 * Keeps a process-wide, in-memory list of MAC strings marked as connected; addConnectedMac removes
 * a MAC before appending it, so each MAC appears at most once.
 */
package com.tormeria.howear.view.device

object DeviceConnectHelper {

    private val connectedMacList = mutableListOf<String>()

    fun addConnectedMac(mac: String) {
        removeConnectedMac(mac)
        connectedMacList.add(mac)
    }

    fun removeConnectedMac(mac: String) {
        if (connectedMacList.contains(mac)) {
            connectedMacList.remove(mac)
        }
    }

    fun isConnectedMac(mac: String): Boolean {
        return connectedMacList.contains(mac)
    }

    fun clearConnectedMac() {
        connectedMacList.clear()
    }

}
