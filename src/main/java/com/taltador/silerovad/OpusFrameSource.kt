/*
 * Adapts an OpusVadStream to VadFrameSource by forwarding push, poll, finish and close unchanged.
 */
package com.taltador.silerovad

internal class OpusFrameSource(private val stream: OpusVadStream) : VadFrameSource {
    override fun push(audio: ByteArray, offset: Int, length: Int) = stream.push(audio, offset, length)
    override fun poll(): List<OpusVadFrame> = stream.poll()
    override fun finish(): List<OpusVadFrame> = stream.finish()
    override fun close() = stream.close()
}
