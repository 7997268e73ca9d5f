/*
 * Turns MediaPlayer status callbacks into app events in the same way as PlayFunctionListener: each
 * method logs, then forwards one event name gated by the module's flag. Errors map to onError,
 * completion to onEnded, buffering to onWaiting, seek start to onSeeking, seek completion to
 * onSeeked and seek-bar progress to onTimeUpdate. Numeric arguments such as what, extra, i and
 * progress appear only in the log and never in the forwarded payload.
 */
package com.prinora.mini.api.media

import android.media.MediaPlayer
import com.prinora.mini.MiniSDK

class PlayInfoListener(private val module: InnerAudioContextModule) :
    MediaPlayInfoListener {
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int) {
        MiniSDK.e("InnerAudioContextModule", "播放错误 $what $extra")
        module.onSubscribeHandler(module.isSubscribeError.get(),"onError")
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        MiniSDK.e("InnerAudioContextModule", "播放完成")
        module.onSubscribeHandler(module.isSubscribeEnded.get(),"onEnded")
    }

    override fun onBufferingUpdate(mediaPlayer: MediaPlayer, i: Int) {
        MiniSDK.e("InnerAudioContextModule", "缓冲进度 $i")
        module.onSubscribeHandler(module.isSubscribeWaiting.get(),"onWaiting")
    }

    override fun onSeekToStart(mediaPlayer: MediaPlayer) {
        MiniSDK.e("InnerAudioContextModule", "seek调整进度开始")
        module.onSubscribeHandler(module.isSubscribeSeeking.get(),"onSeeking")
    }

    override fun onSeekComplete(mediaPlayer: MediaPlayer) {
        MiniSDK.e("InnerAudioContextModule", "seek调整进度")
        module.onSubscribeHandler(module.isSubscribeSeeked.get(),"onSeeked")
    }

    override fun onSeekBarProgress(progress: Int) {
        MiniSDK.e("InnerAudioContextModule", "seek播放进度 $progress")
        module.onSubscribeHandler(module.isSubscribeTimeUpdate.get(),"onTimeUpdate")
    }

}
