/*
 * Plays 16 kHz mono PCM audio (16-bit bytes, float samples or a raw file) through one shared
 * streaming AudioTrack and reports start, playing, complete and error states to one registered
 * listener. initAudioTrack creates and starts a track only when none exists, and resets a frame
 * counter that the writes increase. A 500 ms main-looper poll compares that counter with the
 * playback head and calls stopAudioTrack once playback has caught up. stopAudioTrack releases the
 * track, clears the listener and cancels pending polls, so a listener must be registered again
 * before each playback.
 */
package com.tormeria.commponent.module.ai

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import java.io.FileInputStream

object AudioTrackMgr {
    private const val TAG = "AudioTrackMgr"

    /**
     * Calling removeCallbacksAndMessages(null) on this handler cancels every pending completion
     * poll.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private const val streamType = AudioManager.STREAM_MUSIC

    private const val sampleRateInHz = 16000

    /** 单声道 */
    private const val channelConfig = AudioFormat.CHANNEL_OUT_MONO
    private var audioFormat = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Computed once for the initial 16-bit encoding and not recomputed when float tracks are
     * created.
     */
    private val bufferSizeInBytes =
        AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
    private var mAudioTrack: AudioTrack? = null
    private var mListener: OnAudioPlayListener? = null
    /**
     * Counts frames written since the current track was created and is compared with
     * playbackHeadPosition, which is measured in frames. Volatile because writes happen on the
     * caller's thread while the poll reads it on the main looper.
     */
    @Volatile
    private var mWrittenFrames = 0

    private const val PLAY_START_STATE = 0
    private const val PLAY_ERROR_STATE = 1
    private const val PLAY_COMPLETE_STATE = 2
    private const val PLAY_ING_STATE = 3

    /**
     * Releases any existing track and cancels polls without reporting completion, so each
     * byte-array call starts a fresh track instead of appending.
     */
    fun startPlayTts(dataArray: ByteArray?) {
        mAudioTrack?.release()
        mAudioTrack = null
        mHandler.removeCallbacksAndMessages(null)
        if (dataArray == null || dataArray.isEmpty()) {
            stopAudioTrack()
            return
        }
        try {
            initAudioTrack(AudioFormat.ENCODING_PCM_16BIT)
            val writeResult = mAudioTrack?.write(dataArray, 0, dataArray.size)
            // write returns bytes, and a 16-bit mono frame is 2 bytes. For example, 3200 bytes
            // become 1600 frames, which is 0.1 s at 16000 Hz.
            if (writeResult != null && writeResult > 0) mWrittenFrames += writeResult / 2
            // Error codes are negative, so they were not counted above. These two end playback
            // through stopAudioTrack, which reports the complete state.
            if (writeResult == AudioTrack.ERROR_INVALID_OPERATION || writeResult == AudioTrack.ERROR_BAD_VALUE) {
                // 异常情况
                LogUtils.d(TAG, "writeResult error = $writeResult")
                stopAudioTrack()
                return
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "write audioTrack error = ${e.message}")
            mListener?.onPlayState(PLAY_ERROR_STATE)
            stopAudioTrack()
        }
    }

    /**
     * Unlike the byte-array overload, this keeps an existing track, so consecutive float chunks
     * append to one stream and mWrittenFrames accumulates across them.
     */
    fun startPlayTts(dataArray: FloatArray?) {
        if (dataArray == null || dataArray.isEmpty()) {
            stopAudioTrack()
            return
        }
        try {
            initAudioTrack(AudioFormat.ENCODING_PCM_FLOAT)
            // The final 0 is WRITE_BLOCKING. The result counts floats, which for mono equals
            // frames, so 16000 floats equal 1 s.
            val writeResult = mAudioTrack?.write(dataArray, 0, dataArray.size, 0)
            if (writeResult != null && writeResult > 0) mWrittenFrames += writeResult
            if (writeResult == AudioTrack.ERROR_INVALID_OPERATION || writeResult == AudioTrack.ERROR_BAD_VALUE) {
                // 异常情况
                LogUtils.d(TAG, "writeResult error = $writeResult")
                stopAudioTrack()
                return
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "write audioTrack error = ${e.message}")
            mListener?.onPlayState(PLAY_ERROR_STATE)
            stopAudioTrack()
        }
    }

