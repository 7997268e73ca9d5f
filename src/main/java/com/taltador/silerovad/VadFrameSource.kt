package com.taltador.silerovad

import java.io.Closeable

/**
 * Format-specific source of VAD frames decoded from pushed audio.
 */
interface VadFrameSource : Closeable {
    /**
     * Takes length bytes of audio starting at offset.
     */
    fun push(audio: ByteArray, offset: Int, length: Int): List<OpusVadFrame>
    fun poll(): List<OpusVadFrame>
    fun finish(): List<OpusVadFrame>
}
