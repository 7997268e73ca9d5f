/*
 * Converts a file to speech through the TTS service, plays an audio file with one lazily built
 * MediaPlayer, and stores a copy of a recording as a memorandum entry. startPlayMusic prepares the
 * player asynchronously, and onPrepared starts playback and a main-thread Runnable that posts the
 * position to playProgress. playState carries 1 for playing and 0 for paused or finished. Focus
 * callbacks pause, duck or resume playback, sharing mWasPlayingAtFocusLost and
 * mPrevAudioFocusState. destroy releases the player, so no playback call may follow it.
 */
package com.tormeria.feature.device.memorandum

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.memorandum.MemorandumMgr
import com.tormeria.common.storage.memorandum.MemorandumModel
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.MediaUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.play.helps.OreoAudioFocusHandler
import com.yalantis.ucrop.util.FileUtils
import android.text.format.DateUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MemorandumViewModel : BaseViewModel(),
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    AudioManager.OnAudioFocusChangeListener{

    private var mIsServiceInitialized: Boolean = false
    private var mOreoFocusHandler: OreoAudioFocusHandler? = null
    /**
     * Last focus change code handled, so audioFocusGained can tell a return from ducking apart
     * from a return after a loss.
     */
    private var mPrevAudioFocusState = 0
    /**
     * True when a loss or duck arrived while playing; every gain clears it.
     */
    private var mWasPlayingAtFocusLost = false
    private var mAudioManager: AudioManager? = null

    /**
     * The partial wake lock keeps the CPU awake during playback with the screen off; this view
     * model receives the prepared and completion callbacks.
     */
    private val mMediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setWakeMode(BaseApplication.getContext(), PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(this@MemorandumViewModel)
            setOnCompletionListener(this@MemorandumViewModel)
        }
    }
    private var mProgressHandler = Handler(Looper.getMainLooper())
    val playProgress = MutableLiveData<Int>()
    val playState = MutableLiveData<Int>()
    /**
     * Read by onPrepared to decide whether to start playback once the file is ready.
     */
    private var mPlayOnPrepare = true
    val ttsConvertRes =  MutableLiveData<String>()


    /**
     * Reschedules itself every 300 ms whether or not audio plays, posting the position only while
     * playing; clearing the queue before re-posting leaves one copy pending even when onPrepared
     * and resumePlay both post it.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            if (isPlaying()) {
                playProgress.postValue(mMediaPlayer.currentPosition)
            }
            mProgressHandler.removeCallbacksAndMessages(null)
            mProgressHandler.postDelayed(this, 300)
        }
    }

    /**
     * Runs on the IO dispatcher; posts the service's result string, or an empty string if the call
     * throws.
     */
    fun start(file : File ,language : String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val startRes = ServiceManager.getTtsService().lfaStart(file,language)
                LogUtils.e(TAG, "start result: $startRes")
                ttsConvertRes.postValue(startRes)
            }catch (e : Exception){
                ttsConvertRes.postValue("")
                LogUtils.e(TAG, "start fail")
            }
        }
    }

    fun cancel(){
        if (viewModelScope.isActive){
            // Cancels the running work only, so the scope stays usable for later start or saveData
            // calls.
            viewModelScope.coroutineContext.cancelChildren()
        }
    }

    fun startPlayMusic(file: String) {
        LogUtils.i(TAG, "startPlayMusic")
        try {
            mIsServiceInitialized = true
            mPlayOnPrepare = true
            // reset returns the player to idle from any state so a new source can be set;
            // playState 1 is posted before preparation finishes.
            mMediaPlayer.reset()
            mMediaPlayer.setDataSource(file)
            mMediaPlayer.prepareAsync()
            playState.postValue(1)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPlayMusic error：${e.message}")
        }
    }

    /**
     * Toggles: pauses when playing, otherwise starts; audioFocusLost relies on the pause branch.
     */
    fun pausePlay() {
        if (isPlaying()) {
            mMediaPlayer.pause()
            playState.postValue(0)
        } else {
            mMediaPlayer.start()
            playState.postValue(1)
        }
    }

    /**
     * 是否在播放
     */
    fun isPlaying(): Boolean {
        // Returns false instead of throwing when the player is in a state where the query fails.
        try {
            return mMediaPlayer.isPlaying
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 获取播放总时长
     */
    fun duration(): Int {
        return mMediaPlayer.duration
    }



    /**
     * Progress callbacks are removed before release so the timer does not read a released player.
     */
    fun destroy(){
        mIsServiceInitialized = false
        mProgressHandler.removeCallbacksAndMessages(null)
        mMediaPlayer.stop()
        mMediaPlayer.release()
    }

    override fun onPrepared(mp: MediaPlayer) {
        LogUtils.i(TAG, "player onPrepared")
        if (mPlayOnPrepare) {
            mp.start()
            requestAudioFocus()
        }
        mProgressHandler.post(timerRunnable)
    }

    private fun requestAudioFocus() {
        mOreoFocusHandler?.requestAudioFocus(this)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> audioFocusLost()
            AudioManager.AUDIOFOCUS_GAIN -> audioFocusGained()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> duckAudio()
        }
        // Stored after handling, so the next call sees the state before that change.
        mPrevAudioFocusState = focusChange
    }

    private fun audioFocusLost() {
        if (!isPlaying()) {
            mWasPlayingAtFocusLost = false
        } else {
            mWasPlayingAtFocusLost = true
            pausePlay()
        }
    }

    private fun audioFocusGained() {
        if (mWasPlayingAtFocusLost) {
            // Example: duck then gain leaves the previous state as CAN_DUCK, so only the volume
            // returns to 1.0; loss then gain calls resumePlay.
            if (mPrevAudioFocusState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                unduckAudio()
            } else {
                resumePlay()
            }
        }
        mWasPlayingAtFocusLost = false
    }

    /**
     * 恢复播放
     */
    private fun resumePlay() {
        mMediaPlayer.start()
        requestAudioFocus()
        playState.postValue(1)
        handleProgressHandler(isPlaying = true)
    }

    /**
     * Playback always resumes after seeking, even if it was paused.
     */
    fun setSeek(progress: Int) {
        mMediaPlayer.seekTo(progress)
        resumePlay()
    }

    private fun duckAudio() {
        mMediaPlayer.setVolume(0.3f, 0.3f)
        // Records whether audio was playing at duck time, so the next gain restores volume.
        mWasPlayingAtFocusLost = isPlaying()
    }

    private fun unduckAudio() {
        mMediaPlayer.setVolume(1.0f, 1.0f)
    }

    private fun handleProgressHandler(isPlaying: Boolean) {
        if (isPlaying) {
            mProgressHandler.post(timerRunnable)
        } else {
            mProgressHandler.removeCallbacks(timerRunnable)
            mProgressHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Progress and state reset to 0; the timer keeps running but posts nothing while stopped.
     */
    override fun onCompletion(mp: MediaPlayer) {
        playProgress.postValue(0)
        playState.postValue(0)
    }

    /**
     * The file is named by seconds since the epoch, e.g. 1700000000 gives "1700000000.mp3", so two
     * saves in the same second share a name.
     */
    fun saveData(path : String){
        viewModelScope.launch(Dispatchers.IO) {
            val current = System.currentTimeMillis() / 1000

            val filePath = AppPath.getMemorandumFileDir() + current + ".mp3"
            try {
                FileUtils.copyFile(path,filePath)
            } catch (e: Exception) {
                LogUtils.e(TAG, "saveData copy error：${e.message}")
                // A failed copy ends the coroutine without saving a model or posting the event.
                return@launch
            }

            // current times 1000 converts seconds back to milliseconds; the title is the date
            // followed by a localized suffix.
            val title = DateUtils.formatDateTime(BaseApplication.getContext(), current * 1000,
                DateUtils.FORMAT_SHOW_DATE) +
                    BaseApplication.getContext().getString(R.string.memorandum_record)

            val model = MemorandumModel(filePath, current, title)
            model.duration = MediaUtils.getAudioDuration(filePath).toLong()
            MemorandumMgr.save(model)

            // Event code 2 is posted on the common event bus only after the model is saved.
            EventMgr.getCommonEvent().post(2)
        }
    }

}
