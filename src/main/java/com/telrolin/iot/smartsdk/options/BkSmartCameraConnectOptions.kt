/*
 * Describes how to connect to a camera: a transmission protocol, a Wi-Fi mode, an optional CS2
 * key, a callback and a scan timeout. A Builder collects these values, and the constructor checks
 * them once. Validation depends on the pair of mode and protocol, and only the STATION-with-CS2
 * case consults the key, through its isLegal result.
 */
package com.telrolin.iot.smartsdk.options

import com.telrolin.iot.smartsdk.callback.OnConnectCallback

class BkSmartCameraConnectOptions(builder: Builder) {

    val transmissionProtocol: Transmission
    val wifiMode: WifiMode
    val cs2Key: Cs2Key?
    val connectCallback: OnConnectCallback?
    val scanTimeout: Int

    init {
        this.transmissionProtocol = builder.getTransmissionProtocol()
        this.wifiMode = builder.getWifiMode()
        this.cs2Key = builder.getCs2Key()
        this.connectCallback = builder.getConnectCallback()
        this.scanTimeout = builder.getScanTimeout()

        // A failing combination throws IllegalArgumentException, so build never returns an invalid
        // object. With the Builder defaults (STATION, CS2, no key), build throws until a key is
        // set.
        if (!checkParams()) {
            throw IllegalArgumentException("connect options is illegal")
        }
    }

    private fun checkParams(): Boolean {
        return when (wifiMode) {
            WifiMode.STATION -> {
                when (transmissionProtocol) {
                    // A null key counts as illegal through the elvis fallback, and a non-null key
                    // passes only if its isLegal returns true.
                    Transmission.CS2 -> cs2Key?.isLegal() ?: false
                    else -> true
                }
            }

            WifiMode.SOFT_AP -> {
                when (transmissionProtocol) {
                    // CS2 is rejected outright in SOFT_AP mode whatever the key, while other
                    // protocols are accepted in either mode.
                    Transmission.CS2 -> false
                    else -> true
                }
            }
        }
    }

    override fun toString(): String {
        return "BkSmartCameraConnectOptions(transmissionProtocol=$transmissionProtocol, " +
                "wifiMode=$wifiMode, cs2Key=$cs2Key, connectCallback=$connectCallback)"
    }

    class Builder {

        private var transmissionProtocol = Transmission.CS2
        private var wifiMode = WifiMode.STATION
        private var cs2Key: Cs2Key? = null
        private var connectCallback: OnConnectCallback? = null
        /**
         * The scan timeout is stored as given; unlike the timeout setters of the BLE builders,
         * setScanTimeout accepts zero or negative values.
         */
        private var scanTimeout = 30

        fun setTransmissionProtocol(protocol: Transmission): Builder {
            transmissionProtocol = protocol
            return this
        }

        fun getTransmissionProtocol(): Transmission {
            return this.transmissionProtocol
        }

        fun setWifiMode(mode: WifiMode): Builder {
            wifiMode = mode
            return this
        }

        fun getWifiMode(): WifiMode {
            return this.wifiMode
        }

        fun setCs2Key(cs2Key: Cs2Key?): Builder {
            this.cs2Key = cs2Key
            return this
        }

        fun getCs2Key(): Cs2Key? {
            return this.cs2Key
        }

        fun setConnectCallback(callback: OnConnectCallback): Builder {
            connectCallback = callback
            return this
        }

        fun getConnectCallback(): OnConnectCallback? {
            return this.connectCallback
        }

        fun setScanTimeout(timeout: Int): Builder {
            scanTimeout = timeout
            return this
        }

        fun getScanTimeout(): Int {
            return this.scanTimeout
        }

        fun build(): BkSmartCameraConnectOptions {
            return BkSmartCameraConnectOptions(this)
        }
    }
}
