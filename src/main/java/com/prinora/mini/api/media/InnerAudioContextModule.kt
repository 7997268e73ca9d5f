/*
 * Exposes audio playback to mini-program callers: each @Api method maps a named call such as
 * InnerAudioContext.play onto one shared, lazily built MediaPlayerUtils. setParams writes every
 * property into that helper's builder, play reads src back from it, and params returns it as JSON.
 * Player callbacks pass through the two listener objects, which read the matching isSubscribe flag
 * and call onSubscribeHandler to forward an event name to the app. The subscribe and off calls
 * only set those flags, so they can be called before or after playback starts.
 */
package com.prinora.mini.api.media

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import java.util.concurrent.atomic.AtomicBoolean

class InnerAudioContextModule(context: ApiContext) : BaseApi(context) {

    companion object {
        private const val ON_CANPLAY = "onCanplay"
        private const val ON_ENDED = "onEnded"
        private const val ON_ERROR = "onError"
        private const val ON_PAUSE = "onPause"
        private const val ON_PLAY = "onPlay"
        private const val ON_SEEKED = "onSeeked"
        private const val ON_SEEKING = "onSeeking"
        private const val ON_STOP = "onStop"
        private const val ON_TIME_UPDATE = "onTimeUpdate"
        private const val ON_WAITING = "onWaiting"
        private const val TAG = "InnerAudioContextModule"
        private const val VARIABLE_AUTOPLAY = "autoplay"
        private const val VARIABLE_CURRENT_TIME = "currentTime"
        private const val VARIABLE_LOOP = "loop"
        private const val VARIABLE_OBEY_MUTE_SWITCH = "obeyMuteSwitch"
        private const val VARIABLE_PLAYBACK_RATE = "playbackRate"
        private const val VARIABLE_REFERRER_POLICY = "referrerPolicy"
        private const val VARIABLE_SRC = "src"
        private const val VARIABLE_START_TIME = "startTime"
        private const val VARIABLE_VOLUME = "volume"
    }

    /**
     * Built on first access; the first use of mediaPlayerUtils triggers this, because the helper
     * is wired to the listener as it is created.
     */
    internal val mediaPlayFunctionListener: MediaPlayFunctionListener
            by lazy {
                PlayFunctionListener(this@InnerAudioContextModule)
            }

    internal val mediaPlayInfoListener: MediaPlayInfoListener
            by lazy {
                PlayInfoListener(this@InnerAudioContextModule)
            }

    /**
     * Created on the first API call that touches it, with both listeners attached inside apply, so
     * every caller gets an instance that already has its listeners set.
     */
    private val mediaPlayerUtils: MediaPlayerUtils
            by lazy {
                MediaPlayerUtils(context.context).apply {
                    setMediaPlayFunctionListener(mediaPlayFunctionListener)
                    setMediaPlayInfoListener(mediaPlayInfoListener)
                }
            }

    /**
     * Each flag gates one event in onSubscribeHandler and starts false, so no event reaches the
     * page until it subscribes; API calls write the flags and the listeners read them.
     */
    internal val isSubscribeCanplay = AtomicBoolean(false)

    internal val isSubscribePlay = AtomicBoolean(false)

    internal val isSubscribePause = AtomicBoolean(false)

    internal val isSubscribeStop = AtomicBoolean(false)

    internal val isSubscribeEnded = AtomicBoolean(false)

    internal val isSubscribeTimeUpdate = AtomicBoolean(false)

    internal val isSubscribeError = AtomicBoolean(false)

    internal val isSubscribeWaiting = AtomicBoolean(false)

    internal val isSubscribeSeeking = AtomicBoolean(false)

    internal val isSubscribeSeeked = AtomicBoolean(false)

    @Api
    fun createInnerAudioContext(@ApiVariable(initBoolean = false, name = "useWebAudioImplement") useWebAudioImplement: Boolean): JSONObject {
        return ApiError.OK
    }

    @Api("InnerAudioContext.setParams")
    fun setParams(
        @ApiVariable(initString = "", name = "src") src: String,
        @ApiVariable(initInt = 0, name = "startTime") startTime: Int,
        @ApiVariable(initBoolean = false, name = "autoplay") autoplay: Boolean,
        @ApiVariable(initBoolean = false, name = "loop") loop: Boolean,
        @ApiVariable(initBoolean = true, name = "obeyMuteSwitch") obeyMuteSwitch: Boolean,
        @ApiVariable(initFloat = 1f, name = "volume") volume: Float,
        @ApiVariable(initFloat = 1f, name = "playbackRate") playbackRate: Float,
        @ApiVariable(initInt = 0, name = "currentTime") currentTime: Int,
        @ApiVariable(initString = "", name = "referrerPolicy") referrerPolicy: String,
        @ApiVariable(initString = "", name = "modifyPropertyName") modifyPropertyName: String
    ): JSONObject {
        // All nine properties are written on every call, so any field the caller omits falls back
        // to its @ApiVariable default. For example, a call carrying only volume 0.5 also resets
        // loop to false and src to its empty default, after which play returns FAIL.
        mediaPlayerUtils.builder
            .src(src)
            .startTime(startTime)
            .autoplay(autoplay)
            .loop(loop)
            .obeyMuteSwitch(obeyMuteSwitch)
            .volume(volume)
            .playbackRate(playbackRate)
            .currentTime(currentTime)
            .referrerPolicy(referrerPolicy)
        // Playback starts only when the caller names src as the changed property, so changing
        // volume while autoplay is true does not restart the audio.
        if (mediaPlayerUtils.builder.autoplay && modifyPropertyName == "src") {
            play()
        }
        // A new currentTime seeks at once only while audio is playing; otherwise the value only
        // stays in the builder.
        if (mediaPlayerUtils.isPlaying && modifyPropertyName == "currentTime") {
            mediaPlayerUtils.seekToCurrentTime()
        }
        return ApiError.OK
    }

