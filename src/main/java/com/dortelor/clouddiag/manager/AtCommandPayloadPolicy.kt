/*
 * Encodes a non-blank AT command as UTF-8 bytes, replacing any trailing CR/LF run with one CRLF.
 */
package com.dortelor.clouddiag.manager

internal object AtCommandPayloadPolicy {
    fun normalizeTextCommand(command: String): ByteArray {
        require(command.isNotBlank()) { "AT command must not be blank" }
        return (command.trimEnd('\r', '\n') + "\r\n").toByteArray(Charsets.UTF_8)
    }
}
