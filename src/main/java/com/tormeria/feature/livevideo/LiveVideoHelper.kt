package com.tormeria.feature.livevideo

import android.view.SurfaceView
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.ServiceManager

/**
 * Stand-in for the live video call's helper over the RTC engine (an outside SDK that no registry
 * serves, so nothing here is rebuilt): it keeps the call's languages and callback, and a channel
 * never connects, so no peer joins, no video shows and no speech is recognised or translated.
 */
object LiveVideoHelper {
    private const val TAG = "LiveVideoHelper"

    var mSourceLan: AiLanguage = AiLanguage()
    var mTransLan: AiLanguage = AiLanguage()
    private var callback: ILiveVideoCallback? = null

    /** Takes the languages the start page saved for the call. */
    fun init() {
        mSourceLan = ServiceManager.getAiService().getSourceAiLanguage("comm")
        mTransLan = ServiceManager.getAiService().getTransAiLanguage("comm")
    }

    fun registerLiveVideoCallback(callback: ILiveVideoCallback) {
        this.callback = callback
    }

    fun initializeChannel() {
        LogUtils.i(TAG, "initializeChannel: no RTC engine")
    }

    fun joinChannel(uidToken: String, channelName: String, userId: Int, sign: String) {
        LogUtils.i(TAG, "joinChannel $channelName: no RTC engine, the channel is not joined")
    }

    fun setMicroPhoneEnable(enable: Boolean) {}

    fun setVoiceEnable(enable: Boolean) {}

    fun switchCamera() {}

    fun addLocalVideoView(view: SurfaceView) {}

    fun addRemoteView(uid: Int, view: SurfaceView) {}

    fun removeRemoteView(uid: Int) {}

    fun isWorking(): Boolean = false

    fun onDestroy() {
        callback = null
    }
}
