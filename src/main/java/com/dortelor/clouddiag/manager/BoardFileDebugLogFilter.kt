/*
 * Decides whether a payload of at least eight bytes resolves, through BoardFileCommands, into any
 * frame whose mcid equals a ProtocolFrameType value.
 */
package com.dortelor.clouddiag.manager

import com.dortelor.crashdump.protocol.BoardFileCommands
import com.dortelor.crashdump.protocol.ProtocolFrameType

internal object BoardFileDebugLogFilter {
    private val boardFileMcids = ProtocolFrameType.values()
        .mapTo(HashSet()) { it.value }

    fun isBoardFileProtocolPayload(payload: ByteArray): Boolean {
        // Shorter payloads are rejected before any frame resolution.
        if (payload.size < MIN_BOARD_FILE_FRAME_BYTES) return false
        val frames = BoardFileCommands.resolveFrames(payload)
        return frames.any { it.mcid in boardFileMcids }
    }

    private const val MIN_BOARD_FILE_FRAME_BYTES = 8
}
