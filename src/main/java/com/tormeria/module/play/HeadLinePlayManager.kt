/*
 * Plays a list of headline audio items through HeadLinePlayService and relays what the service
 * reports back to the UI. Commands go out as local broadcasts. startPlay binds the service once
 * and holds back its START bundle until the connection arrives. The service's progress and
 * play-state reports are re-posted to registered listeners on the main thread. Play-state changes
 * also refresh the system notification through HeadlinesNotifyMgr.
 */
package com.tormeria.module.play

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.module.play.notify.HeadlinesNotifyMgr

object HeadLinePlayManager {
    const val TAG: String = "HeadLinePlayManager"
    /**
     * Set only in onServiceConnected and cleared on disconnect; startPlay sends START at once only
     * when this is non-null, and no binder method is called here.
     */
    private var mBinder: HeadLinePlayService.MyBinder? = null
    /**
     * Holds bindService's result so repeated startPlay calls made before the connection arrives do
     * not bind again.
     */
    private var isBound = false
    /**
     * Only the latest deferred bundle survives: two startPlay calls before connection mean only
     * the second list's START is sent.
     */
    private var pendingBundle: Bundle? = null
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            mBinder = (service as HeadLinePlayService.MyBinder)
            pendingBundle?.let {
                sendIntent(BaseApplication.getContext(),
                    "com.tormeria.module.play.headline.action.START", it)
            }
            // Cleared so a later reconnect does not replay an old START.
            pendingBundle = null
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mBinder = null
        }
    }
    /**
     * Register skips listeners already present (by equals); callbacks run in registration order.
     */
    private val listenerList = ArrayList<MusicPlayListener>()
    /**
     * Main-looper handler, so listener callbacks run on the UI thread whichever thread the service
     * reports from.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Local copy exposed by getPlayList; the service gets the list through the START bundle
     * instead.
     */
    private var musicList = ArrayList<HeadLinesBean>()

    const val PLAY_MODEL_ORDER: Int = 0
    const val PLAY_MODEL_RANDOM: Int = 1
    const val PLAY_MODEL_SINGLE: Int = 2

    /**
     * Cycled by switchPlayModel; assigning it directly does not tell the service.
     */
    var playModel = PLAY_MODEL_ORDER
    /**
     * Stored here only; it is not put into the START bundle.
     */
    var topicId: Long = 0L

    /**
     * 开始播放列表
     */
    fun startPlay(list: ArrayList<HeadLinesBean>, headline: HeadLinesBean, topicId :Long) {
        this.topicId = topicId
        musicList.clear()
        musicList.addAll(list)

        val bundle = Bundle()
        // Whatever receives START must read the same "musicList" and "headline" keys.
        bundle.putParcelableArrayList("musicList", list)
        bundle.putParcelable("headline", headline)
        val context = BaseApplication.getContext()

        try {
            // Binds once and reuses the connection. START is sent only after binding completes,
            // because a local broadcast reaches only receivers already registered. If binding
            // throws, START is never sent.
            if (mBinder != null) {
                sendIntent(context, "com.tormeria.module.play.headline.action.START", bundle)
            } else {
                pendingBundle = bundle
                if (!isBound) {
                    isBound = context.bindService(Intent(context, HeadLinePlayService::class.java),
                        connection, Context.BIND_AUTO_CREATE)
                }
            }
        } catch (e: Exception) {
            // If bindService throws, isBound stays false and pendingBundle stays set, so the next
            // startPlay overwrites the bundle and tries binding again.
            LogUtils.e("HeadLinePlayManager","bindService error: ${e.message}")
        }
    }

    /**
     * 暂停
     */
    fun playPause() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.tormeria.module.play.headline.action.PAUSE")
    }

    /**
     * 拖动进度
     */
    fun setProgress(progress: Int) {
        val bundle = Bundle()
        // Passed through unchanged under the "progress" key; its unit is left to the receiver.
        bundle.putInt("progress", progress)
        val context = BaseApplication.getContext()
        sendIntent(context, "com.tormeria.module.play.headline.action.SET_PROGRESS", bundle)
    }

    /**
     * 播放下一首
     */
    fun playNext() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.tormeria.module.play.headline.action.NEXT")
    }

    /**
     * 播放上一首
     */
    fun playPre() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.tormeria.module.play.headline.action.PRE")
    }

    /**
     * 注册当前播放进度的监听器用来更新UI
     */
    fun registerProgressListener(listener: MusicPlayListener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
    }

    /**
     * 取消注册监听器
     */
    fun unregisterProgressListener(listener: MusicPlayListener) {
        listenerList.remove(listener)
    }

    fun getPlayList() = musicList

    fun isPlaying() = HeadLinePlayService.isPlaying

    fun getPlayMusicId() = HeadLinePlayService.playMusicId

    fun getPlayingHeadline() = HeadLinePlayService.playModel

    fun finishPlay() {
        val context = BaseApplication.getContext()
        sendIntent(context, "com.tormeria.module.play.headline.action.STOP")
    }

    fun notifyProgress(progress: Int, duration: Int) {
        // Posting makes delivery asynchronous; the values are captured at call time.
        handler.post {
            listenerList.forEach {
                it.onProgressChange(progress, duration)
            }
        }
    }

    fun notifyPlayStateChange(isPlay: Boolean, musicId: Long) {
        handler.post {
            listenerList.forEach {
                it.onMusicPlayStateChange(isPlay, musicId)
            }
        }
        // Runs immediately on the calling thread rather than being posted, so it can run before
        // the listeners are called.
        HeadlinesNotifyMgr.updateNotify(BaseApplication.getContext(), getPlayingHeadline(), isPlay)
    }

    fun switchPlayModel() {
        // Cycles 0→1→2→0; for example SINGLE (2) falls to else and becomes ORDER, as would any
        // unexpected value.
        playModel = when (playModel) {
            PLAY_MODEL_ORDER -> PLAY_MODEL_RANDOM
            PLAY_MODEL_RANDOM -> PLAY_MODEL_SINGLE
            else -> PLAY_MODEL_ORDER
        }

        val bundle = Bundle()
        bundle.putInt("model", playModel)
        val context = BaseApplication.getContext()
        sendIntent(context, "com.tormeria.module.play.headline.action.SET_MODE", bundle)
    }

    /**
     * Errors from broadcasting are logged and swallowed, so no caller of this method ever sees a
     * failure.
     */
    private fun sendIntent(context: Context, action: String, bundle: Bundle? = null) {
        val intent = Intent(action)
        if(bundle != null) {
            intent.putExtras(bundle)
        }

        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: Exception) {
            LogUtils.e("HeadLinePlayManager","sendIntent error: ${e.message}")
        }
    }

}
