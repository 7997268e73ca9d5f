/*
 * Builds outgoing file-management command frames and decodes incoming frames and their payloads.
 * Each public builder lays out fixed little-endian fields in a value array. frame then passes it
 * through mcAndTlv, which adds a length prefix, module id, command id and one TLV header, and
 * ProtocolBytes.uploadFrame wraps the result. Incoming bytes go through resolveFrames, which finds
 * 0xAF-started frames and checks their CRC16. parseContent then reads the ids, and
 * parseFirstTlvValue pulls out the TLV value that the caller hands to the matching parse method.
 * The object has no mutable state, so calls need no particular order.
 */
package com.dortelor.crashdump.protocol

import com.dortelor.crashdump.BoardLinkType

object BoardFileCommands {
    /**
     * Every command below uses module id 0x06 and TLV type 1; only the command id tells them
     * apart.
     */
    private const val DOWNLOAD_TYPE = 0
    private const val UPLOAD_TYPE = 2
    private const val START_DOWNLOAD_BIT_FIELD = 0b0011000000000000
    private const val START_UPLOAD_BIT_FIELD = 0b111111111111111

    private const val REQUEST_MODULE_ID: Byte = 0x06
    private const val REQUEST_COMMAND_ID: Byte = 0x03
    private const val REQUEST_TYPE: Byte = 1

    private const val FILE_LIST_MODULE_ID: Byte = 0x06
    private const val FILE_LIST_COMMAND_ID: Byte = 0x07
    private const val FILE_LIST_TYPE: Byte = 1

    private const val DELETE_MODULE_ID: Byte = 0x06
    private const val DELETE_COMMAND_ID: Byte = 0x08
    private const val DELETE_TYPE: Byte = 1

    private const val CREATE_DIRECTORY_MODULE_ID: Byte = 0x06
    private const val CREATE_DIRECTORY_COMMAND_ID: Byte = 0x09
    private const val CREATE_DIRECTORY_TYPE: Byte = 1

    private const val NOTIFY_MODULE_ID: Byte = 0x06
    private const val NOTIFY_COMMAND_ID: Byte = 0x05
    private const val NOTIFY_TYPE: Byte = 1

    private const val NEGOTIATE_MODULE_ID: Byte = 0x06
    private const val NEGOTIATE_COMMAND_ID: Byte = 0x02
    private const val NEGOTIATE_TYPE: Byte = 1

    private const val REPLY_MODULE_ID: Byte = 0x06
    private const val REPLY_COMMAND_ID: Byte = 0x04
    private const val REPLY_TYPE: Byte = 1

    private const val STOP_MODULE_ID: Byte = 0x06
    private const val STOP_COMMAND_ID: Byte = 0x06
    private const val STOP_TYPE: Byte = 1

    /**
     * Scans a raw byte stream for frames laid out as 0xAF, a control byte, a little-endian length,
     * then content followed by a 2-byte CRC. The length covers the content plus the CRC.
     */
    fun resolveFrames(raw: ByteArray): List<BoardProtocolFrame> {
        val frames = mutableListOf<BoardProtocolFrame>()
        var index = 0
        while (index < raw.size) {
            // Resynchronises on the next 0xAF byte, skipping any bytes before it.
            while (index < raw.size && raw[index] != 0xAF.toByte()) {
                index++
            }
            // The 4-byte header must fit before the length can be read; otherwise the remaining
            // bytes are left unparsed.
            if (index + 4 > raw.size) {
                break
            }

            val length = ProtocolBytes.littleUnsignedShort(raw, index + 2)
            // A length of 2 or less leaves no room for content beside the CRC, so the 0xAF is
            // treated as a false start and scanning moves on by one byte.
            if (length <= 2) {
                index++
                continue
            }
            // A frame cut off at the end of the buffer stops the scan, and its bytes are not
            // returned.
            if (index + 4 + length > raw.size) {
                break
            }

            val contentStart = index + 4
            // Example: header AF xx 07 00 gives length 7, so there are 5 content bytes at
            // index+4..index+8, the CRC sits at index+9..index+10, and the next scan starts at
            // index+11.
            val contentEnd = contentStart + length - 2
            val content = raw.copyOfRange(contentStart, contentEnd)
            val crc = raw.copyOfRange(contentEnd, contentEnd + 2)
            // On a CRC mismatch only one byte is skipped, so a real frame starting inside the
            // rejected span can still be found.
            if (!crc.contentEquals(ProtocolBytes.crc16(content))) {
                index++
                continue
            }

            // Frames that parseContent rejects are dropped, but their bytes are still consumed.
            parseContent(raw[index + 1], content)?.let(frames::add)
            index += 4 + length
        }
        return frames
    }

