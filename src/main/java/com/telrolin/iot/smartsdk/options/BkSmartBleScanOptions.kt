/*
 * Holds the timeout and optional callback for a BLE scan, built through a Builder whose values the
 * constructor copies without validation. The timeout defaults to 5000, and the setter keeps the
 * previous value for zero or negative input, so scanTimeout is always positive. The callback stays
 * null unless setOnBleScanCallback is called.
 */
package com.telrolin.iot.smartsdk.options

import com.telrolin.iot.smartsdk.callback.OnBleScanCallback

class BkSmartBleScanOptions(builder: Builder) {

    val scanTimeout: Long
    val onBleScanCallback: OnBleScanCallback?

    init {
        this.scanTimeout = builder.getScanTimeout()
        this.onBleScanCallback = builder.getOnBleScanCallback()
    }

    override fun toString(): String {
        return "BkSmartBleScanOptions(scanTimeout=$scanTimeout, onBleScanCallback=$onBleScanCallback)"
    }

    class Builder {

        private var scanTimeout = 5000L
        private var callback: OnBleScanCallback? = null

        fun setScanTimeout(timeout: Long): Builder {
            if (timeout > 0) {
                this.scanTimeout = timeout
            }
            return this
        }

        fun getScanTimeout(): Long {
            return this.scanTimeout
        }


        fun setOnBleScanCallback(callback: OnBleScanCallback): Builder {
            this.callback = callback
            return this
        }

        fun getOnBleScanCallback(): OnBleScanCallback? {
            return this.callback
        }

        fun build(): BkSmartBleScanOptions {
            return BkSmartBleScanOptions(this)
        }
    }
}
