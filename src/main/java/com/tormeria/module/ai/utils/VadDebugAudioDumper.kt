/*
 * Records VAD input audio to disk as raw PCM files, one file per speech segment, to help with
 * debugging. newSession creates a Session for a named subdirectory, and onOutput groups
 * START/AUDIO/END events into an in-memory segment. Each finished segment is handed to a shared
 * single-thread executor. That executor writes the file and then prunes the directory.
 */
package com.tormeria.module.ai.utils

import com.blankj.utilcode.util.PathUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * VAD 输入音频调试落盘工具。
 *
 * 默认关闭；开启后按 VAD START/AUDIO/END 切分文件。
 */
object VadDebugAudioDumper {
    const val DUMP_ENABLED = true

    private const val TAG = "VadDebugAudio"
    private const val DIR_NAME = "vadDebug"
    private const val MAX_FILES_PER_DIR = 300

    private const val SAMPLE_RATE = 16000
    private const val CHANNELS = 1
    private const val BITS_PER_SAMPLE = 16
    /**
     * The format is 16000 Hz, mono, 2 bytes per sample, so this is 16000*1*2/1000 = 32 bytes per
     * millisecond.
     */
    private const val BYTES_PER_MS = SAMPLE_RATE * CHANNELS * (BITS_PER_SAMPLE / 8) / 1000

    private val isEnabled = false

    /**
     * A single worker thread runs write and trim tasks one at a time, in the order segments were
     * flushed, across all sessions.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "VadDebugAudioDumper")
    }

    private val timeFormat = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US)

    fun isEnabled(): Boolean = isEnabled

    /**
     * Returns null when isEnabled is false, or when building the Session throws; the failure is
     * logged.
     */
    fun newSession(name: String): Session? {
        if (!isEnabled) return null
        return runCatching {
            Session(name)
        }.onFailure { e ->
            LogUtils.e(TAG, "init vad debug dumper failed name=$name", e)
        }.getOrNull()
    }

    class Session(
        private val name: String
    ) {
        /**
         * The session name is sanitized before it becomes a subdirectory under rootDir().
         */
        private val dir = File(rootDir(), sanitize(name))
        private val segmentBuffer = ByteArrayOutputStream()
        /**
         * segmentIndex is incremented on every beginSegment, so it numbers the files of one
         * session starting from 1.
         */
        private var segmentIndex = 0
        private var segmentStartTimeMs = 0L
        private var segmentPcmBytes = 0

        init {
            if (!dir.exists() && !dir.mkdirs()) {
                LogUtils.w(TAG, "create vad debug dir failed=$dir")
            }
            LogUtils.i(TAG, "vad debug audio dir=${dir.absolutePath} enabled=${isEnabled()}")
        }

        @Synchronized
        fun onOutput(event: VadAudioProcessor.VadEvent, pcm: ByteArray, startTimeMs: Long) {
            // START writes out any open segment before it begins a new one, and END writes out the
            // segment it just extended. AUDIO or END arriving with no open segment implicitly
            // opens one.
            when (event) {
                VadAudioProcessor.VadEvent.START -> {
                    flushSegment(reason = "restart")
                    beginSegment(startTimeMs)
                    appendPcm(pcm)
                }
                VadAudioProcessor.VadEvent.AUDIO -> {
                    if (!isSegmentOpen()) {
                        beginSegment(startTimeMs)
                    }
                    appendPcm(pcm)
                }
                VadAudioProcessor.VadEvent.END -> {
                    if (!isSegmentOpen()) {
                        beginSegment(startTimeMs)
                    }
                    appendPcm(pcm)
                    flushSegment(reason = "end")
                }
            }
        }

        @Synchronized
        fun close() {
            flushSegment(reason = "close")
        }

        /**
         * A segment counts as open only once bytes are buffered. A START with empty pcm therefore
         * leaves it closed, and the next AUDIO begins another segment with a higher index.
         */
        private fun isSegmentOpen(): Boolean = segmentPcmBytes > 0

        private fun beginSegment(startTimeMs: Long) {
            segmentIndex += 1
            // A startTimeMs of zero or less falls back to wall-clock time. The value is used only
            // in the save log.
            segmentStartTimeMs = if (startTimeMs > 0L) startTimeMs else System.currentTimeMillis()
            segmentBuffer.reset()
            segmentPcmBytes = 0
        }

        private fun appendPcm(pcm: ByteArray) {
            if (pcm.isEmpty()) return
            segmentBuffer.write(pcm, 0, pcm.size)
            segmentPcmBytes += pcm.size
        }

        private fun flushSegment(reason: String) {
            if (!isSegmentOpen()) return

            // The buffered bytes are copied out before the buffer is reset, so the background
            // write keeps its own array while new audio accumulates.
            val pcm = segmentBuffer.toByteArray()
            val index = segmentIndex
            val startTimeMs = segmentStartTimeMs
            // Integer division truncates; 64000 bytes gives 2000 ms and 100 bytes gives 3 ms.
            val durationMs = pcm.size / BYTES_PER_MS

            segmentBuffer.reset()
            segmentPcmBytes = 0
            segmentStartTimeMs = 0L

            // For example, 20240101_120000_000_seg003_2000ms_64000B.pcm. The timestamp is the
            // flush time, not the segment start.
            val fileName = String.format(
                Locale.US,
                "%s_seg%03d_%dms_%dB.pcm",
                timeFormat.format(Date()),
                index,
                durationMs,
                pcm.size
            )
            val file = File(dir, fileName)

            executor.execute {
                runCatching {
                    writePcm(file, pcm)
                    trimOldFiles(dir)
                    LogUtils.i(
                        TAG,
                        "vad segment saved reason=$reason file=${file.absolutePath} startTimeMs=$startTimeMs durationMs=$durationMs bytes=${pcm.size}"
                    )
                }.onFailure { e ->
                    LogUtils.e(TAG, "save vad segment failed file=${file.absolutePath}", e)
                }
            }
        }
    }

    private fun writePcm(file: File, pcm: ByteArray) {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { output ->
            output.write(pcm)
        }
    }

    private fun trimOldFiles(dir: File) {
        // If the directory cannot be listed, nothing is trimmed.
        val files = dir.listFiles { file -> file.isFile && file.name.endsWith(".pcm") } ?: return
        if (files.size <= MAX_FILES_PER_DIR) return

        // Keeps the newest 300 files by modification time; with 305 files, the 5 oldest are
        // deleted.
        files.sortedBy { it.lastModified() }
            .take(files.size - MAX_FILES_PER_DIR)
            .forEach { it.delete() }
    }

    private fun rootDir(): File {
        // Any exception or null from PathUtils becomes an empty string. An empty result selects
        // AppPath's directory instead of <external files>/ai.
        val filesDir = runCatching {
            PathUtils.getExternalAppFilesPath()
        }.getOrNull().orEmpty()
        val aiDir = if (filesDir.isNotEmpty()) {
            File(filesDir, "ai").also { it.mkdirs() }.absolutePath + File.separator
        } else {
            AppPath.getAiFileDir()
        }
        return File(aiDir, DIR_NAME)
    }

    private fun sanitize(name: String): String {
        // Every character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore, so "mic 1/a" becomes "mic_1_a"; an empty name becomes "vad".
        return name.replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "vad" }
    }
}