    @Api("InnerAudioContext.params")
    fun params(): JSONObject {
        val obj = JSONObject()
        // Copies the builder's map entry by entry into a new object, so the caller gets the
        // current values of all properties the map holds.
        for ((key, value) in mediaPlayerUtils.builder.toMap()) {
            obj[key] = value
        }
        return obj
    }

    /**
     * If src is empty, returns FAIL without touching the player. Otherwise src is first looked up
     * as a local file through app.storage, and falls back to a network path when no file is found.
     * OK is returned once start has been called, whether or not playback actually begins.
     */
    @Api("InnerAudioContext.play")
    fun play(): JSONObject {
        if (mediaPlayerUtils.builder.src.isNotEmpty()) {
            app.storage.getLocalFile(mediaPlayerUtils.builder.src)?.also {
                mediaPlayerUtils.setFilePlay(it)
            } ?: run {
                mediaPlayerUtils.setNetPath(mediaPlayerUtils.builder.src)
            }
            mediaPlayerUtils.start()
            return ApiError.OK
        }
        return ApiError.FAIL
    }

    @Api("InnerAudioContext.pause")
    fun pause(): JSONObject {
        // Passes the helper's boolean result straight through as OK or FAIL.
        return if (mediaPlayerUtils.pause()) {
            ApiError.OK
        } else {
            ApiError.FAIL
        }
    }

    @Api("InnerAudioContext.stop")
    fun stop(): JSONObject {
        return if (mediaPlayerUtils.stop()) {
            ApiError.OK
        } else {
            ApiError.FAIL
        }
    }

    @Api("InnerAudioContext.seek")
    fun seek(@ApiVariable(initDouble = 0.0, name = "position") position: Double): JSONObject {

        return ApiError.OK
    }

    @Api("InnerAudioContext.destroy")
    fun destroy(): JSONObject {
        // Releases the helper but keeps the same lazy instance, so later calls on this module
        // reuse that destroyed object.
        mediaPlayerUtils.destroy()
        return ApiError.OK
    }

    /**
     * Stores the given value, so subscribe set to false has the same effect as offCanplay; the
     * same holds for every subscribe and off pair below.
     */
    @Api("InnerAudioContext.subscribeCanplay")
    fun subscribeCanplay(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {
        isSubscribeCanplay.set(subscribe)
        return ApiError.OK
    }

    @Api("InnerAudioContext.offCanplay")
    fun offCanplay(): JSONObject {
        isSubscribeCanplay.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribePlay")
    fun subscribePlay(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribePlay.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offPlay")
    fun offPlay(): JSONObject {
        isSubscribePlay.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribePause")
    fun subscribePause(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribePause.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offPause")
    fun offPause(): JSONObject {
        isSubscribePause.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribeStop")
    fun subscribeStop(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribeStop.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offStop")
    fun offStop(): JSONObject {
        isSubscribeStop.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribeEnded")
    fun subscribeEnded(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribeEnded.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offEnded")
    fun offEnded(): JSONObject {
        isSubscribeEnded.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribeTimeUpdate")
    fun subscribeTimeUpdate(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribeTimeUpdate.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offTimeUpdate")
    fun offTimeUpdate(): JSONObject {
        isSubscribeTimeUpdate.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribeError")
    fun subscribeError(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribeError.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offError")
    fun offError(): JSONObject {
        isSubscribeError.set(false)

        return ApiError.OK
    }


    @Api("InnerAudioContext.subscribeWaiting")
    fun subscribeWaiting(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribeWaiting.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offWaiting")
    fun offWaiting(): JSONObject {
        isSubscribeWaiting.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribeSeeking")
    fun subscribeSeeking(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribeSeeking.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offSeeking")
    fun offSeeking(): JSONObject {
        isSubscribeSeeking.set(false)

        return ApiError.OK
    }

    @Api("InnerAudioContext.subscribeSeeked")
    fun subscribeSeeked(@ApiVariable(name = "subscribe") subscribe: Boolean): JSONObject {

        isSubscribeSeeked.set(subscribe)

        return ApiError.OK
    }

    @Api("InnerAudioContext.offSeeked")
    fun offSeeked(): JSONObject {
        isSubscribeSeeked.set(false)

        return ApiError.OK
    }


    override fun onDestroy() {
        super.onDestroy()
        mediaPlayerUtils.destroy()
    }


    /**
     * Called by both listener classes with the flag value they read at callback time. Returns
     * early when that flag is false; otherwise it sends the event name with an empty JSONObject,
     * so subscribers learn which event happened but get no position, rate or error code.
     */
    internal fun onSubscribeHandler(isSubscribe: Boolean,event:String){
        if (!isSubscribe){
            return
        }
        app.notifyServiceSubscribeHandler(event, JSONObject())
    }
}
