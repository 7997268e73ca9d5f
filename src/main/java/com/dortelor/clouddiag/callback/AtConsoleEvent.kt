/*
 * One AT console record for a device, keeping the raw bytes beside their text and stamping the
 * creation time by default.
 */
package com.dortelor.clouddiag.callback

data class AtConsoleEvent(
    val deviceId: String,
    val direction: AtConsoleDirection,
    val payload: ByteArray,
    val text: String,
    val timestamp: Long = System.currentTimeMillis()
) {
    // Payload is compared by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtConsoleEvent) return false
        return deviceId == other.deviceId && direction == other.direction &&
            payload.contentEquals(other.payload) && text == other.text &&
            timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + direction.hashCode()
        // Uses contentHashCode so that events which are equal under equals also hash alike.
        result = 31 * result + payload.contentHashCode()
        result = 31 * result + text.hashCode()
        // With the default timestamp, identical content created in different milliseconds is not
        // equal.
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
