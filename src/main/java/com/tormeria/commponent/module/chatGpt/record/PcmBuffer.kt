package com.tormeria.commponent.module.chatGpt.record

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.util.Queue

/**
 * Writes recorded PCM ([sampleRate] Hz, [channels] channels, 16 bit) to a working file beside
 * [path]; [renameToLocal] then gives the recording its final name. At most [maxCacheCount] chunks
 * are taken from the queue per write.
 */
class PcmBuffer(
    context: Context,
    val sampleRate: Int,
    val channels: Int,
    private val path: String,
    private val maxCacheCount: Int
) {
    private val workFile = File("$path.tmp")

    init {
        workFile.parentFile?.mkdirs()
        workFile.delete()
    }

    @Synchronized
    fun writeBuffer(buffers: Queue<ByteArray>) {
        FileOutputStream(workFile, true).use { out ->
            var count = 0
            while (count < maxCacheCount) {
                val chunk = buffers.poll() ?: break
                out.write(chunk)
                count++
            }
        }
    }

    /**
     * Moves the recording to [path] with its extension replaced by [suffix] and returns that file,
     * or null when nothing was recorded.
     */
    @Synchronized
    fun renameToLocal(suffix: String): File? {
        if (!workFile.exists()) return null
        val target = File(path.substringBeforeLast('.') + "." + suffix)
        target.delete()
        return if (workFile.renameTo(target)) target else null
    }
}