    /**
     * Streams the file in 2048-byte chunks, reports the playing state once after the first write,
     * and stops the track as soon as the last chunk is written. mWrittenFrames is not increased
     * here.
     */
    fun startFilePlay(audioFile: String?) {
        // A null or non-file path stops any current track and returns without reporting a start.
        if (!FileUtils.isFile(audioFile)) {
            // 不是文件
            stopAudioTrack()
            return
        }
        val audio = ByteArray(2048)
        var len: Int
        var isStart = false
        try {
            initAudioTrack(AudioFormat.ENCODING_PCM_16BIT)
            FileInputStream(audioFile).use { inputStream ->
                while (true) {
                    len = inputStream.read(audio)
                    if (len <= 0) {
                        break
                    }
                    mAudioTrack?.write(audio, 0, len)
                    if (!isStart) {
                        isStart = true
                        mListener?.onPlayState(PLAY_ING_STATE)
                    }
                }
            }
            stopAudioTrack()
        } catch (e: Exception) {
            mListener?.onPlayState(PLAY_ERROR_STATE)
            LogUtils.d(TAG, "startFilePlay", e)
            stopAudioTrack()
        }
    }

    /**
     * The early return makes new data append to the live track. Only a fresh track resets the
     * frame count, records the encoding, starts playback, reports the start state and begins
     * polling.
     */
    private fun initAudioTrack(audioFormat: Int) {
        // 判断track是否被释放
        if (mAudioTrack != null) {
            return
        }
        this.audioFormat = audioFormat
        mWrittenFrames = 0
        mAudioTrack = AudioTrack(
            streamType,
            sampleRateInHz,
            channelConfig,
            audioFormat,
            bufferSizeInBytes,
            AudioTrack.MODE_STREAM
        )
        mAudioTrack?.play()
        mListener?.onPlayState(PLAY_START_STATE)
        listenerOnComplete()
    }

    fun registerListener(listener: OnAudioPlayListener) {
        this.mListener = listener
    }

    /**
     * Does nothing, and reports no state, when no track exists. The finally block clears the
     * track, the listener and all polls whether or not release succeeds.
     */
    fun stopAudioTrack() {
        if (mAudioTrack != null) {
            try {
                mAudioTrack?.release()
                mListener?.onPlayState(PLAY_COMPLETE_STATE)
            } catch (e: Exception) {
                LogUtils.e(TAG, "stopAudioTrack error " + e.message)
                mListener?.onPlayState(PLAY_ERROR_STATE)
            } finally {
                mAudioTrack = null
                mListener = null
                mHandler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Polls every 500 ms on the main looper until the track is STOPPED or has played all written
     * TTS frames, then stops it and reports completion.
     */
    private fun listenerOnComplete() {
        // Each tick reposts itself, so one poll chain runs per track. The mWrittenFrames > 0 guard
        // stops a head position of 0 from ending playback immediately. With 1600 frames written,
        // the tick after the head reaches 1600 stops the track.
        mHandler.postDelayed({
            if (mAudioTrack != null && (mAudioTrack!!.playState == AudioTrack.PLAYSTATE_STOPPED ||
                        (mWrittenFrames > 0 && mAudioTrack!!.playbackHeadPosition >= mWrittenFrames))) {
                // 播放结束，移除所有消息。
                stopAudioTrack()
            } else {
                listenerOnComplete()
            }
        }, 500)
    }

    /**
     * Becomes false after stopAudioTrack because the track reference is cleared.
     */
    fun isPlaying() = mAudioTrack != null && mAudioTrack!!.playState == AudioTrack.PLAYSTATE_PLAYING

    /**
     * Receives a PLAY_*_STATE value: 0 start, 1 error, 2 complete or 3 playing.
     */
    interface OnAudioPlayListener {
        fun onPlayState(sate: Int)
    }
}
