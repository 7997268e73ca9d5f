/*
 * Turns playback state callbacks into app events. prepared, start, pause and stop each log a
 * message and then forward onCanplay, onPlay, onPause or onStop through the module when the
 * matching flag is set. reset only logs, so it never reaches subscribers.
 */
package com.prinora.mini.api.media

import com.prinora.mini.MiniSDK

class PlayFunctionListener(private val module: InnerAudioContextModule) :
    MediaPlayFunctionListener {
    override fun prepared() {
        MiniSDK.e("InnerAudioContextModule", "准备完毕自动开始播放")
        module.onSubscribeHandler(module.isSubscribeCanplay.get(),"onCanplay")
    }

    override fun start() {
        MiniSDK.e("InnerAudioContextModule", "开始播放")
        module.onSubscribeHandler(module.isSubscribePlay.get(),"onPlay")
    }

    override fun pause() {
        MiniSDK.e("InnerAudioContextModule", "暂停播放")
        module.onSubscribeHandler(module.isSubscribePause.get(),"onPause")
    }

    override fun stop() {
        MiniSDK.e("InnerAudioContextModule", "停止播放")
        module.onSubscribeHandler(module.isSubscribeStop.get(),"onStop")
    }

    override fun reset() {
        MiniSDK.e("InnerAudioContextModule", "重置播放")
    }

}
