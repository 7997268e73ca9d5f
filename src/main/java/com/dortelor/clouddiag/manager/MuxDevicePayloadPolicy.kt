/*
 * Classifies mux ports and prepares downlink bytes for the AT and HSO log ports. A payload is
 * wrapped in a mux frame for the chosen port only when the device uses mux.
 */
package com.dortelor.clouddiag.manager

import com.dortelor.clouddiag.protocol.MuxFrameProtocol

internal object MuxDevicePayloadPolicy {
    fun isLogPort(portId: Int): Boolean =
        portId == MuxFrameProtocol.Port.HSO_LOG.id ||
            portId == MuxFrameProtocol.Port.WEARABLE_LOG.id

    /** Only the HSO log port is routed to the board byte stream. */
    fun shouldRouteToBoardByte(portId: Int): Boolean =
        portId == MuxFrameProtocol.Port.HSO_LOG.id

    fun prepareAtDownlinkPayload(payload: ByteArray, deviceUsesMux: Boolean): ByteArray =
        prepareDownlinkPayload(payload, deviceUsesMux, MuxFrameProtocol.Port.AT)

    fun prepareHsoDownlinkPayload(payload: ByteArray, deviceUsesMux: Boolean): ByteArray =
        prepareDownlinkPayload(payload, deviceUsesMux, MuxFrameProtocol.Port.HSO_LOG)

    private fun prepareDownlinkPayload(
        payload: ByteArray,
        deviceUsesMux: Boolean,
        port: MuxFrameProtocol.Port
    ): ByteArray =
        if (deviceUsesMux && !MuxFrameProtocol.isCompleteFrameSequence(payload)) {
            MuxFrameProtocol.encode(port, payload)
        } else {
            // Devices without mux always receive the raw bytes.
            payload
        }
}
