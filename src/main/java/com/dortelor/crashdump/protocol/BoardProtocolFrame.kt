/*
 * Models one board protocol frame as two id bytes, a type byte and a raw payload.
 */
package com.dortelor.crashdump.protocol

data class BoardProtocolFrame(
    val mid: Byte,
    val cid: Byte,
    val type: Byte,
    val payload: ByteArray
) {
    /**
     * Computed once at construction from the hex forms of mid then cid; since it is declared in
     * the body, it is left out of equals and hashCode.
     */
    val mcid: String = ProtocolBytes.byteToHexString(mid) + ProtocolBytes.byteToHexString(cid)
}
