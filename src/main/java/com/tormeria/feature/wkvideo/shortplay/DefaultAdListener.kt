/*
 * Wraps an optional IDJXAdListener so that each ad callback from the short-drama SDK is logged,
 * passed on to the wrapped listener, and reported as an analytics event through BuryPointManager.
 * Most callbacks follow the same sequence: base-class call, log, forward, tag the SDK map with a
 * fresh id, then serialize the map into a JSON string that is nested under "extra" in a second
 * JSON payload. Every event uses the page id "videoShortAd" and reads
 * BuryPointManager.sourcePageId at the moment it is posted. onRewardVerify is the only callback
 * that posts nothing.
 */
package com.tormeria.feature.wkvideo.shortplay

import android.util.Log
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import java.util.UUID

/**
 * The wrapped listener may be null, in which case callbacks are only logged and reported. When
 * present, it receives the same map instance that this class mutates afterwards.
 */
class DefaultAdListener(private val listener: IDJXAdListener? = null) : IDJXAdListener() {
    private val tag = "DefaultAdListener"
    /**
     * Starts an ad request. The "shortPlayAd_submit" event gets its own random uuid, which is not
     * reused by the later success or failure event, so the id alone does not link a request to its
     * outcome.
     */
    override fun onDJXAdRequest(map: MutableMap<String, Any>?) {
        super.onDJXAdRequest(map)
        LogUtils.d(tag, "onDJXAdRequest: $map")
        listener?.onDJXAdRequest(map)
        // This runs after forwarding, so the wrapped listener sees no "uuid" key during its own
        // call, but any reference it keeps will later see the key. The id is a random UUID with
        // its four dashes stripped: 36 characters minus 4 leaves 32 hex characters. A null map is
        // left untouched, and no id is recorded anywhere.
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        // The map is turned into a JSON string first, and that string is then serialized again
        // inside extraMap. As a result, "extra" arrives as an escaped JSON string rather than a
        // nested object. A null map serializes as the text null.
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        // currTime is taken when the event is posted, not from any value in the SDK map.
        BuryPointManager.postEvent(
            actionType = "request",
            actionName = "shortPlayAd_submit",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdRequestSuccess(map: MutableMap<String, Any>?) {
        super.onDJXAdRequestSuccess(map)
        LogUtils.d(tag, "onDJXAdRequestSuccess: $map")
        listener?.onDJXAdRequestSuccess(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "request",
            actionName = "shortPlayAd_load_succeed",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdRequestFail(
        code: Int,
        msg: String?,
        map: MutableMap<String, Any>?,
    ) {
        super.onDJXAdRequestFail(code, msg, map)
        val errorMsg = "onDJXAdRequestFail: $code, $msg, $map"
        LogUtils.d(tag, errorMsg)
        // Failures are written to logcat through Log.i as well as through LogUtils, and
        // onDJXAdFillFail does the same.
        Log.i(tag, errorMsg)
        listener?.onDJXAdRequestFail(code, msg, map)
        // Unlike the other callbacks, this one does not mutate the SDK map. The uuid sits beside
        // errorCode and errorMsg at the top level of the payload, while "extra" holds the
        // untouched map as a JSON string.
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
            "errorCode" to code,
            "errorMsg" to msg,
            "uuid" to UUID.randomUUID().toString().replace("-", "")
        )
        BuryPointManager.postEvent(
            actionType = "request",
            actionName = "shortPlayAd_load_failed",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdFillFail(map: MutableMap<String, Any>?) {
        super.onDJXAdFillFail(map)
        LogUtils.d(tag, "onDJXAdFillFail: $map")
        Log.i(tag, "onDJXAdFillFail: $map")
        listener?.onDJXAdFillFail(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "request",
            actionName = "shortPlayAd_fill_failed",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdShow(map: MutableMap<String, Any>?) {
        super.onDJXAdShow(map)
        LogUtils.d(tag, "onDJXAdShow: $map")
        listener?.onDJXAdShow(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "exposure",
            actionName = "shortPlayAd_exposure",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdPlayStart(map: MutableMap<String, Any>?) {
        super.onDJXAdPlayStart(map)
        LogUtils.d(tag, "onDJXAdPlayStart: $map")
        listener?.onDJXAdPlayStart(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        // Start, pause, resume and completion all post with actionType "playStart" and are told
        // apart only by actionName.
        BuryPointManager.postEvent(
            actionType = "playStart",
            actionName = "shortPlayAd_startPlay",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdPlayPause(map: MutableMap<String, Any>?) {
        super.onDJXAdPlayPause(map)
        LogUtils.d(tag, "onDJXAdPlayPause: $map")
        listener?.onDJXAdPlayPause(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "playStart",
            actionName = "shortPlayAd_pausePlay",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdPlayContinue(map: MutableMap<String, Any>?) {
        super.onDJXAdPlayContinue(map)
        LogUtils.d(tag, "onDJXAdPlayContinue: $map")
        listener?.onDJXAdPlayContinue(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "playStart",
            actionName = "shortPlayAd_resumePlay",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdPlayComplete(map: MutableMap<String, Any>?) {
        super.onDJXAdPlayComplete(map)
        LogUtils.d(tag, "onDJXAdPlayComplete: $map")
        listener?.onDJXAdPlayComplete(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "playStart",
            actionName = "shortPlayAd_stopEnd",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    override fun onDJXAdClicked(map: MutableMap<String, Any>?) {
        super.onDJXAdClicked(map)
        LogUtils.d(tag, "onDJXAdClicked: $map")
        listener?.onDJXAdClicked(map)
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "click",
            actionName = "shortPlayAd_click",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }

    /**
     * This callback only logs and forwards. It posts no analytics event and does not tag the map
     * with an id.
     */
    override fun onRewardVerify(map: MutableMap<String, Any>?) {
        super.onRewardVerify(map)
        LogUtils.d(tag, "onRewardVerify: $map")
        listener?.onRewardVerify(map)
    }

    override fun onSkippedVideo(map: MutableMap<String, Any>?) {
        super.onSkippedVideo(map)
        LogUtils.d(tag, "onSkippedVideo: $map")
        listener?.onSkippedVideo(map)
        // A skip is reported with actionType "exit", the only callback here that uses that type.
        map?.put("uuid", UUID.randomUUID().toString().replace("-", ""))
        val extraMap = mapOf(
            "extra" to GsonFactory.getSingletonGson().toJson(map),
        )
        BuryPointManager.postEvent(
            actionType = "exit",
            actionName = "shortPlayAd_skip",
            pageId = "videoShortAd",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extraMap),
        )
    }
}
