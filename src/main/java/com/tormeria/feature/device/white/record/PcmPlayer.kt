package com.tormeria.feature.device.white.record

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.tormeria.common.log.LogUtils
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Plays a stretch of a PCM file in [PcmAudioUtil]'s form through an AudioTrack on its own thread,
 * telling its listener (on that thread) how far it is, as a fraction of the stretch, and when the
 * stretch has played to its end; [stop] ends it with no word.
 */
class PcmPlayer {

    interface Listener {
        fun onProgress(progress: Float)
        fun onCompletion()
    }

    private var listener: Listener? = null
    private var running: AtomicBoolean? = null

    val isPlaying: Boolean
        get() = running?.get() == true

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun play(path: String, start: Long, end: Long) {
        stop()
        val from = start and 1L.inv()
        if (end <= from) return
        val size = maxOf(
            AudioTrack.getMinBufferSize(PcmAudioUtil.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
            4096
        )
        val track = AudioTrack(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build(),
            AudioFormat.Builder().setSampleRate(PcmAudioUtil.SAMPLE_RATE)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build(),
            size, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE
        )
        val playing = AtomicBoolean(true)
        running = playing
        Thread {
            var completed = false
            try {
                RandomAccessFile(path, "r").use { f ->
                    val to = minOf(end, f.length())
                    f.seek(from)
                    track.play()
                    val buf = ByteArray(size)
                    var pos = from
                    while (playing.get() && pos < to) {
                        val n = f.read(buf, 0, minOf(buf.size.toLong(), to - pos).toInt())
                        if (n <= 0) break
                        track.write(buf, 0, n)
                        pos += n
                        listener?.onProgress((pos - from).toFloat() / (to - from))
                    }
                    completed = playing.get()
                }
            } catch (e: IOException) {
                LogUtils.e("PcmPlayer", "play $path: ${e.message}")
            } finally {
                try {
                    track.stop()
                } catch (e: IllegalStateException) {
                    // never started
                }
                track.release()
            }
            if (playing.getAndSet(false) && completed) listener?.onCompletion()
        }.start()
    }

    fun stop() {
        running?.set(false)
    }

    fun release() {
        stop()
        listener = null
    }
}
