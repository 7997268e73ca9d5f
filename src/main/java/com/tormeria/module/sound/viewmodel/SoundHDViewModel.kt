package com.tormeria.module.sound.viewmodel

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.PcmUtils
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.msg.HSRecordMgr

/**
 * The simultaneous-interpretation history: its records (SoundHistoryActivity) and one record's
 * audio (SoundHistoryDetailsActivity), played from a wav made of the recorded PCM (16 kHz, 16 bit,
 * mono: 32000 bytes a second, as AudioUtil measures it).
 */
class SoundHDViewModel : BaseViewModel() {

    val recordListLiveData = MutableLiveData<List<HSRecord>>()

    val convertResult = MutableLiveData<Boolean>()

    private var playCallback: BaseCallback<Int>? = null
    private var player: MediaPlayer? = null
    private var playingPath = ""
    private val handler = Handler(Looper.getMainLooper())
    private val progressTask = object : Runnable {
        override fun run() {
            val p = player ?: return
            playCallback?.callback(0, p.currentPosition)
            if (p.isPlaying) handler.postDelayed(this, 500)
        }
    }

    /**
     * The interpretation records, newest first. The newest is the session being recorded now; it is
     * left out unless isQueryLast says it already holds text.
     */
    fun getTransList(isQueryLast: Boolean) {
        launchIO {
            var list = HSRecordMgr.getRecordList().filter { it.type == HSRecord.TYPE_SI }
            if (!isQueryLast && RecordManger.isWorking() && list.isNotEmpty()) {
                list = list.dropLast(1)
            }
            recordListLiveData.postValue(list.reversed())
        }
    }

    fun convertWav(record: HSRecord) {
        launchIO {
            val wav = record.audioPath.removeSuffix(".pcm") + ".wav"
            val result = PcmUtils.pcmToWav(record.audioPath, wav)
            if (result) {
                record.wavPath = wav
                HSRecordMgr.editRecord(record)
            } else {
                LogUtils.w(TAG, "convertWav fail: ${record.audioPath}")
            }
            convertResult.postValue(result)
        }
    }

    fun setPlayCallback(callback: BaseCallback<Int>) {
        playCallback = callback
    }

    /** Starts the record's wav, or pauses and resumes it. Reports 1 playing, 0 paused. */
    fun playClick(record: HSRecord) {
        val p = player
        if (p != null && playingPath == record.wavPath) {
            if (p.isPlaying) pausePlay() else {
                p.start()
                playCallback?.callback(1, 1)
                handler.post(progressTask)
            }
            return
        }
        release()
        try {
            player = MediaPlayer()
            player?.apply {
                setDataSource(record.wavPath)
                setOnCompletionListener {
                    playCallback?.callback(0, it.duration)
                    playCallback?.callback(1, 0)
                }
                prepare()
                start()
            }
            playingPath = record.wavPath
            playCallback?.callback(1, 1)
            handler.post(progressTask)
        } catch (e: Exception) {
            LogUtils.w(TAG, "play fail: ${e.message}")
            release()
            playCallback?.callback(1, 0)
        }
    }

    /** progress is a percentage of the whole record. */
    fun seekTo(progress: Int) {
        val p = player ?: return
        p.seekTo((p.duration.toLong() * progress / 100).toInt())
        playCallback?.callback(0, p.currentPosition)
    }

    fun pausePlay() {
        val p = player ?: return
        if (p.isPlaying) p.pause()
        handler.removeCallbacks(progressTask)
        playCallback?.callback(1, 0)
    }

    private fun release() {
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
        playingPath = ""
    }

    fun onDestroy() {
        release()
        playCallback = null
    }
}
