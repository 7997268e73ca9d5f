package com.dortelor.clouddiag.protocol

import android.util.Log

/**
 * Detector for message types
 * Used to determine if the received data is a boardinfo message
 */
object MessageDetector {
    private const val TAG = "MessageDetector"

    // Message header size
    const val HEADER_SIZE = 10

    // Total size of boardinfo messages
    const val TOTAL_SIZE_NEW = 146 // New version boardinfo (header 10 bytes + body 136 bytes)
    const val TOTAL_SIZE_OLD = 100 // Old version boardinfo (header 10 bytes + body 90 bytes)

    // Body size without the header
    // New version boardinfo: 146 - 10 = 136 bytes
    // Old version boardinfo: 100 - 10 = 90 bytes
    const val MESSAGE_SIZE_NEW = 136
    const val MESSAGE_SIZE_OLD = 90

    // Marker bytes of boardinfo messages
    // The boardinfo message offset 4 is 0x05 and offset 5 is 0xB2
    private const val BOARDINFO_MARKER_5: Byte = 0x05.toByte()
    private const val BOARDINFO_MARKER_6: Byte = 0xB2.toByte()

    const val DORTELOR_3372_MULTI_RECORD_SIZE = 135
    const val DORTELOR_3372_MULTI_PAYLOAD_HEADER_SIZE = 9
    const val DORTELOR_3372_MULTI_MAGIC = 0x3372B205

    /**
     * Determine if it is a boardinfo message
     * Verification method:
     * 1. Data length must be 100 bytes (old) or 146 bytes (new); other lengths are checked as Dortelor 3372 multi-device messages
     * 2. Marker bytes must be present at offsets 4 and 5
     */
    fun isBoardInfoMessage(data: ByteArray): Boolean {
        // Check if the length matches
        if (data.size != TOTAL_SIZE_OLD && data.size != TOTAL_SIZE_NEW) {
            // Other lengths are accepted only as multi-device messages, which check the same
            // markers.
            return isDortelor3372MultiDeviceInfoMessage(data)
        }

        // The markers at offsets 4 and 5 lie inside the 10-byte header.
        val hasMarker5 = data.getOrNull(4) == BOARDINFO_MARKER_5
        val hasMarker6 = data.getOrNull(5) == BOARDINFO_MARKER_6

        if (hasMarker5 && hasMarker6) {
            Log.d(TAG, "BoardInfo detected: ${data.size} bytes")
            return true
        }

        return false
    }

    fun isDortelor3372MultiDeviceInfoMessage(data: ByteArray): Boolean {
        // Header, 4-byte magic, 1-byte device count and at least one record
        if (data.size < HEADER_SIZE + 5 + DORTELOR_3372_MULTI_RECORD_SIZE) {
            return false
        }
        if (data.getOrNull(4) != BOARDINFO_MARKER_5 ||
            data.getOrNull(5) != BOARDINFO_MARKER_6) {
            return false
        }

        // Read little-endian at offset 10, so the bytes 05 B2 72 33 give 0x3372B205. An
        // out-of-range read returns 0, which never equals the magic.
        val magic = readUInt32Le(data, HEADER_SIZE)
        if (magic != DORTELOR_3372_MULTI_MAGIC) {
            return false
        }

        val deviceCount = data[HEADER_SIZE + 4].toInt() and 0xFF
        if (deviceCount < 1) {
            return false
        }

        // Trailing bytes after the last record are allowed. Two devices need at least 2 * 135 + 15
        // = 285 bytes.
        return data.size >= deviceCount * DORTELOR_3372_MULTI_RECORD_SIZE + HEADER_SIZE + 5
    }

    /**
     * Determine whether it is a new version of boardinfo.
     * According to the total message length
     */
    fun isNewVersionBoardInfo(data: ByteArray): Boolean {
        // Checks length only; the markers are not checked here.
        return data.size == TOTAL_SIZE_NEW
    }

    private fun readUInt32Le(data: ByteArray, offset: Int): Int {
        if (offset < 0 || offset + 4 > data.size) {
            return 0
        }
        return (data[offset].toInt() and 0xFF) or
            ((data[offset + 1].toInt() and 0xFF) shl 8) or
            ((data[offset + 2].toInt() and 0xFF) shl 16) or
            ((data[offset + 3].toInt() and 0xFF) shl 24)
    }
}
