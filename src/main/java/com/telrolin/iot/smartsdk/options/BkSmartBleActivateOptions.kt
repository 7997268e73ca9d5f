/*
 * Collects the settings for a BLE-driven device activation in a mutable Builder, then copies them
 * once into the read-only properties of an options object whose constructor validates them. build
 * passes the Builder itself to the constructor, and every optional field has a Builder default.
 * Construction throws IllegalArgumentException when no Bluetooth device or SSID was set, when the
 * SSID is blank, or when SOFT_AP mode is combined with CS2 transmission. Callers must therefore
 * set a device and a non-blank SSID before calling build.
 */
package com.telrolin.iot.smartsdk.options

import android.bluetooth.BluetoothDevice
import com.telrolin.iot.smartsdk.callback.OnBleActivateCallback

class BkSmartBleActivateOptions(builder: Builder) {

    val bluetoothDevice: BluetoothDevice
    val channel: Int
    val ssid: String
    val pwd: String?
    val activateTimeout: Long
    val wifiMode: WifiMode
    val transmission: Transmission
    val cs2Key: Cs2Key?
    val onBleActivateCallback: OnBleActivateCallback?

    init {
        // A missing device or SSID throws here, before any other field is read, with the same
        // message a failed checkParams produces.
        this.bluetoothDevice = builder.getBluetoothDevice()
            ?: throw IllegalArgumentException("BleActivateOptions illegal argument")
        this.ssid = builder.getSsid()
            ?: throw IllegalArgumentException("BleActivateOptions illegal argument")
        this.channel = builder.getChannel()
        this.pwd = builder.getPwd()
        this.activateTimeout = builder.getActivateTimeout()
        this.wifiMode = builder.getWifiMode()
        this.transmission = builder.getTransmission()
        this.cs2Key = builder.getCs2Key()
        this.onBleActivateCallback = builder.getOnBleActivateCallback()

        // This runs after every property is assigned, because checkParams reads ssid, wifiMode and
        // transmission. For example, the Builder defaults of STATION and CS2 pass, while calling
        // only setWifiMode(SOFT_AP) fails because transmission is still CS2.
        if (!checkParams()) {
            throw IllegalArgumentException("BleActivateOptions illegal argument")
        }
    }

    private fun checkParams(): Boolean {
        // This catches empty and whitespace-only SSIDs, which the null check in init lets through.
        if (ssid.isBlank()) {
            return false
        }

        // CS2 transmission is not supported in soft AP mode
        if (wifiMode == WifiMode.SOFT_AP) {
            return transmission != Transmission.CS2
        }
        return true
    }

    override fun toString(): String {
        return "BkSmartBleActivateOptions(bluetoothDevice=$bluetoothDevice, " +
                "channel=$channel, ssid='$ssid', pwd=$pwd, activateTimeout=$activateTimeout, " +
                "wifiMode=$wifiMode, transmission=$transmission, cs2Key=$cs2Key, " +
                "onBleActivateCallback=$onBleActivateCallback)"
    }

    class Builder {

        /**
         * The device is nullable here so that a missing device is detected at construction rather
         * than assumed.
         */
        private var bluetoothDevice: BluetoothDevice? = null
        private var channel = 0
        private var ssid: String? = null
        private var pwd: String? = null
        private var activateTimeout = 25000L
        private var wifiMode = WifiMode.STATION
        private var transmission = Transmission.CS2
        private var cs2Key: Cs2Key? = null
        private var onBleActivateCallback: OnBleActivateCallback? = null


        fun setBluetoothDevice(device: BluetoothDevice?): Builder {
            bluetoothDevice = device
            return this
        }

        fun getBluetoothDevice(): BluetoothDevice? {
            return bluetoothDevice
        }

        fun setChannel(channel: Int): Builder {
            this.channel = channel
            return this
        }

        fun getChannel(): Int {
            return this.channel
        }

        fun setSsid(ssid: String?): Builder {
            this.ssid = ssid
            return this
        }

        fun getSsid(): String? {
            return this.ssid
        }

        fun setPwd(pwd: String?): Builder {
            this.pwd = pwd
            return this
        }

        fun getPwd(): String? {
            return this.pwd
        }

        /**
         * Zero and negative values are ignored and the previous timeout is kept, so
         * setActivateTimeout(-1) leaves 25000.
         */
        fun setActivateTimeout(timeout: Long): Builder {
            if (timeout > 0) {
                this.activateTimeout = timeout
            }
            return this
        }

        fun getActivateTimeout(): Long {
            return this.activateTimeout
        }

        fun setWifiMode(wifiMode: WifiMode): Builder {
            this.wifiMode = wifiMode
            return this
        }

        fun getWifiMode(): WifiMode {
            return this.wifiMode
        }

        fun setTransmission(transmission: Transmission): Builder {
            this.transmission = transmission
            return this
        }

        fun getTransmission(): Transmission {
            return this.transmission
        }

        fun setCs2Key(cs2Key: Cs2Key?): Builder {
            this.cs2Key = cs2Key
            return this
        }

        fun getCs2Key(): Cs2Key? {
            return this.cs2Key
        }

        fun setOnBleActivateCallback(callback: OnBleActivateCallback?): Builder {
            onBleActivateCallback = callback
            return this
        }

        fun getOnBleActivateCallback(): OnBleActivateCallback? {
            return onBleActivateCallback
        }

        /**
         * Validation happens in the constructor, so this throws IllegalArgumentException rather
         * than returning an invalid object. build does not change the Builder, so it can be reused
         * for another build.
         */
        fun build(): BkSmartBleActivateOptions {
            return BkSmartBleActivateOptions(this)
        }
    }
}