    /**
     * The value is a 4-byte little-endian count followed by the NUL-terminated UTF-8 path; for
     * "/a" the count is 3 and the value is 7 bytes.
     */
    fun queryList(path: String, linkType: BoardLinkType): ByteArray {
        val pathBytes = (path + "\u0000").toByteArray(Charsets.UTF_8)
        val data = ByteArray(4 + pathBytes.size)
        System.arraycopy(ProtocolBytes.intToLittleBytes(pathBytes.size), 0, data, 0, 4)
        System.arraycopy(pathBytes, 0, data, 4, pathBytes.size)
        return frame(
            FILE_LIST_MODULE_ID,
            FILE_LIST_COMMAND_ID,
            FILE_LIST_TYPE,
            data,
            linkType
        )
    }

    fun downloadNegotiate(
        transmitId: Int,
        totalSize: Int,
        remotePath: String,
        blockNum: Short,
        blockSize: Short,
        linkType: BoardLinkType
    ): ByteArray {
        // After the overlapping writes below, this layout matches negotiate's: bytes 16-17 stay
        // zero and bytes 18-19 hold the path length plus 4. Unlike negotiate, no path-length check
        // is made.
        val pathBytes = (remotePath + "\u0000").toByteArray(Charsets.UTF_8)
        val value = ByteArray(24 + pathBytes.size)
        System.arraycopy(ProtocolBytes.intToLittleBytes(transmitId), 0, value, 0, 4)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(START_DOWNLOAD_BIT_FIELD.toShort()), 0, value, 4, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(DOWNLOAD_TYPE.toShort()), 0, value, 6, 2)
        System.arraycopy(ProtocolBytes.intToLittleBytes(totalSize), 0, value, 8, 4)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(blockNum), 0, value, 12, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(blockSize), 0, value, 14, 2)
        // The upper half of this 4-byte block length is overwritten by the path length below
        System.arraycopy(ProtocolBytes.intToLittleBytes(pathBytes.size + 4), 0, value, 18, 4)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(pathBytes.size.toShort()), 0, value, 20, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(0), 0, value, 22, 2)
        System.arraycopy(pathBytes, 0, value, 24, pathBytes.size)
        return frame(NEGOTIATE_MODULE_ID, NEGOTIATE_COMMAND_ID, NEGOTIATE_TYPE, value, linkType)
    }

    /**
     * Delegates to negotiate with the upload bit field and transmit type 2.
     */
    fun uploadNegotiate(
        transmitId: Int,
        totalSize: Int,
        remotePath: String,
        blockNum: Short,
        blockSize: Short,
        linkType: BoardLinkType
    ): ByteArray = negotiate(
        transmitId = transmitId,
        bitField = START_UPLOAD_BIT_FIELD.toShort(),
        transmitType = UPLOAD_TYPE.toShort(),
        totalSize = totalSize,
        remotePath = remotePath,
        blockNum = blockNum,
        blockSize = blockSize,
        linkType = linkType
    )

    /**
     * Chunk layout: transmit id, offset and data length as little-endian ints, then the data.
     * parseReply reads the same layout.
     */
    fun reply(
        transmitId: Int,
        offset: Int,
        data: ByteArray,
        linkType: BoardLinkType
    ): ByteArray {
        val value = ByteArray(12 + data.size)
        System.arraycopy(ProtocolBytes.intToLittleBytes(transmitId), 0, value, 0, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(offset), 0, value, 4, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(data.size), 0, value, 8, 4)
        System.arraycopy(data, 0, value, 12, data.size)
        return frame(REPLY_MODULE_ID, REPLY_COMMAND_ID, REPLY_TYPE, value, linkType)
    }

    /**
     * Fixed 16-byte value of four little-endian ints in argument order. parseRequest reads this
     * layout.
     */
    fun request(
        transmitId: Int,
        cnt: Int,
        offset: Int,
        length: Int,
        linkType: BoardLinkType
    ): ByteArray {
        val value = ByteArray(16)
        System.arraycopy(ProtocolBytes.intToLittleBytes(transmitId), 0, value, 0, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(cnt), 0, value, 4, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(offset), 0, value, 8, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(length), 0, value, 12, 4)
        return frame(REQUEST_MODULE_ID, REQUEST_COMMAND_ID, REQUEST_TYPE, value, linkType)
    }

    fun stop(
        transmitId: Int,
        linkType: BoardLinkType
    ): ByteArray {
        // Transmit id followed by a zero int.
        val value = ByteArray(8)
        System.arraycopy(ProtocolBytes.intToLittleBytes(transmitId), 0, value, 0, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(0), 0, value, 4, 4)
        return frame(STOP_MODULE_ID, STOP_COMMAND_ID, STOP_TYPE, value, linkType)
    }

    fun notifyFinished(
        transmitId: Int,
        linkType: BoardLinkType
    ): ByteArray {
        // Transmit id, then the constant 11, then zero, each as a little-endian int.
        val value = ByteArray(12)
        System.arraycopy(ProtocolBytes.intToLittleBytes(transmitId), 0, value, 0, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(11), 0, value, 4, 4)
        System.arraycopy(ProtocolBytes.intToLittleBytes(0), 0, value, 8, 4)
        return frame(NOTIFY_MODULE_ID, NOTIFY_COMMAND_ID, NOTIFY_TYPE, value, linkType)
    }

    /**
     * The payload comes from ProtocolBytes.deletePathPayload with the directory flag as 1 or 0;
     * createDirectory calls the same builder with both flags set to 1.
     */
    fun deletePath(
        remotePath: String,
        isDirectory: Boolean,
        linkType: BoardLinkType
    ): ByteArray =
        frame(
            DELETE_MODULE_ID,
            DELETE_COMMAND_ID,
            DELETE_TYPE,
            ProtocolBytes.deletePathPayload(remotePath, if (isDirectory) 1 else 0, 0),
            linkType
        )

    /**
     * Reads a 16-bit little-endian path length at bytes 0-1, skips bytes 2-3, and decodes the path
     * from byte 4. The last counted byte is left out as a terminator. Example: a length of 3 over
     * "/a\0" yields "/a". Invalid UTF-8 is replaced rather than thrown.
     */
    fun parseDeletePath(payload: ByteArray): String? {
        if (payload.size < 5) {
            return null
        }
        val pathLength = ProtocolBytes.littleUnsignedShort(payload, 0)
        if (pathLength <= 0 || payload.size < pathLength + 4) {
            return null
        }
        return payload.decodeToString(
            startIndex = 4,
            endIndex = 4 + pathLength - 1,
            throwOnInvalidSequence = false
        )
    }

    /**
     * An empty payload or one that parses as an echoed path counts as success, and that check runs
     * before any status is read. Otherwise a payload of 4 or more bytes succeeds when its first
     * int is zero, a single byte succeeds when it is zero, and 2 or 3 bytes give null.
     */
    fun parseDeleteResult(payload: ByteArray): Boolean? {
        if (payload.isEmpty()) {
            return true
        }
        if (parseDeletePath(payload) != null) {
            return true
        }
        return when {
            payload.size >= 4 -> ProtocolBytes.littleInt(payload, 0) == 0
            payload.size == 1 -> payload[0] == 0.toByte()
            else -> null
        }
    }

    fun createDirectory(
        remotePath: String,
        linkType: BoardLinkType
    ): ByteArray =
        frame(
            CREATE_DIRECTORY_MODULE_ID,
            CREATE_DIRECTORY_COMMAND_ID,
            CREATE_DIRECTORY_TYPE,
            ProtocolBytes.deletePathPayload(
                remotePath,
                1,
                1
            ),
            linkType
        )

    /**
     * A 0xFF 0xFF marker ends the listing. Otherwise byte 2 is the name length, byte 3 the kind
     * flag, bytes 4-7 a little-endian time, and the name starts at byte 8.
     */
    fun parseListItem(payload: ByteArray): BoardProtocolListItem? {
        if (payload.size < 8) {
            return null
        }
        val marker = payload.copyOfRange(0, 2)
        if (marker.contentEquals(byteArrayOf(0xFF.toByte(), 0xFF.toByte()))) {
            return BoardProtocolListItem.End
        }
        val nameLength = payload[2].toInt() and 0xFF
        // The size check requires exactly the bytes decoded below: with a name length of 4, at
        // least 11 bytes, and the name is read from bytes 8-10 without its terminator.
        if (nameLength <= 0 || payload.size < 4 + nameLength + 3) {
            return null
        }
        val modifiedTime = ProtocolBytes.littleInt(payload, 4)
        val isDirectory = payload[3].toInt() == 0
        val name = payload.decodeToString(
            startIndex = 8,
            endIndex = 8 + nameLength - 1,
            throwOnInvalidSequence = false
        )
        // The second argument is true when byte 3 is nonzero.
        return BoardProtocolListItem.Entry(
            name,
            !isDirectory,
            modifiedTime
        )
    }

    fun parseTransmitId(payload: ByteArray): Int? =
        if (payload.size < 4) null else ProtocolBytes.littleInt(payload, 0)

    /**
     * The fourth int is present only when the payload has at least 16 bytes; otherwise it is null.
     */
    fun parseNotifyState(payload: ByteArray): NotifyState? {
        if (payload.size < 12) {
            return null
        }
        return NotifyState(
            ProtocolBytes.littleInt(payload, 0),
            ProtocolBytes.littleInt(payload, 4),
            ProtocolBytes.littleInt(payload, 8),
            if (payload.size >= 16) ProtocolBytes.littleInt(payload, 12) else null
        )
    }

    fun parseReply(payload: ByteArray): ReplyChunk? {
        if (payload.size < 12) {
            return null
        }
        val size = ProtocolBytes.littleInt(payload, 8)
        // The declared size must be non-negative and fully present; a size of 100 needs at least
        // 112 bytes.
        if (size < 0 || payload.size < 12 + size) {
            return null
        }
        return ReplyChunk(
            ProtocolBytes.littleInt(payload, 0),
            ProtocolBytes.littleInt(payload, 4),
            size,
            payload.copyOfRange(12, 12 + size)
        )
    }

    fun parseRequest(payload: ByteArray): UploadRequest? {
        if (payload.size < 16) {
            return null
        }
        val request = UploadRequest(
            ProtocolBytes.littleInt(payload, 0),
            ProtocolBytes.littleInt(payload, 4),
            ProtocolBytes.littleInt(payload, 8),
            ProtocolBytes.littleInt(payload, 12)
        )
        // A request with a negative count or offset, or a size of zero or less, is discarded as
        // null.
        return request.takeIf { it.count >= 0 && it.offset >= 0 && it.size > 0 }
    }

    private fun negotiate(
        transmitId: Int,
        bitField: Short,
        transmitType: Short,
        totalSize: Int,
        remotePath: String,
        blockNum: Short,
        blockSize: Short,
        linkType: BoardLinkType
    ): ByteArray {
        val pathBytes = (remotePath + "\u0000").toByteArray(Charsets.UTF_8)
        // This cap keeps pathBlock, which is the path plus 4 bytes, within 65535, so its size fits
        // the 16-bit field at bytes 18-19.
        require(pathBytes.size <= 0xFFFB) { "Remote path is too long: ${pathBytes.size}" }

        // The path block holds a 16-bit path length, two zero bytes, then the NUL-terminated path.
        val pathBlock = ByteArray(4 + pathBytes.size)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(pathBytes.size.toShort()), 0, pathBlock, 0, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(0), 0, pathBlock, 2, 2)
        System.arraycopy(pathBytes, 0, pathBlock, 4, pathBytes.size)

        val value = ByteArray(20 + pathBlock.size)
        System.arraycopy(ProtocolBytes.intToLittleBytes(transmitId), 0, value, 0, 4)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(bitField), 0, value, 4, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(transmitType), 0, value, 6, 2)
        System.arraycopy(ProtocolBytes.intToLittleBytes(totalSize), 0, value, 8, 4)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(blockNum), 0, value, 12, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(blockSize), 0, value, 14, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(0), 0, value, 16, 2)
        System.arraycopy(ProtocolBytes.shortToLittleBytes(pathBlock.size.toShort()), 0, value, 18, 2)
        System.arraycopy(pathBlock, 0, value, 20, pathBlock.size)
        return frame(NEGOTIATE_MODULE_ID, NEGOTIATE_COMMAND_ID, NEGOTIATE_TYPE, value, linkType)
    }

    /**
     * Builds the module, command and TLV header with mcAndTlv, then hands the bytes to
     * ProtocolBytes.uploadFrame for final wrapping.
     */
    private fun frame(
        mid: Byte,
        cid: Byte,
        type: Byte,
        value: ByteArray,
        linkType: BoardLinkType
    ): ByteArray = ProtocolBytes.uploadFrame(
        mcAndTlv(mid, cid, type, value, linkType)
    )

    // Values up to 127 bytes carry their length in one byte with the high bit set;
    // longer values give the count of little-endian length bytes that follow.
    private fun mcAndTlv(
        mid: Byte,
        cid: Byte,
        type: Byte,
        value: ByteArray,
        linkType: BoardLinkType
    ): ByteArray {
        // The first message byte is 3 on BLE links and 4 on all others.
        val lenPrefix = if (linkType == BoardLinkType.BLE) 3 else 4
        // Forces the high bit of the type byte on, so type 1 becomes 0x81.
        val tlvType = ProtocolBytes.bitStringToByte("1" + ProtocolBytes.bitString(type).substring(1))

        if (value.size > 127) {
            // Builds the minimal little-endian length bytes from the hex string. Example: 300 is
            // "12c", padded to "012c", split into 01 and 2C, and reversed to 2C 01.
            val lengthBytes = value.size.toString(16)
                .let { if (it.length % 2 == 0) it else "0$it" }
                .chunked(2)
                .map { it.toInt(16).toByte() }
                .reversed()
                .toByteArray()
            val byteLength = lengthBytes.size
            // The count byte keeps its high bit clear, which marks the long form; for 300 it is
            // 0x02.
            val tlvLengthByte = ProtocolBytes.bitStringToByte(byteLength.toString(2).padStart(8, '0'))
            val message = ByteArray(lengthBytes.size + value.size + 5)
            message[0] = lenPrefix.toByte()
            message[1] = mid
            message[2] = cid
            message[3] = tlvType
            message[4] = tlvLengthByte
            System.arraycopy(lengthBytes, 0, message, 5, lengthBytes.size)
            System.arraycopy(value, 0, message, lengthBytes.size + 5, value.size)
            return message
        }

        // Short form: for a 16-byte value the length byte is 0x90.
        val tlvLengthByte = ProtocolBytes.bitStringToByte(
            "1" + ProtocolBytes.bitString(value.size.toByte()).substring(1)
        )
        val message = ByteArray(value.size + 5)
        message[0] = lenPrefix.toByte()
        message[1] = mid
        message[2] = cid
        message[3] = tlvType
        message[4] = tlvLengthByte
        System.arraycopy(value, 0, message, 5, value.size)
        return message
    }

    /**
     * Reads the module and command ids and takes the first TLV value as the payload. It returns
     * null when the content is too short or the TLV is incomplete.
     */
    private fun parseContent(ctrl: Byte, content: ByteArray): BoardProtocolFrame? {
        // Bit 1 of the control byte marks one extra byte ahead of the module id
        val hasKey = (ctrl.toInt() ushr 1 and 0x01) == 1
        val keyOffset = if (hasKey) 1 else 0
        // At least the two ids plus the TLV type and length bytes must be present.
        if (content.size < keyOffset + 4) {
            return null
        }

        val moduleId = content[keyOffset]
        val commandId = content[keyOffset + 1]
        // The byte read here is the TLV type byte, because the TLV slice below starts at the same
        // offset.
        val reprode = content[keyOffset + 2]
        // Slicing from the type byte puts the length byte at tlv[1], as parseFirstTlvValue
        // expects.
        val payload = parseFirstTlvValue(content.copyOfRange(keyOffset + 2, content.size))
            ?: return null
        return BoardProtocolFrame(
            moduleId,
            commandId,
            reprode,
            payload
        )
    }

    /**
     * Decodes the length byte in the same two forms mcAndTlv writes. The type byte at tlv[0] is
     * not checked.
     */
    private fun parseFirstTlvValue(tlv: ByteArray): ByteArray? {
        if (tlv.size < 2) {
            return null
        }
        val first = ProtocolBytes.bitString(tlv[1])
        return if (first.startsWith("1")) {
            // Example: a length byte of 0x85 gives a 5-byte value at tlv[2..6].
            val length = first.drop(1).toInt(2)
            if (tlv.size < length + 2) null else tlv.copyOfRange(2, length + 2)
        } else {
            // Long form: the low seven bits give the number of little-endian length bytes. For 02
            // 2C 01 the length is 300, and the value spans tlv[4..303].
            val lengthBytes = first.drop(1).toInt(2)
            val lengthBuffer = ByteArray(4)
            if (tlv.size < lengthBytes + 2) {
                null
            } else {
                // At most four length bytes are read into the int buffer; if there are more, the
                // extra bytes are not read into it, though the value still starts after all of
                // them.
                System.arraycopy(tlv, 2, lengthBuffer, 0, lengthBytes.coerceAtMost(4))
                val length = ProtocolBytes.littleInt(lengthBuffer, 0)
                val total = 2 + lengthBytes + length
                if (tlv.size < total) null else tlv.copyOfRange(2 + lengthBytes, total)
            }
        }
    }
}
