package com.dortelor.clouddiag.protocol

import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

/**
 * Parser for BoardInfo messages
 */
object BoardInfoParser {
    private const val TAG = "BoardInfoParser"

    // Version string block (starting from offset 0)
    private const val VERSION_OFFSET_NEW = 0
    private const val VERSION_OFFSET_OLD = 0
    private const val VERSION_LENGTH_NEW = 64 // New version 64 bytes
    private const val VERSION_LENGTH_OLD = 36 // Old version 36 bytes

    // Hardware model field block (16 bytes)
    private const val HARDWARE_MODEL_LENGTH = 16
    private const val HARDWARE_MODEL_OFFSET_NEW = 80 // New version offset 80
    private const val HARDWARE_MODEL_OFFSET_OLD = 52 // Old version offset 52

    // SN block (16 bytes)
    private const val SN_LENGTH = 16
    private const val SN_OFFSET_NEW = 64 // New version offset 64
    private const val SN_OFFSET_OLD = 36 // Old version offset 36

    // Reboot fields (uint16 each)
    private const val REBOOT_CAUSE_OFFSET_NEW = 128
    private const val REBOOT_CAUSE_OFFSET_OLD = 84
    private const val REBOOT_CAUSE_LENGTH = 2
    private const val REBOOT_COUNT_OFFSET_NEW = 130
    private const val REBOOT_COUNT_OFFSET_OLD = 86
    private const val REBOOT_COUNT_LENGTH = 2
    private const val EXCEPTION_REBOOT_COUNT_OFFSET_NEW = 132
    private const val EXCEPTION_REBOOT_COUNT_OFFSET_OLD = 88
    private const val EXCEPTION_REBOOT_COUNT_LENGTH = 2

    // ChipModel block (new version 16 bytes)
    private const val CHIP_MODEL_LENGTH = 16
    private const val CHIP_MODEL_OFFSET = 96 // New version chipModel offset

    // Type block (16 bytes)
    private const val TYPE_LENGTH = 16
    private const val TYPE_OFFSET_NEW = 112 // New version type offset
    private const val TYPE_OFFSET_OLD = 68 // Old version type offset

