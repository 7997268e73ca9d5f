/*
 * Wraps an output stream and, after every write, passes the running total of bytes written so far
 * to a callback.
 */
package com.tormeria.common.ftp

import java.io.OutputStream

/**
 * 带进度的输出流
 */
internal class ProgressOutputStream(
    private val wrapped: OutputStream,
    private val onProgress: (Long) -> Unit,
) : OutputStream() {
    /**
     * Cumulative count that is never reset, so one instance tracks a single transfer.
     */
    private var transferred: Long = 0

    override fun write(b: Int) {
        wrapped.write(b)
        update(1)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        wrapped.write(b, off, len)
        update(len.toLong())
    }

    private fun update(bytes: Long) {
        transferred += bytes
        onProgress(transferred)
    }

    override fun close() {
        wrapped.close()
    }
}
