/*
 * Extends the board transport to report each device's negotiated MTU, which may be null.
 */
package com.dortelor.crashdump

interface NegotiatedMtuAwareBoardByteTransport : BoardByteTransport {

    fun negotiatedMtu(deviceId: String): Int?

    fun supportsNegotiatedMtu(deviceId: String): Boolean = true
}
