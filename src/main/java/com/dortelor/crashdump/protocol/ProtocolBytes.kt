package com.dortelor.crashdump.protocol

/**
 * Byte helpers of the board file protocol: little-endian fields, bit strings, the CRC and the
 * outer frame (0xAF, control byte, 16-bit length of content plus CRC, content, CRC) that
 * BoardFileCommands.resolveFrames reads back.
 */
object ProtocolBytes {
    private const val SYNC: Byte = 0xAF.toByte()

    /** Bit 1 of the control byte: the content starts with one key byte (the length prefix). */
    private const val CTRL_WITH_KEY: Byte = 0x02

    fun intToLittleBytes(value: Int): ByteArray = byteArrayOf(
        value.toByte(),
        (value ushr 8).toByte(),
        (value ushr 16).toByte(),
        (value ushr 24).toByte()
    )

    fun shortToLittleBytes(value: Short): ByteArray {
        val v = value.toInt()
        return byteArrayOf(v.toByte(), (v ushr 8).toByte())
    }

    fun littleInt(bytes: ByteArray, offset: Int): Int =
        (bytes[offset].toInt() and 0xFF) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 3].toInt() and 0xFF) shl 24)

    fun littleUnsignedShort(bytes: ByteArray, offset: Int): Int =
        (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 1].toInt() and 0xFF) shl 8)

    /** The eight bits of b, most significant first: 0x94 gives "10010100". */
    fun bitString(b: Byte): String = (b.toInt() and 0xFF).toString(2).padStart(8, '0')

    fun bitStringToByte(bits: String): Byte = bits.toInt(2).toByte()

    fun byteToHexString(b: Byte): String = "%02X".format(b.toInt() and 0xFF)

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of data, little-endian. */
    fun crc16(data: ByteArray): ByteArray {
        var crc = 0xFFFF
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            crc = crc and 0xFFFF
        }
        return shortToLittleBytes(crc.toShort())
    }

    /**
     * The path payload of delete and create-directory: 16-bit path length (with its NUL), the
     * directory flag, the create flag, then the NUL-terminated path.
     */
    fun deletePathPayload(remotePath: String, directoryFlag: Int, createFlag: Int): ByteArray {
        val pathBytes = (remotePath + "\u0000").toByteArray(Charsets.UTF_8)
        val payload = ByteArray(4 + pathBytes.size)
        System.arraycopy(shortToLittleBytes(pathBytes.size.toShort()), 0, payload, 0, 2)
        payload[2] = directoryFlag.toByte()
        payload[3] = createFlag.toByte()
        System.arraycopy(pathBytes, 0, payload, 4, pathBytes.size)
        return payload
    }

    /** Wraps content (key byte, module id, command id, TLV) in the outer frame. */
    fun uploadFrame(content: ByteArray): ByteArray {
        val length = content.size + 2
        val frame = ByteArray(4 + length)
        frame[0] = SYNC
        frame[1] = CTRL_WITH_KEY
        System.arraycopy(shortToLittleBytes(length.toShort()), 0, frame, 2, 2)
        System.arraycopy(content, 0, frame, 4, content.size)
        System.arraycopy(crc16(content), 0, frame, 4 + content.size, 2)
        return frame
    }
}
