/*
 * Connects fragment-side calls to the player manager obtained from BusinessSDK, and sends player
 * activity back as named events through bridgeManager.notifyEvent. Commands and queries run in
 * bridgeManager's coroutine scope and report their outcome through an optional FragmentCallback.
 * Volume, speed and mode getters instead return directly and fall back to defaults on exceptions.
 * Playback and album-loading errors both end up as "onPlaybackError" events. initialize must run
 * before any events arrive, because it registers the player listener and this object as an album
 * error callback. release undoes both registrations and clears the stored listen package id.
 */
package com.galnevex.businesssdk.fragment.bridge

import android.content.Context
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.network.bean.PlayListInfo
import com.galnevex.businesssdk.player.core.PlayerListener
import com.galnevex.businesssdk.player.core.local.FxPlayerManager
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.player.entity.PlaybackMode
import com.galnevex.businesssdk.player.util.AlbumPlayerErrorCallback
import com.galnevex.businesssdk.player.util.AlbumPlayerErrorCallbackManager
import com.galnevex.businesssdk.player.util.AlbumPlayerLoader
import com.galnevex.businesssdk.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment音频功能桥接
 * 负责处理音频播放相关的操作，包括播放控制、播放列表管理等
 */
class FragmentAudioBridge(
    private val context: Context,
    private val bridgeManager: HaobaiBridgeManager
) : AlbumPlayerErrorCallback {
    
    /**
     * Log tag used for every log line in this bridge.
     */
    companion object {
        private const val TAG = "FragmentAudioBridge"
    }
    
    // 播放器管理器
    private val playerManager: FxPlayerManager = BusinessSDK.getInstance().playerManager
    
    // 当前专辑的听单包ID
    private var currentListenPackageId: String = ""
    
    // 播放器监听器
    private val playerListener = object : PlayerListener {
        // The start event is sent only when there is a current playable with a non-null id. The id
        // and the playable are passed as the two event arguments.
        override fun onTrackStart(): Boolean {
            val playable = playerManager.currentPlayable
            if (playable != null) {
                playable.id?.let { bridgeManager.notifyEvent("onPlaybackStarted", it, playable) }
            }
            return true
        }
        
        override fun onTrackChanged(playable: Playable, isLocal: Boolean) {
            bridgeManager.notifyEvent("onPlaybackChanged", "changed", playable)
        }
        
        override fun onTrackProgress(percent: Int, position: Int) {
            // The position is widened to Long before multiplying by 1000, so the multiplication
            // cannot wrap in Int; for example, position 12 is sent as 12000. The duration is sent
            // as the player reports it, only converted to Long.
            bridgeManager.notifyEvent("onPlaybackProgressUpdate", position * 1000L, playerManager.currentPlayDuration.toLong())
        }
        
        override fun onTrackPause() {
            bridgeManager.notifyEvent("onPlaybackPaused")
        }
        
        override fun onTrackStop() {
            bridgeManager.notifyEvent("onPlaybackStopped")
        }
        
        override fun onTrackCompletion(): Boolean {
            bridgeManager.notifyEvent("onPlaybackCompleted")
            return true
        }
        
        override fun onListCompletion() {
            bridgeManager.notifyEvent("onPlaybackListCompleted")
        }
        
        override fun onTrackBuffering(percent: Int) {
            bridgeManager.notifyEvent("onBufferingUpdate", percent)
        }
        
        // Both codes appear in the logged text, but only `what` is passed as the event's numeric
        // argument.
        override fun onTrackStreamError(what: Int, extra: Int) {
            val errorMessage = "播放出错 (错误码: $what, $extra)"
            Logger.e(TAG, errorMessage)
            bridgeManager.notifyEvent("onPlaybackError", errorMessage, what)
        }
    }
    
    /**
     * 初始化音频桥接
     */
    fun initialize() {
        // Registers the listener and the error callback. release removes both in the same order,
        // so every initialize should be paired with one release.
        playerManager.addListener(playerListener)
        AlbumPlayerErrorCallbackManager.addCallback(this)
        Logger.d(TAG, "FragmentAudioBridge初始化完成")
    }
    
    /**
     * 播放指定内容（专辑或音频）
     */
    fun playContent(
        albumId: String,
        trackId: String? = null,
        listenPackageId: String? = null,
        callback: FragmentCallback<Boolean>? = null
    ) {
        // An empty album id fails immediately on the caller's thread. No coroutine is launched and
        // the stored package id is left unchanged.
        if (albumId.isEmpty()) {
            callback?.onError("专辑ID不能为空")
            return
        }
        
        Logger.d(TAG, "开始播放内容: albumId=$albumId, trackId=$trackId, listenPackageId=$listenPackageId")
        
        // 保存当前的听单包ID
        currentListenPackageId = listenPackageId ?: ""
        
        bridgeManager.coroutineScope.launch {
            try {
                // Success is reported only if loading returned without throwing. Exceptions
                // rethrown by the loader step reach the catch below, which passes the message or a
                // default text to onError.
                loadAndPlayAudioByIds(albumId, trackId, listenPackageId)
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e(TAG, "播放内容失败", e)
                callback?.onError(e.message ?: "播放失败")
            }
        }
    }
    
    /**
     * 内部方法：通过专辑ID和音频ID加载并播放音频数据
     */
    private fun loadAndPlayAudioByIds(albumId: String?, trackId: String?, listenPackageId: String?) {
        Logger.d(TAG, "开始加载音频信息: albumId=$albumId, trackId=$trackId, listenPackageId=$listenPackageId")
        
        // The catch only logs and rethrows, leaving callback reporting to playContent.
        // "onPlaylistSet" fires only when playAlbumInfo returned normally.
        try {
            // 调用AlbumPlayerLoader加载专辑和音频数据
            AlbumPlayerLoader.playAlbumInfo(albumId, trackId, listenPackageId)
            
            // 通知音频数据已设置
            bridgeManager.notifyEvent("onPlaylistSet", albumId)
        } catch (e: Exception) {
            Logger.e(TAG, "加载音频数据失败", e)
            throw e
        }
    }
    
    /**
     * 暂停
     */
    fun pause(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                // Pause is skipped when nothing is playing, but success is still reported in that
                // case.
                if (playerManager.isPlaying) {
                    playerManager.pause()
                }
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e(TAG, "暂停失败", e)
                callback?.onError(e.message ?: "暂停失败")
            }
        }
    }
    
    /**
     * 恢复播放
     */
    fun resume(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                // start is called without checking the current state, unlike pause, which checks
                // isPlaying first.
                playerManager.start()
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e(TAG, "恢复播放失败", e)
                callback?.onError(e.message ?: "恢复播放失败")
            }
        }
    }
    
    /**
     * 停止播放
     */
    fun stop(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                playerManager.stop()
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e(TAG, "停止播放失败", e)
                callback?.onError(e.message ?: "停止播放失败")
            }
        }
    }
    
    /**
     * 下一首
     */
    fun next(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                playerManager.next()
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e(TAG, "播放下一首失败", e)
                callback?.onError(e.message ?: "播放下一首失败")
            }
        }
    }
    
    /**
     * 上一首
     */
    fun prev(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                playerManager.prev()
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e(TAG, "播放上一首失败", e)
                callback?.onError(e.message ?: "播放上一首失败")
            }
        }
    }
    
    /**
     * 播放/暂停切换
     */
    fun toggle(callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                // The playing state is read once, so exactly one of pause or start runs on each
                // call.
                val isCurrentlyPlaying = playerManager.isPlaying
                if (isCurrentlyPlaying) {
                    playerManager.pause()
                } else {
                    playerManager.start()
                }
                callback?.onSuccess(true)
            } catch (e: Exception) {
                Logger.e(TAG, "播放/暂停切换失败", e)
                callback?.onError(e.message ?: "切换失败")
            }
        }
    }
    
    /**
     * 跳转到指定位置
     */
    fun seekTo(position: Long, callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                // The seek, the position event and the success callback all run together on the
                // main dispatcher. An exception from any of them skips the remaining steps and
                // goes to onError.
                withContext(Dispatchers.Main) {
                    // The seconds value is truncated to Int before scaling; for example, 90
                    // seconds becomes 90000 ms. The event below carries the original seconds
                    // value.
                    playerManager.seekTo(position.toInt() * 1000) // 按秒换算为毫秒后跳转
                    bridgeManager.notifyEvent("onPlaybackPositionChanged", position)
                    callback?.onSuccess(true)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "跳转播放位置失败", e)
                callback?.onError(e.message ?: "跳转失败")
            }
        }
    }
    
    /**
     * 设置播放模式
     */
    fun setPlaybackMode(mode: PlaybackMode, callback: FragmentCallback<Boolean>? = null) {
        bridgeManager.coroutineScope.launch {
            try {
                // Mode change, event and callback run on the main dispatcher in that order, so the
                // event only fires after setPlaybackMode returns.
                withContext(Dispatchers.Main) {
                    playerManager.setPlaybackMode(mode)
                    bridgeManager.notifyEvent("onPlaybackModeChanged", mode)
                    callback?.onSuccess(true)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "设置播放模式失败", e)
                callback?.onError(e.message ?: "设置播放模式失败")
            }
        }
    }
    
    /**
     * 设置播放速度
     */
    fun setPlaybackSpeed(speed: Float, callback: FragmentCallback<Boolean>? = null) {
        // Zero and negative speeds are rejected synchronously without launching a coroutine. Any
        // positive value is passed on, because no upper bound is checked here.
        if (speed <= 0) {
            callback?.onError("播放速度必须大于0")
            return
        }
        
        bridgeManager.coroutineScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    playerManager.setSpeed(speed)
                    bridgeManager.notifyEvent("onPlaybackSpeedChanged", speed)
                    callback?.onSuccess(true)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "设置播放速度失败", e)
                callback?.onError(e.message ?: "设置播放速度失败")
            }
        }
    }
    
    /**
     * 获取播放列表信息
     */
    fun getPlaylistInfo(callback: FragmentCallback<PlayListInfo>) {
        // The list info is read inside the coroutine scope and handed to the callback as returned,
        // including whatever the player manager gives when nothing is loaded.
        bridgeManager.coroutineScope.launch {
            try {
                callback.onSuccess(playerManager.playListInfo)
            } catch (e: Exception) {
                Logger.e(TAG, "获取播放列表信息失败", e)
                callback.onError(e.message ?: "获取播放列表信息失败")
            }
        }
    }
    
    /**
     * 获取当前播放的Playable
     */
    fun getCurrentPlayable(callback: FragmentCallback<Playable?>) {
        bridgeManager.coroutineScope.launch {
            try {
                // The value may be null when nothing is playing; it is still reported through
                // onSuccess.
                callback.onSuccess(playerManager.currentPlayable)
            } catch (e: Exception) {
                Logger.e(TAG, "获取当前播放内容失败", e)
                callback.onError(e.message ?: "获取当前播放内容失败")
            }
        }
    }
    
    /**
     * 检查播放状态
     */
    fun isPlaying(callback: FragmentCallback<Boolean>) {
        bridgeManager.coroutineScope.launch {
            try {
                // Reports the state at the moment the coroutine runs, which may differ from the
                // state when isPlaying was called.
                callback.onSuccess(playerManager.isPlaying)
            } catch (e: Exception) {
                Logger.e(TAG, "获取播放状态失败", e)
                callback.onError(e.message ?: "获取播放状态失败")
            }
        }
    }
    
    /**
     * 获取当前播放速度
     */
    fun getSpeed(): Float {
        // Runs on the caller's thread, and any exception is logged and replaced by a normal speed
        // of 1.0f.
        return try {
            playerManager.getSpeed()
        } catch (e: Exception) {
            Logger.e(TAG, "获取播放速度失败", e)
            1.0f
        }
    }
    
    /**
     * 获取当前播放模式
     */
    fun getPlaybackMode(): PlaybackMode {
        // Any exception is logged and replaced by PlaybackMode.NORMAL, so callers always receive a
        // mode.
        return try {
            playerManager.getPlaybackMode()
        } catch (e: Exception) {
            Logger.e(TAG, "获取当前播放模式失败", e)
            PlaybackMode.NORMAL
        }
    }
    
    /**
     * 设置音量
     */
    fun setVolume(volume: Float): Boolean {
        // The range is inclusive at both ends, so 0.0 and 1.0 are accepted; 1.5 returns false with
        // no event. A valid value is applied equally to both channels on the caller's thread.
        return if (volume < 0.0f || volume > 1.0f) {
            Logger.e(TAG, "音量值必须在0.0-1.0范围内")
            false
        } else {
            try {
                playerManager.setVolume(volume, volume)
                bridgeManager.notifyEvent("onVolumeChanged", volume)
                Logger.d(TAG, "设置音量成功: $volume")
                true
            } catch (e: Exception) {
                Logger.e(TAG, "设置音量失败", e)
                false
            }
        }
    }
    
    /**
     * 获取当前音量
     */
    fun getVolume(): Float {
        return try {
            // Any exception is logged and the method returns 1.0f, the top of the range setVolume
            // accepts.
            playerManager.volume
        } catch (e: Exception) {
            Logger.e(TAG, "获取音量失败", e)
            1.0f
        }
    }
    
    /**
     * 播放列表为空回调
     */
    override fun onPlaylistEmpty(albumId: String, message: String, errorCode: Int) {
        // An empty playlist is reported with the same event name as stream errors, with the
        // loader's message and error code as arguments.
        Logger.d(TAG, "播放列表为空: $message, 专辑ID: $albumId")
        bridgeManager.notifyEvent("onPlaybackError", message, errorCode)
    }
    
    /**
     * 播放列表错误回调
     */
    override fun onPlaylistError(albumId: String, message: String, errorCode: Int, throwable: Throwable?) {
        // The throwable, which may be null, only goes to the log; the event carries just the
        // message and code.
        Logger.e(TAG, "播放列表加载失败: $message, 专辑ID: $albumId", throwable)
        bridgeManager.notifyEvent("onPlaybackError", message, errorCode)
    }
    
    /**
     * 释放资源
     */
    fun release() {
        // Unregistering stops player events and album errors from reaching this bridge; the player
        // manager itself is not stopped.
        playerManager.removeListener(playerListener)
        AlbumPlayerErrorCallbackManager.removeCallback(this)
        currentListenPackageId = ""
        Logger.d(TAG, "FragmentAudioBridge已释放")
    }
}
