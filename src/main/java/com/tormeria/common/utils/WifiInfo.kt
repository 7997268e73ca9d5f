/*
 * Serializable holder for a network's SSID, its capability string and an optional password;
 * isWifiSecure checks the capabilities for any known security keyword.
 */
package com.tormeria.common.utils

import java.io.Serializable

data class WifiInfo(var ssid: String, val capabilities: String) : Serializable {

    /**
     * pwd is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var pwd : String? = null

    fun isWifiSecure(): Boolean {
        when {
            capabilities.contains("WEP") -> return true
            capabilities.contains("WPA") -> return true
            capabilities.contains("WPA2") -> return true
            capabilities.contains("WPA3") -> return true
            capabilities.contains("PSK") -> return true
            capabilities.contains("EAP") -> return true
            capabilities.contains("SAE") -> return true
        }
        return false
    }
}