    /**
     * Parse boardinfo messages and support old (100 bytes), new (146 bytes) and Dortelor 3372 multi-device messages
     * @param data Complete message data (including SOF)
     * @return Returns parsed BoardInfo object, returns null on failure
     */
    fun parse(data: ByteArray): BoardInfo? {
        // Decided by total length alone, so any 146-byte array uses the new layout.
        val isNewVersion = MessageDetector.isNewVersionBoardInfo(data)

        return try {
            // Checked before the length test. A multi-device message is at least 150 bytes, so
            // without this check it would fall to parseOldVersion, which reads only the first 100
            // bytes.
            if (MessageDetector.isDortelor3372MultiDeviceInfoMessage(data)) {
                parseDortelor3372MultiDeviceInfo(data)
            } else if (isNewVersion) {
                parseNewVersion(data)
            } else {
                // Every length other than 146 that is not multi-device ends up here. Data shorter
                // than 100 bytes makes copyOfRange throw, and the catch returns null.
                parseOldVersion(data)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing boardinfo message", e)
            null
        }
    }

    /**
     * Parse boardinfo messages for new versions (146 bytes)
     */
    private fun parseNewVersion(data: ByteArray): BoardInfo? {
        // Offsets below are relative to the body after the 10-byte header, so body offset 64 is
        // message byte 74. Data shorter than 146 bytes makes copyOfRange throw and returns null.
        return try {
            // Skip the 10-byte header; the body is 136 bytes (header 10 + body 136 = 146 bytes)
            val headerSkip = 10

            // Read the body as a buffer (little-endian mode)
            val dataBuffer = ByteBuffer.wrap(data.copyOfRange(headerSkip, MessageDetector.TOTAL_SIZE_NEW))
                .order(ByteOrder.LITTLE_ENDIAN)

            // Parse version string (64 bytes, starting from offset 0)
            val versionBytes = ByteArray(VERSION_LENGTH_NEW)
            // Each field sets position() before get(), so the reads do not depend on order. The
            // body layout is version 0-63, SN 64-79, hardware model 80-95 and chip model 96-111;
            // bytes 112-135 are not read.
            dataBuffer.position(0)
            dataBuffer.get(versionBytes)
            val version = convertValueString(versionBytes).trim()

            // Parse SN (16 bytes, starting from offset 64)
            val snBytes = ByteArray(SN_LENGTH)
            dataBuffer.position(SN_OFFSET_NEW)
            dataBuffer.get(snBytes)
            val sn = convertSnString(snBytes)

            // Parse hardware model (16 bytes, starting from offset 80)
            val hardwareModelBytes = ByteArray(HARDWARE_MODEL_LENGTH)
            dataBuffer.position(HARDWARE_MODEL_OFFSET_NEW)
            dataBuffer.get(hardwareModelBytes)
            val hardwareModel = convertValueString(hardwareModelBytes).trim()

            // Parse chip model (16 bytes, starting from offset 96)
            var chipModel: String? = null
            val chipModelBytes = ByteArray(CHIP_MODEL_LENGTH)
            dataBuffer.position(CHIP_MODEL_OFFSET)
            dataBuffer.get(chipModelBytes)
            val parsedChipModel = convertValueString(chipModelBytes).trim()
            // An all-zero or blank chip model field becomes null, not an empty string.
            if (parsedChipModel.isNotEmpty()) {
                chipModel = parsedChipModel
            }

            // rawData is the whole message including the header, not the body copy.
            BoardInfo(
                version = version,
                sn = sn,
                hardwareModel = hardwareModel,
                chipModel = chipModel,
                rawData = data
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing new version boardinfo", e)
            null
        }
    }

    /**
     * Parse boardinfo messages for the old version (100 bytes)
     */
    private fun parseOldVersion(data: ByteArray): BoardInfo? {
        // The 90-byte body holds version 0-35, SN 36-51 and hardware model 52-67; later bytes are
        // not read.
        return try {
            // Skip the header (10 bytes); header + body is 100 bytes
            val headerSkip = 10

            // Read the body as a buffer (little-endian mode)
            val dataBuffer = ByteBuffer.wrap(data.copyOfRange(headerSkip, MessageDetector.TOTAL_SIZE_OLD))
                .order(ByteOrder.LITTLE_ENDIAN)

            // Parse version string (36 bytes, starting from offset 0)
            val versionBytes = ByteArray(VERSION_LENGTH_OLD)
            dataBuffer.position(0)
            dataBuffer.get(versionBytes)
            val version = convertValueString(versionBytes).trim()

            // Parse SN (16 bytes, starting from offset 36)
            val snBytes = ByteArray(SN_LENGTH)
            dataBuffer.position(SN_OFFSET_OLD)
            dataBuffer.get(snBytes)
            val sn = convertSnString(snBytes)

            // Parse hardware model (16 bytes, starting from offset 52)
            val hardwareModelBytes = ByteArray(HARDWARE_MODEL_LENGTH)
            dataBuffer.position(HARDWARE_MODEL_OFFSET_OLD)
            dataBuffer.get(hardwareModelBytes)
            val hardwareModel = convertValueString(hardwareModelBytes).trim()

            BoardInfo(
                version = version,
                sn = sn,
                hardwareModel = hardwareModel,
                chipModel = null, // Not supported in older versions
                rawData = data
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing old version boardinfo", e)
            null
        }
    }

    /**
     * Parse Dortelor 3372 multi-device messages: uses the first record of device type 1,
     * otherwise the first record
     */
    private fun parseDortelor3372MultiDeviceInfo(data: ByteArray): BoardInfo? {
        return try {
            // Device count follows the header and the 4-byte magic
            val deviceCount = data[MessageDetector.HEADER_SIZE + 4].toInt() and 0xFF
            // Records start at byte 15 and are 135 bytes each, so record 2 (zero-based) starts at
            // 15 + 2 * 135 = 285.
            var recordOffset = MessageDetector.HEADER_SIZE + 5
            var enabledDeviceOffset = -1
            var fallbackDeviceOffset = -1

            // There is no bounds check here. A device count larger than the data allows throws,
            // and the catch returns null.
            for (index in 0 until deviceCount) {
                // The first byte of each record is the device type
                val deviceType = data[recordOffset].toInt() and 0xFF
                if (fallbackDeviceOffset < 0) {
                    fallbackDeviceOffset = recordOffset
                }
                // Only the first type-1 record is kept; later type-1 records are ignored.
                if (deviceType == 1 && enabledDeviceOffset < 0) {
                    enabledDeviceOffset = recordOffset
                }
                recordOffset += MessageDetector.DORTELOR_3372_MULTI_RECORD_SIZE
            }

            // A device count of 0 leaves both offsets at -1 and returns null.
            val selectedOffset = when {
                enabledDeviceOffset >= 0 -> enabledDeviceOffset
                fallbackDeviceOffset >= 0 -> fallbackDeviceOffset
                else -> return null
            }
            // Skip the device type byte
            val recordStart = selectedOffset + 1
            // This covers the 134 bytes after the type byte. The fields use 112 of them (64 + 16 +
            // 16 + 16) and the rest are ignored.
            val recordEnd = selectedOffset + MessageDetector.DORTELOR_3372_MULTI_RECORD_SIZE
            val recordBuffer = ByteBuffer.wrap(data.copyOfRange(recordStart, recordEnd))
                .order(ByteOrder.LITTLE_ENDIAN)

            // Fields are read one after another: version, SN, hardware model, chip model
            val versionBytes = ByteArray(VERSION_LENGTH_NEW)
            // There are no position() calls here. Each get() advances the buffer, so these reads
            // must stay in this order.
            recordBuffer.get(versionBytes)
            val version = convertValueString(versionBytes).trim()

            val snBytes = ByteArray(SN_LENGTH)
            recordBuffer.get(snBytes)
            // Uses the 3372 SN rules, which differ from convertSnString.
            val sn = convertDortelor3372SnString(snBytes)

            val modelBytes = ByteArray(HARDWARE_MODEL_LENGTH)
            recordBuffer.get(modelBytes)
            val hardwareModel = convertValueString(modelBytes).trim()

            val chipModelBytes = ByteArray(CHIP_MODEL_LENGTH)
            recordBuffer.get(chipModelBytes)
            val chipModel = convertValueString(chipModelBytes).trim().takeIf { it.isNotEmpty() }

            BoardInfo(
                version = version,
                sn = sn,
                hardwareModel = hardwareModel,
                chipModel = chipModel,
                rawData = data
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing 3372 multi-device boardinfo", e)
            null
        }
    }

    /**
     * Convert the byte array to a string and handle null termination
     */
    private fun convertValueString(bytes: ByteArray): String {
        val stringBytes = mutableListOf<Char>()
        var foundNull = false

        // Stops at the first 0 byte and drops everything after it, non-zero bytes included. With
        // no 0 byte the whole field is used; a leading 0 gives an empty string.
        for (byte in bytes) {
            if (byte == 0.toByte()) {
                foundNull = true
                continue
            }
            if (!foundNull) {
                // Maps one char per byte, with no charset decoding.
                stringBytes.add(byte.toInt().toChar())
            }
        }

        return String(stringBytes.toCharArray())
    }

    /**
     * Convert SN byte array to a string
     * If at least 6 bytes were collected, convert them to an uppercase hexadecimal string
     * Otherwise decode them as UTF-8
     */
    private fun convertSnString(bytes: ByteArray): String {
        // Extract the actual bytes before null termination
        val actualBytes = mutableListOf<Byte>()
        var foundNull = false

        for (byte in bytes) {
            if (foundNull) continue
            // A 0 byte ends the SN only after six bytes are collected, so zeros among the first
            // six are kept. For example, 01 00 02 03 04 05 00 gives "010002030405".
            if (byte == 0.toByte() && actualBytes.size >= 6) {
                // Once 6 bytes have been collected, a 0 byte indicates the end
                foundNull = true
                continue
            }
            actualBytes.add(byte)
        }

        // At least 6 bytes: convert the entire SN to hexadecimal format
        if (actualBytes.size >= 6) {
            // %02X prints two digits for negative bytes too, so 0xAB becomes "AB".
            return actualBytes.joinToString("") { byte ->
                String.format("%02X", byte)
            }
        }

        // Otherwise, extract the string part in UTF-8
        return String(actualBytes.toByteArray(), StandardCharsets.UTF_8)
    }

    /**
     * Convert a Dortelor 3372 SN: the first 6 bytes are always kept, the rest up to a 0 byte.
     * Up to 6 bytes are rendered as hexadecimal, longer values are decoded as UTF-8
     */
    private fun convertDortelor3372SnString(bytes: ByteArray): String {
        val actualBytes = mutableListOf<Byte>()
        var foundNull = false

        for (index in bytes.indices) {
            val byte = bytes[index]
            // Indices 0-5 are always kept, zeros included.
            if (index <= 5) {
                actualBytes.add(byte)
                continue
            }

            if (foundNull) {
                continue
            }
            if (byte == 0.toByte()) {
                foundNull = true
                continue
            }
            actualBytes.add(byte)
        }

        // Size is 6 or less only when byte 6 is 0 or the field is that short; for example, 11 22
        // 33 44 55 66 00 gives "112233445566". Otherwise all collected bytes, including the first
        // six, are decoded as UTF-8.
        if (actualBytes.size <= 6) {
            return actualBytes.joinToString("") { byte ->
                String.format("%02X", byte)
            }
        }

        return String(actualBytes.toByteArray(), StandardCharsets.UTF_8)
    }
}
