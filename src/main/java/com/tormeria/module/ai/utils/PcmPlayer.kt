package com.tormeria.module.ai.utils

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import com.tormeria.common.log.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingQueue

/**
 * Streams TTS audio (PCM 16 kHz, mono, 16 bit) to an AudioTrack as chunks arrive. Chunks are
 * queued by play() and written on one thread; after markPlaybackEnd() the player reports completion
 * once the queue is drained. Each chunk of a turn is also written to the cache file, if one is set,
 * so the last turn can be replayed.
 */
class PcmPlayer(private var cacheFile: File? = null, private var isMuted: Boolean = false) {
    private val TAG = "PcmPlayer"
    private val queue = LinkedBlockingQueue<ByteArray>()
    private val lock = Object()
    private var track: AudioTrack? = null
    private var thread: Thread? = null
    private var cacheOut: FileOutputStream? = null
    private var forceSpeaker = false
    private var completionListener: (() -> Unit)? = null
    private var errorListener: ((Exception) -> Unit)? = null

    @Volatile
    private var playing = false
    @Volatile
    private var ended = false
    @Volatile
    private var released = false
    // A turn is open from its first chunk (or reset) until its completion is reported.
    @Volatile
    private var turnOpen = false
    // Bumped by every stop or reset, so a writer thread of an earlier turn stops writing.
    @Volatile
    private var generation = 0

    fun setOnPlaybackCompletionListener(listener: () -> Unit) {
        completionListener = listener
    }

    fun setOnErrorListener(listener: (Exception) -> Unit) {
        errorListener = listener
    }

    /** Queues one chunk of the current turn and starts playing if idle. */
    fun play(data: ByteArray) {
        if (released || data.isEmpty()) return
        turnOpen = true
        writeCache(data)
        queue.offer(data)
        startWriter()
    }

    /** The stream of this turn is complete: completion follows when the queue is drained. */
    fun markPlaybackEnd() {
        ended = true
        closeCache()
        synchronized(lock) { lock.notifyAll() }
        // Nothing is playing and nothing is left: the turn is already over.
        if (thread == null && queue.isEmpty()) finish()
    }

    /** Starts a new turn: queued audio is dropped and the cache file is written afresh. */
    fun reset() {
        stopPlayback()
        turnOpen = true
        closeCache()
        runCatching { cacheFile?.takeIf { it.exists() }?.delete() }
    }

    fun stopPlayback() {
        generation++
        turnOpen = false
        queue.clear()
        ended = false
        playing = false
        synchronized(lock) { lock.notifyAll() }
        thread?.interrupt()
        thread = null
        track?.let {
            runCatching { it.pause(); it.flush() }
        }
    }

    fun isPlaying(): Boolean = playing

    fun isReleased(): Boolean = released

    fun hasCache(): Boolean = cacheFile?.let { it.exists() && it.length() > 0 } == true

    /** Plays the cached audio of the last turn again. */
    fun replay(): Boolean {
        val file = cacheFile ?: return false
        return replayFromFile(file)
    }

    fun replayFromFile(file: File): Boolean {
        if (released || !file.exists() || file.length() == 0L) return false
        val data = runCatching { file.readBytes() }.getOrNull() ?: return false
        stopPlayback()
        turnOpen = true
        queue.offer(data)
        ended = true
        startWriter()
        return true
    }

    fun setCacheFile(file: File?) {
        closeCache()
        cacheFile = file
    }

    fun clearCache(isDel: Boolean) {
        closeCache()
        if (isDel) runCatching { cacheFile?.takeIf { it.exists() }?.delete() }
        cacheFile = null
    }

    fun setMute(muted: Boolean) {
        isMuted = muted
        track?.setVolume(if (muted) 0f else 1f)
    }

    fun setForceSpeaker(forceSpeaker: Boolean, applyGlobalRoute: Boolean) {
        this.forceSpeaker = forceSpeaker
        if (applyGlobalRoute) TtsAudioRouteController.setForceSpeaker(forceSpeaker, TAG)
        track?.let { TtsAudioRouteController.applyPreferredDevice(it, forceSpeaker, TAG) }
    }

    fun destroy() {
        if (released) return
        stopPlayback()
        released = true
        closeCache()
        track?.let { runCatching { it.stop() }; it.release() }
        track = null
    }

    private fun startWriter() {
        if (thread != null) return
        val turn = generation
        playing = true
        thread = Thread({ writeLoop(turn) }, TAG).also { it.start() }
    }

    private fun writeLoop(turn: Int) {
        try {
            val audio = obtainTrack()
            audio.play()
            while (turn == generation) {
                val chunk = queue.poll()
                if (chunk == null) {
                    if (ended) break
                    synchronized(lock) { if (queue.isEmpty() && !ended) lock.wait(50) }
                    continue
                }
                audio.write(chunk, 0, chunk.size)
            }
            if (turn != generation) return
            if (hasTailAudio) {
                // A short silence, so the end of the last word is not cut off by the route change.
                val tail = ByteArray(SAMPLE_RATE * 2 / 5)
                audio.write(tail, 0, tail.size)
            }
            thread = null
            finish()
        } catch (e: InterruptedException) {
            // stopPlayback
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error ${e.message}")
            if (turn == generation) {
                thread = null
                playing = false
                errorListener?.invoke(e)
            }
        }
    }

    private fun finish() {
        if (!turnOpen) return
        turnOpen = false
        playing = false
        ended = false
        completionListener?.invoke()
    }

    private fun obtainTrack(): AudioTrack {
        track?.let { return it }
        val minSize = AudioTrack.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val audio = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            .setAudioFormat(
                AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build()
            )
            .setBufferSizeInBytes(maxOf(minSize, SAMPLE_RATE / 5))
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
        audio.setVolume(if (isMuted) 0f else 1f)
        TtsAudioRouteController.applyPreferredDevice(audio, forceSpeaker, TAG)
        track = audio
        return audio
    }

    private fun writeCache(data: ByteArray) {
        val file = cacheFile ?: return
        try {
            val out = cacheOut ?: FileOutputStream(file, false).also { cacheOut = it }
            out.write(data)
        } catch (e: Exception) {
            LogUtils.e(TAG, "cache error ${e.message}")
        }
    }

    private fun closeCache() {
        runCatching { cacheOut?.close() }
        cacheOut = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000

        @Volatile
        private var hasTailAudio = true

        @JvmStatic
        fun setHasTailAudio(hasTail: Boolean) {
            hasTailAudio = hasTail
        }
    }
}
