/*
 * Controls an audio playback service. Each control call packs its arguments into a Bundle and
 * sends an action Intent to AudioPlayService, while state queries read that service's static
 * members directly. This object keeps its own copy of the play list and the business type, so
 * getPlayList returns what was sent here rather than what the service holds. The notify methods
 * post to the main looper, so registered listeners always run on the main thread, whichever thread
 * reports.
 */
package com.tormeria.module.play

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.module.play.models.AudioEntity

object AudioPlayManager {

    //列表结束播放
    const val PLAY_MODEL_ORDER = 0
    //列表随机播放
    const val PLAY_MODEL_RANDOM = 1
    //单曲循环
    const val PLAY_MODEL_SINGLE = 2

    /**
     * Set by each startPlay call and reset to empty when startPlay is called without one.
     */
    private var mBusinessType = ""

    const val TAG = "AudioPlayManager"

    private val handler = Handler(Looper.getMainLooper())
    private val listenerList = ArrayList<AudioPlayListener>()
    /**
     * Copy of the play list sent to the service; startPlay replaces its contents and addMusicList
     * appends to them.
     */
    private var musicList = ArrayList<AudioEntity>()

    fun startPlay(list: ArrayList<AudioEntity>,index:Int = 0,playModel: Int = 0,businessType: String = "") {
        mBusinessType = businessType
        // The list is cleared and refilled rather than reassigned, so a list already returned by
        // getPlayList shows the new contents.
        musicList.clear()
        musicList.addAll(list)
        val bundle = Bundle()
        bundle.putParcelableArrayList("musicList", list)
        bundle.putInt("index", index)
        bundle.putInt("playModel", playModel)
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.START", bundle)
    }

    fun addMusicList(list: ArrayList<AudioEntity>,position:Int = -1){
        // Empty input returns before the copy or the service is touched; a position of -1 is still
        // sent as curPosition.
        if(CollectionUtils.isEmpty(list))return
        musicList.addAll(list)
        val bundle = Bundle()
        bundle.putParcelableArrayList("musicList", list)
        bundle.putInt("curPosition", position)
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.ADD_LIST", bundle)
    }

    fun playPause() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.PAUSE")
    }

    fun setProgress(progress: Int) {
        val bundle = Bundle()
        bundle.putInt("progress", progress)
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.SET_PROGRESS", bundle)
    }

    fun playNext() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.NEXT")
    }

    fun playPre() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.PRE")
    }

    fun setPlayModel(playModel: Int = 0){
        val bundle = Bundle()
        bundle.putInt("playModel", playModel)
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.SET_MODE", bundle)
    }

    fun registerProgressListener(listener: AudioPlayListener) {
        // A listener that is already registered is ignored, so it receives each event once.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener)
        }
    }

    fun unregisterProgressListener(listener: AudioPlayListener) {
        listenerList.remove(listener)
    }

    fun getPlayList(): ArrayList<AudioEntity> {
        return musicList
    }

    fun getCurrentPlay(): AudioEntity? {
        return AudioPlayService.playModel
    }

    fun getPlayModel(): Int{
        return AudioPlayService.model
    }

    fun isPlaying(): Boolean {
        return AudioPlayService.isPlaying()
    }

    //停止播放
    fun finishPlay() {
        sendIntent(BaseApplication.getContext(), "com.tormeria.module.play.audio.action.STOP")
    }

    fun getDuration(): Int {
        return AudioPlayService.duration
    }

    fun getProgress(): Int {
        return AudioPlayService.progress
    }

    fun notifyProgress(progress: Int, duration: Int) {
        // The values are captured now and delivered later on the main thread.
        handler.post {
            listenerList.forEach {
                it.onProgressChange(progress, duration)
            }
        }
    }

    fun notifyPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
        handler.post {
            listenerList.forEach {
                it.onMusicPlayStateChange(isPlay, entity)
            }
        }
    }

    fun getBusinessType():String{
        return mBusinessType
    }
    private fun sendIntent(context: Context, action: String, bundle: Bundle? = null) {
        // Explicit intent: the action string chooses the operation and the extras carry its
        // arguments.
        val intent = Intent(context, AudioPlayService::class.java)
        intent.action = action

        bundle?.let { intent.putExtras(it) }
        // startService can throw, for example when the app may not start services from the
        // background; the exception is swallowed and the command is lost.
        try {
            context.startService(intent)
        } catch (e: Exception) {
        }
    }

}
