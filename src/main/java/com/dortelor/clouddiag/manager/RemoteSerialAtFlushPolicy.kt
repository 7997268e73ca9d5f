/*
 * Decides whether a multiplexed frame belongs to the AT port and whether its payload ends with a
 * final OK or ERROR status line. Both public checks decode through MuxFrameProtocol and reject
 * frames for any other port or that fail to decode. Terminal detection accepts the status either
 * directly before CRLF or followed by a tilde and then CRLF.
 */
package com.dortelor.clouddiag.manager

import com.dortelor.clouddiag.protocol.MuxFrameProtocol

internal object RemoteSerialAtFlushPolicy {

    private const val CR: Byte = '\r'.code.toByte()
    private const val LF: Byte = '\n'.code.toByte()
    private const val TILDE: Byte = '~'.code.toByte()

    private val OK = "OK".toByteArray(Charsets.US_ASCII)
    private val ERROR = "ERROR".toByteArray(Charsets.US_ASCII)

    fun isAtPortFrame(data: ByteArray): Boolean {
        return decodeAtFrame(data) != null
    }

    fun isTerminalResponseFrame(data: ByteArray): Boolean {
        val payload = decodeAtFrame(data)?.payload ?: return false
        return payload.endsWithStatusLine(OK) || payload.endsWithStatusLine(ERROR)
    }

    private fun decodeAtFrame(data: ByteArray): MuxFrameProtocol.Frame? {
        val frame = MuxFrameProtocol.decodeOrNull(data) ?: return null
        return if (frame.portId == MuxFrameProtocol.Port.AT.id) frame else null
    }

    /**
     * Tries the plain form first, then the tilde form: "\r\nOK\r\n" matches the first and
     * "\r\nOK~\r\n" the second.
     */
    private fun ByteArray.endsWithStatusLine(status: ByteArray): Boolean {
        return endsWithStatusLine(0, size, status, hasTilde = false) ||
            endsWithStatusLine(0, size, status, hasTilde = true)
    }

    private fun ByteArray.endsWithStatusLine(
        offset: Int,
        length: Int,
        status: ByteArray,
        hasTilde: Boolean
    ): Boolean {
        // For OK with a tilde the suffix is 2 + 3 = 5 bytes ("OK~\r\n"), so shorter payloads are
        // rejected before any index is read.
        val suffixLength = status.size + if (hasTilde) 3 else 2
        if (length < suffixLength) return false

        val statusStart = offset + length - suffixLength
        for (i in status.indices) {
            if (this[statusStart + i] != status[i]) return false
        }

        var suffixIndex = statusStart + status.size
        if (hasTilde) {
            if (this[suffixIndex] != TILDE) return false
            suffixIndex++
        }
        if (this[suffixIndex] != CR || this[suffixIndex + 1] != LF) return false

        // The status must start a line, either at the payload start or after CR or LF. "BOOK\r\n"
        // is rejected because 'O' precedes "OK".
        return statusStart == offset || this[statusStart - 1] == LF || this[statusStart - 1] == CR
    }
}
