/*
 * Gives the whole app one place to control music playback by turning each command into an Intent
 * for MusicService, and passes playback events on to registered listeners. Each command puts an
 * action string and optional extras into an Intent and hands it to sendIntent. sendIntent starts
 * the service normally or as a foreground service, depending on whether the app is in the
 * foreground. Queries such as isPlaying or getPlayMusicId read MusicService directly instead of
 * sending intents. The notify methods post to the main looper, so listeners always run on the main
 * thread. startPlay also keeps a local copy of the queue, which getPlayList returns.
 */
package com.tormeria.module.play

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ServiceUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.monitor.AppEventMonitor
import com.tormeria.common.log.LogUtils
import com.tormeria.module.play.models.MusicEntity

object MusicPlayManager {

    private val TAG = "MusicPlayManager"
    /**
     * Listeners that receive progress, play-state, prepared and completion callbacks, each held at
     * most once and walked on the main thread by the notify methods.
     */
    private val listenerList: ArrayList<MusicPlayListener> = ArrayList()
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Local copy of the current queue, replaced by each startPlay and returned as-is by
     * getPlayList.
     */
    private var musicList = ArrayList<MusicEntity>()

    fun startPlay(
        list: ArrayList<MusicEntity>,
        musicId: Long,
        albumId: Long,
        isRepeatPlay: Boolean = true
    ) {
        // The list is copied before musicList is cleared, so a caller passing getPlayList() itself
        // does not end up with an empty queue.
        val items = ArrayList(list)
        musicList.clear()
        musicList.addAll(items)
        val bundle = Bundle()
        // The extras carry the caller's list, not the copy made above.
        bundle.putParcelableArrayList("musicList", list)
        bundle.putLong("musicId", musicId)
        bundle.putLong("albumId", albumId)
        bundle.putBoolean("isRepeatPlay", isRepeatPlay)
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.START", bundle)
    }

    /**
     * 播放/暂停，整体动作点击播放按钮播放/暂停
     */
    fun playPause() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.PLAY_PAUSE")
    }

    /**
     * 播放，继续播放
     */
    fun playContinue() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.CONTINUE")
    }

    /**
     * 暂停
     */
    fun pause() {
        // PAUSE is sent only while MusicService reports playback, so calling pause when idle sends
        // no intent at all.
        if (isPlaying()) {
            sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.PAUSE")
        }
    }

    /**
     * 停止，不退出播放器
     */
    fun stop() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.STOP_NO_FINISH")
    }

    /**
     * 设置进度
     */
    fun setProgress(progress: Int) {
        val bundle = Bundle()
        bundle.putInt("progress", progress)
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.SET_PROGRESS", bundle)
    }

    /**
     * 下一首
     */
    fun playNext() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.NEXT")
    }

    /**
     * 上一首
     */
    fun playPre() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.PRE")
    }

    fun registerProgressListener(listener: MusicPlayListener) {
        // Registering the same listener twice is ignored, so it gets each callback once.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
    }

    fun unregisterProgressListener(listener: MusicPlayListener) {
        listenerList.remove(listener)
    }

    fun getPlayList(): ArrayList<MusicEntity> {
        // Returns the live list, not a copy, so it is emptied and refilled by the next startPlay.
        return musicList
    }

    fun isPlaying() = MusicService.isPlaying()

    fun isInit() = MusicService.isInit()


    fun finishPlay() {
        // STOP is sent only if the service is already running, so finishing does not start the
        // service just to stop it.
        if (ServiceUtils.isServiceRunning(MusicService::class.java)) {
            sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.action.STOP")
        }
    }

    fun setPlayRepeat(isRepeat: Boolean) {
        MusicService.setPlayRepeat(isRepeat)
    }

    fun getPlayMusicId(): Long {
        return MusicService.getPlayMusicId()
    }

    fun getPlayAlbumId(): Long {
        return MusicService.getPlayAlbumId()
    }

    /**
     * 通知进度，主线程运行
     */
    fun notifyProgress(progress: Int, duration: Int) {
        // Posting to the main-looper handler lets the notify methods be called from any thread,
        // while listeners run on the main thread in posting order.
        handler.post {
            listenerList.forEach {
                it.onProgressChange(progress, duration)
            }
        }
    }

    /**
     * 通知播放状态变化，主线程运行
     */
    fun notifyPlayStateChange(isPlay: Boolean, musicId: Long) {
        handler.post {
            listenerList.forEach {
                it.onMusicPlayStateChange(isPlay, musicId)
            }
        }
    }

    fun notifyPrepared() {
        handler.post {
            listenerList.forEach {
                it.onPrepared()
            }
        }
    }

    fun notifyCompletion() {
        handler.post {
            listenerList.forEach {
                it.onCompletion()
            }
        }
    }

    /**
     * 前台service后台启动会抛出异常
     */
    private fun sendIntent(context: Context, action: String, bundle: Bundle? = null) {
        val intent = Intent(context, MusicService::class.java)
        intent.action = action
        bundle?.let {
            intent.putExtras(it)
        }
        try {
            // In the foreground a plain startService is used; otherwise startForegroundService is
            // used, which expects the service to promote itself to the foreground.
            if (AppEventMonitor.getInstance().isAppForeground()) {
                LogUtils.i(TAG, "startService: $action")
                context.startService(intent)
            } else {
                LogUtils.i(TAG, "startForegroundService: $action")
                ContextCompat.startForegroundService(context, intent)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "sendIntent: $e")
        }
    }

}
