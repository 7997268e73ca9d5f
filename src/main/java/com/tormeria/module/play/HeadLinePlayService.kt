/*
 * Plays a list of headline audio items in a background service, driven entirely by local
 * broadcasts that the receiver maps to start, pause, previous, next, seek, mode and stop handlers.
 * A START intent copies the list, then setPlay resets the shared MediaPlayer, resolves the item's
 * audio through the music cache proxy and prepares it asynchronously. onPrepared starts playback
 * and the progress poller, and onCompletion advances through playNext according to the play mode.
 * Player, current item, mode and focus flags live in the companion object, so they persist across
 * service instances and can be read from outside. Audio focus changes pause, duck or resume
 * playback, and onDestroy releases the player, drops focus and unregisters the receiver.
 */
package com.tormeria.module.play

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.PowerManager

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.play.helps.OreoAudioFocusHandler
import com.tormeria.module.play.notify.HeadlinesNotifyMgr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The service is its own listener for preparation, errors, completion and audio focus, so every
 * player built in initMediaPlayerIfNeeded reports back to the overrides below.
 */
class HeadLinePlayService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the service; the progress runnable runs there, not on the IO coroutines.
     */
    private var mProgressHandler = Handler()

    /**
     * Working copy of the queue, replaced as a whole on each START; indexOf against it locates the
     * current item for previous and next.
     */
    private var mMusicList: ArrayList<HeadLinesBean> = ArrayList()

    /**
     * Counts consecutive setPlay failures; it resets to zero once a source is set and preparation
     * begins, and is compared with the list size to stop skipping.
     */
    private var mLoadFailCount = 0

    private val controlReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Every control command first clears the focus-loss memory, so a later focus gain
            // cannot resume playback that a command has since changed.
            notifyFocusGained()
            when (intent.action) {
                "com.tormeria.module.play.headline.action.START" -> {
                    LogUtils.i(TAG, "onStartCommand action: START")
                    handlerStart(intent)
                    forceForeground()
                }

                "com.tormeria.module.play.headline.action.PAUSE" -> {
                    LogUtils.i(TAG, "onStartCommand action: PAUSE")
                    handlePlayPause()
                }

                "com.tormeria.module.play.headline.action.PRE" -> {
                    LogUtils.i(TAG, "onStartCommand action: PRE")
                    handlePrevious()
                }

                "com.tormeria.module.play.headline.action.NEXT" -> {
                    LogUtils.i(TAG, "onStartCommand action: NEXT")
                    handleNext()
                }

                "com.tormeria.module.play.headline.action.SET_PROGRESS" -> {
                    LogUtils.i(TAG, "onStartCommand action: SET_PROGRESS")
                    handleSetProgress(intent)
                }

                "com.tormeria.module.play.headline.action.SET_MODE" -> {
                    LogUtils.i(TAG, "onStartCommand action: SET_MODE")
                    mPlayModel = intent.getIntExtra("model", 0)
                }

                "com.tormeria.module.play.headline.action.STOP" -> {
                    LogUtils.i(TAG, "onStartCommand action: STOP")
                    // With no current item, later previous and next calls report a stopped state
                    // and return early.
                    playingMode = null
                    mPlayer?.stop()
                    handleProgressHandler(false)
                    HeadLinePlayManager.notifyPlayStateChange(false, -1)
                    stopForeground(true)
                    HeadlinesNotifyMgr.clear()
                    // stopSelf leads to onDestroy, which releases the player and unregisters this
                    // receiver.
                    stopSelf()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayer?.stop()
        mPlayer?.release()
        mPlayer = null
        mIsServiceInitialized = false
        handleProgressHandler(false)
        abandonAudioFocus()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(controlReceiver)
    }

    private fun handlerStart(intent: Intent) {
        // The non-null assertion makes a START without a "musicList" extra throw here; a missing
        // "headline" extra instead ends in setPlay reporting a null item.
        val musicList = intent.getParcelableArrayListExtra<HeadLinesBean>("musicList")!!
        playingMode = intent.getParcelableExtra("headline")
        mMusicList.clear()
        mMusicList.addAll(musicList)
        // Player setup runs on an IO coroutine, and setPlay launches a further one for the
        // data-source work.
        GlobalScope.launch(Dispatchers.IO) {
            // Starting fresh means no stale focus-loss flag can trigger a resume later.
            mWasPlayingAtFocusLost = false
            initMediaPlayerIfNeeded()
            mIsServiceInitialized = true
            mPlayOnPrepare = true
            setPlay(playingMode)
        }
    }

    private fun initMediaPlayerIfNeeded() {
        if (mPlayer != null) return
        val mePlayer = MediaPlayer()
        // The partial wake lock keeps the CPU running while the player plays with the screen off;
        // it needs the WAKE_LOCK permission.
        mePlayer.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
        mePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mePlayer.setOnPreparedListener(this@HeadLinePlayService)
        mePlayer.setOnCompletionListener(this@HeadLinePlayService)
        mePlayer.setOnErrorListener(this@HeadLinePlayService)
        mPlayer = mePlayer
    }

    private fun handlePrevious() {
        mPlayOnPrepare = true
        playPre()
    }

    private fun handleNext() {
        mPlayOnPrepare = true
        playNext()
    }

    private fun handlePlayPause() {
        mPlayOnPrepare = true
        // Toggles on the player's live state, not on the last command received.
        if (isPlaying) {
            pausePlay()
        } else {
            resumePlay()
        }
    }

    private fun pausePlay() {
        initMediaPlayerIfNeeded()
        mPlayer?.pause()
        HeadLinePlayManager.notifyPlayStateChange(false, playingMode?.id ?: -1)
        handleProgressHandler(false)
    }

    private fun resumePlay() {
        initMediaPlayerIfNeeded()
        mPlayer?.start()
        // The focus result is not checked; playback has already started by this point.
        requestAudioFocus()
        HeadLinePlayManager.notifyPlayStateChange(true, playingMode?.id ?: -1)
        handleProgressHandler(true)
    }

    private fun playPre() {
        if (playingMode == null) {
            HeadLinePlayManager.notifyPlayStateChange(false, -1)
            return
        }
        val playingEntity: HeadLinesBean?
        val preIndex = mMusicList.indexOf(playingMode)
        // Mode 0 steps through the list with wrap-around, 1 picks a random index, and any other
        // value replays the current item.
        when (mPlayModel) {
            0 -> {
                // 列表循环
                val index = if (preIndex <= 0) mMusicList.size - 1 else preIndex - 1
                // Example: with five items, index 0 wraps to 4, and an item not found in the list
                // (index -1) also maps to 4.
                playingEntity = mMusicList[index]
            }

            1 -> {
                // The random pick can land on the current item again.
                val index = (0 until mMusicList.size).random()
                playingEntity = mMusicList[index]
            }

            else -> {
                // 单曲循环
                playingEntity = playingMode
            }
        }
        setPlay(playingEntity)
    }

    /**
     * 播放下一首
     */
    fun playNext() {
        if (playingMode == null) {
            HeadLinePlayManager.notifyPlayStateChange(false, -1)
            return
        }
        var playingEntity: HeadLinesBean?
        when (mPlayModel) {
            0 -> {
                // 列表循环
                val index = mMusicList.indexOf(playingMode)
                // Example: with five items, index 4 becomes -1 so the read below fetches item 0;
                // index 2 fetches item 3, and an item missing from the list (index -1) fetches
                // item 0.
                val nextIndex = if (index == mMusicList.size - 1) -1 else index
                playingEntity = mMusicList[nextIndex + 1]
            }

            1 -> {
                val index = (0 until mMusicList.size).random()
                playingEntity = mMusicList[index]
            }

            else -> {
                // 单曲循环
                playingEntity = playingMode
            }
        }
        setPlay(playingEntity)
    }

    private fun setPlay(musicEntity: HeadLinesBean?) {
        initMediaPlayerIfNeeded()
        if (mPlayer == null) {
            LogUtils.w(TAG, "setPlay mPlayer is null")
            HeadLinePlayManager.notifyPlayStateChange(false, -1)
            return
        }
        // Reset puts the player back in the idle state that setDataSource needs; it runs before
        // the null check, so a null item also leaves the player silent.
        mPlayer!!.reset()

        if (musicEntity == null) {
            LogUtils.w(TAG, "setPlay musicEntity is null")
            HeadLinePlayManager.notifyPlayStateChange(false, -1)
            return
        }
        // The current item changes before loading, so after a failure playNext advances from this
        // item rather than from the last one that played.
        playingMode = musicEntity
        PlayStateMgr.savePlayed(playingMode!!.id)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val isCached = ProxyVideoCacheManager.getMusicProxy().isCached(musicEntity.audio)
                val proxyUrl = ProxyVideoCacheManager.getMusicProxy().getProxyUrl(musicEntity.audio)
                // The retriever only probes the source and is released at once; if its
                // setDataSource throws, the player never receives the source and the catch block
                // takes over.
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // A cached item is opened as a Uri with the service as context; an uncached one is
                // passed to the player as a plain URL string.
                if (isCached) {
                    val uri = Uri.parse(proxyUrl)
                    mediaMetadataRetriever.setDataSource(this@HeadLinePlayService, uri)
                    mediaMetadataRetriever.release()
                    mPlayer!!.setDataSource(this@HeadLinePlayService, uri)
                } else {
                    mediaMetadataRetriever.setDataSource(proxyUrl, emptyMap())
                    mediaMetadataRetriever.release()
                    mPlayer!!.setDataSource(proxyUrl)
                }
                LogUtils.i(TAG, "setPlay start prepare")
                // Preparation completes later in onPrepared; playing is announced below before
                // that callback fires.
                mPlayer!!.prepareAsync()
                // Reaching this point counts as a successful load, so the skip chain starts over.
                mLoadFailCount = 0
                HeadLinePlayManager.notifyPlayStateChange(true, musicEntity.id)
                PageEventManager.get().onEventMessage(PageEventConstants.POINTS_HEAD_LINES_03, musicEntity.id.toString())
            } catch (e: Exception) {
                LogUtils.e(TAG, "setPlay error: " + e.message)
                // Any failure moves on through playNext, until single-loop mode or a whole list's
                // worth of consecutive failures stops playback instead.
                mLoadFailCount++
                if ((mPlayModel != 0 && mPlayModel != 1) || mLoadFailCount >= mMusicList.size) {
                    // Example: in list-loop mode with three items and three bad sources in a row,
                    // the third failure brings the count to 3, equal to the size, so playback
                    // stops instead of calling playNext again.
                    mLoadFailCount = 0
                    HeadLinePlayManager.notifyPlayStateChange(false, -1)
                } else {
                    // playNext calls setPlay, which launches a new coroutine for the next attempt.
                    playNext()
                }
            }
        }
    }

    /**
     * Each bind returns a new binder that has no methods; control goes through the broadcasts.
     */
    override fun onBind(intent: Intent?): MyBinder {
        return MyBinder()
    }

    override fun onPrepared(mp: MediaPlayer) {
        LogUtils.i(TAG, "player onPrepared")
        if (mPlayOnPrepare) {
            mp.start()
            requestAudioFocus()
        }
        // Starts the progress poller if playback actually began, and stops it otherwise.
        handleProgressHandler(isPlaying)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtils.e(TAG, "player error")
        mPlayer?.reset()
        HeadLinePlayManager.notifyPlayStateChange(false, -1)
        // By MediaPlayer's documented contract, returning false marks the error as unhandled, and
        // the completion listener is then to be called.
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        LogUtils.i(TAG, "player onCompletion")
        // Sends progress 0 with the finished item's duration before moving on.
        broadcastTrackProgress(0)
        playNext()
    }

    class MyBinder : Binder()

    /**
     * 发广播刷新进度
     */
    private fun broadcastTrackProgress(progress: Int) {
        HeadLinePlayManager.notifyProgress(progress, mPlayer?.duration ?: 0)
    }

    private fun handleProgressHandler(isPlaying: Boolean) {
        if (isPlaying) {
            // A second post while one is pending is harmless, because each run clears every queued
            // message before rescheduling itself.
            mProgressHandler.post(timerRunnable)
        } else {
            mProgressHandler.removeCallbacks(timerRunnable)
            mProgressHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Reschedules itself every PROGRESS_UPDATE_INTERVAL milliseconds whether or not the player is
     * playing, and broadcasts the position only while it is; only handleProgressHandler(false)
     * stops it.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            val currentProgress: Int
            if (isPlaying) {
                currentProgress = mPlayer!!.currentPosition
                broadcastTrackProgress(currentProgress)
            }
            // Clearing the queue before reposting keeps exactly one pending timer.
            mProgressHandler.removeCallbacksAndMessages(null)
            mProgressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
        }
    }

    /**
     * 设置播放进度
     */
    private fun handleSetProgress(intent: Intent) {
        if (mPlayer == null) return
        // Without a "progress" extra the default is the current position, so the seek leaves the
        // position unchanged.
        val currentPosition = intent.getIntExtra("progress", mPlayer!!.currentPosition)
        mPlayer?.seekTo(currentPosition)
        // A seek always resumes playback, even if the player was paused.
        resumePlay()
    }

    override fun onCreate() {
        super.onCreate()

        mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // On API 26 and above, focus goes through OreoAudioFocusHandler; older versions call
        // AudioManager directly in requestAudioFocus and abandonAudioFocus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mOreoFocusHandler = OreoAudioFocusHandler(applicationContext)
        }

        val filter = IntentFilter()
        filter.addAction("com.tormeria.module.play.headline.action.START")
        filter.addAction("com.tormeria.module.play.headline.action.PAUSE")
        filter.addAction("com.tormeria.module.play.headline.action.PRE")
        filter.addAction("com.tormeria.module.play.headline.action.NEXT")
        filter.addAction("com.tormeria.module.play.headline.action.SET_PROGRESS")
        filter.addAction("com.tormeria.module.play.headline.action.SET_MODE")
        filter.addAction("com.tormeria.module.play.headline.action.STOP")
        // Only broadcasts sent through LocalBroadcastManager in this process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(controlReceiver, filter)
    }

    //声音焦点护理**************************************************************************************************** */
    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mOreoFocusHandler?.requestAudioFocus(this)
        } else {
            mAudioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mOreoFocusHandler?.abandonAudioFocus()
        } else {
            mAudioManager?.abandonAudioFocus(this)
        }
    }

    /**
     * Permanent and transient losses both pause, while a duckable loss only lowers the volume; the
     * last change is stored so that a later gain knows whether to resume or only restore volume.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                audioFocusGained()
            }

            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                audioFocusLost()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                duckAudio()
            }
        }
        mPrevAudioFocusState = focusChange
    }

    /**
     * 暂停播放
     */
    private fun audioFocusLost() {
        // Records whether playback was running, so a later gain resumes only what the focus loss
        // paused.
        if (isPlaying) {
            mWasPlayingAtFocusLost = true
            pausePlay()
        } else {
            mWasPlayingAtFocusLost = false
        }
    }

    /**
     * 恢复播放
     */
    private fun audioFocusGained() {
        // Volume is restored first in every case, so a ducked player returns to full volume even
        // if nothing resumes.
        unduckAudio()
        if (mWasPlayingAtFocusLost) {
            when (mPrevAudioFocusState) {
                // A duck never paused the player, so only the volume needs restoring.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> unduckAudio()
                else -> resumePlay()
            }
        }
        mWasPlayingAtFocusLost = false
    }

    /**
     * 压低音量
     */
    private fun duckAudio() {
        mPlayer?.setVolume(0.3f, 0.3f)
        // Records the playing state so that audioFocusGained, seeing a duck as the previous state,
        // restores volume without calling start.
        mWasPlayingAtFocusLost = isPlaying
    }

    /**
     * 恢复声音
     */
    private fun unduckAudio() {
        mPlayer?.setVolume(1f, 1f)
    }

    private fun notifyFocusGained() {
        mWasPlayingAtFocusLost = false
        mPrevAudioFocusState = AudioManager.AUDIOFOCUS_GAIN
    }

    fun forceForeground() {
        // The compat helper uses startForegroundService on API 26 and above; the notification
        // comes from HeadlinesNotifyMgr.
        ContextCompat.startForegroundService(this, Intent(this, HeadLinePlayService::class.java))
        HeadlinesNotifyMgr.createForegroundNotification(this)
    }

    /**
     * Player and playback state sit at class level, so they outlive one service instance and are
     * read without binding; onDestroy nulls the player but leaves the current item and the play
     * mode as they are.
     */
    companion object {
        private const val TAG = "HeadLinePlayService"

        val playModel: HeadLinesBean?
            get() = playingMode

        /**
         * Returns -1 when nothing is current.
         */
        val playMusicId: Long
            get() = playingMode?.id ?: -1

        /**
         * 播放对象
         */
        var mPlayer: MediaPlayer? = null

        var playingMode: HeadLinesBean? = null

        /**
         * False when no player exists.
         */
        val isPlaying: Boolean
            get() = mPlayer?.isPlaying ?: false

        /**
         * 是否播放
         */
        private var mPlayOnPrepare = true

        /**
         * 是否初始化服务
         */
        private var mIsServiceInitialized = false

        /**
         * 播放模式
         */
        private var mPlayModel = 0

        /**
         * 音频焦点处理对象
         */
        private var mOreoFocusHandler: OreoAudioFocusHandler? = null

        /**
         * 音频焦点管理对象
         */
        private var mAudioManager: AudioManager? = null

        /**
         * Holds the last value seen by onAudioFocusChange, or AUDIOFOCUS_GAIN after any control
         * broadcast.
         */
        private var mPrevAudioFocusState = 0

        /**
         * Set on focus loss and ducking, and cleared on gain, on START and on every control
         * broadcast.
         */
        private var mWasPlayingAtFocusLost = false

        /**
         * Milliseconds between progress broadcasts.
         */
        private const val PROGRESS_UPDATE_INTERVAL = 300L

    }
}
