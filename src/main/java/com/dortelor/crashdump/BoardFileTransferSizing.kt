/*
 * Works out the data block size for a board file transfer. Non-BLE links get the configured bound
 * unchanged, and so do BLE transports that cannot report a negotiated MTU. Otherwise the MTU,
 * minus fixed overhead and a safety margin, caps the block size. A failed MTU read, or an MTU too
 * small to leave room for data, stops the transfer before it begins.
 */
package com.dortelor.crashdump

import android.util.Log

internal object BoardFileTransferSizing {
    private const val TAG = "BoardFileTransferSizing"

    private const val ATT_PROTOCOL_OVERHEAD_BYTES = 3
    private const val MUX_OVERHEAD_BYTES = 6
    private const val BOARD_FILE_REPLY_OVERHEAD_BYTES = 25
    /**
     * Sums to 34 bytes, which is logged and reported separately from the safety buffer.
     */
    private const val PROTOCOL_OVERHEAD_BYTES =
        ATT_PROTOCOL_OVERHEAD_BYTES + MUX_OVERHEAD_BYTES + BOARD_FILE_REPLY_OVERHEAD_BYTES
    private const val SAFETY_BUFFER_BYTES = 8
    /**
     * Adding the buffer gives 42 bytes, the total subtracted from the MTU.
     */
    private const val TOTAL_BLE_OVERHEAD_BYTES = PROTOCOL_OVERHEAD_BYTES + SAFETY_BUFFER_BYTES

    // On BLE links the block size is capped by the negotiated MTU minus all protocol overhead.
    fun resolve(
        transport: BoardByteTransport,
        deviceId: String,
        linkType: BoardLinkType,
        configuredUpperBound: Short
    ): Int {
        // Zero or negative bounds are rejected before any link checks.
        require(configuredUpperBound > 0) {
            "文件传输 blockSize 配置必须大于 0：${configuredUpperBound.toInt()}"
        }
        if (linkType != BoardLinkType.BLE) {
            return configuredUpperBound.toInt()
        }

        // Transports without MTU awareness fall back to the configured bound instead of failing.
        val negotiatedMtuTransport = transport as? NegotiatedMtuAwareBoardByteTransport
            ?: return configuredUpperBound.toInt()
        val supportsNegotiatedMtu = try {
            negotiatedMtuTransport.supportsNegotiatedMtu(deviceId)
        } catch (error: Exception) {
            throw IllegalStateException("BLE 文件传输无法开始：读取 MTU 能力失败", error)
        }
        if (!supportsNegotiatedMtu) {
            return configuredUpperBound.toInt()
        }

        // A null MTU means negotiation did not finish, and it is fatal, unlike a transport that
        // lacks MTU support.
        val negotiatedMtu = try {
            negotiatedMtuTransport.negotiatedMtu(deviceId)
        } catch (error: Exception) {
            throw IllegalStateException("BLE 文件传输无法开始：读取已协商 MTU 失败", error)
        } ?: throw IllegalStateException(
            "BLE 文件传输无法开始：MTU 未成功协商，protocolOverhead=$PROTOCOL_OVERHEAD_BYTES, safetyBuffer=$SAFETY_BUFFER_BYTES"
        )

        // Example: MTU 247 gives 247 - 42 = 205, and with a configured bound of 512 the minimum
        // below yields 205.
        val transferBlockSize = negotiatedMtu - TOTAL_BLE_OVERHEAD_BYTES
        check(transferBlockSize > 0) {
            "BLE 文件传输无法开始：协商 MTU=$negotiatedMtu 过小，protocolOverhead=$PROTOCOL_OVERHEAD_BYTES, safetyBuffer=$SAFETY_BUFFER_BYTES，扣除后无可用数据空间"
        }

        val effectiveBlockSize = minOf(configuredUpperBound.toInt(), transferBlockSize)
        Log.i(
            TAG,
            "Resolved BLE file block size: device=$deviceId, negotiatedMtu=$negotiatedMtu, " +
                "configuredUpperBound=${configuredUpperBound.toInt()}, protocolOverhead=$PROTOCOL_OVERHEAD_BYTES, " +
                "safetyBuffer=$SAFETY_BUFFER_BYTES, resolvedBlockSize=$effectiveBlockSize"
        )
        return effectiveBlockSize
    }
}
