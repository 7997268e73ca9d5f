/*
 * Parses BLE advertisement bytes as length-type-value records and maps the manufacturer-specific
 * record to an integer device type. parseAdvLTV walks the records. getDeviceType takes the first
 * record of type 0xFF and reads deviceId and version from the first two bytes of its value.
 */
package com.tormeria.common.utils

import com.tormeria.common.temp.BleUtil
import okhttp3.internal.and

object LTVUtils {
    data class LTV(
        val length: Int,
        val type: Int,
        val valueArray: ByteArray
    )

    /**
     * The length byte counts the type byte plus the value, so the value spans len-1 bytes. E.g. 03
     * FF F1 FF gives type 0xFF with value F1 FF, and the next record starts 4 bytes on. A record
     * that runs past the array stops the walk. A zero length byte is skipped and advances one
     * byte.
     */
    private fun parseAdvLTV(data: ByteArray): List<LTV> {
        var position = 0
        val ltvList = mutableListOf<LTV>()
        while (position < data.size) {
            val len = data[position] and 0xff
            if (position + len >= data.size) {
                break
            }
            if (len > 0) {
                val type = data[position + 1] and 0xff
                val value = data.copyOfRange(position + 2, position + len + 1)
                ltvList.add(LTV(len, type, value))
            }
            position += len + 1
        }

        return ltvList
    }

    @JvmStatic
    fun getDeviceType(rawData: ByteArray): Int {

        var deviceType = 0
        // manufacturer specific data: [deviceId, version, ...]
        parseAdvLTV(rawData).firstOrNull {
            it.type == 0xFF
        }?.let {
            val manuData = it.valueArray
            if (manuData.size < 2) {
                return@let
            }
            val parseData = BleUtil.bytesToArrayList(manuData)
            val deviceId = parseData[0]
            val version = parseData[1]
            // Version 0xFF maps eight ids to types, and version 0xC0 only maps 0xF2, to 2. Any
            // other pair leaves 0, as do a missing manufacturer record or one with fewer than two
            // bytes.
            when (version) {
                0xff -> {
                    when (deviceId) {
                        0xF1 -> {
                            deviceType = 2
                        }

                        0xF2 -> {
                            deviceType = 4
                        }

                        0xF3 -> {
                            deviceType = 9
                        }

                        0xF4 -> {
                            deviceType = 11
                        }

                        0xF5 -> {
                            deviceType = 12
                        }

                        0xF7 -> {
                            deviceType = 14
                        }

                        0xFA -> {
                            deviceType = 23
                        }

                        0xFB -> {
                            deviceType = 25
                        }
                    }
                }

                0xC0 -> {
                    deviceType = when (deviceId) {
                        0xF2 -> {
                            2
                        }

                        else -> {
                            0
                        }
                    }
                }

                else -> {}
            }
        }

        return deviceType
    }
}
