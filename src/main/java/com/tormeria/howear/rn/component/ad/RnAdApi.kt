package com.tormeria.howear.rn.component.ad

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.api.specs.NativePhAdSpec
import com.tormeria.howear.rn.utils.resolveOK

/**
 * React Native module registered as "PhAd": the reward ads of the JS pages through the app service
 * (its ad glue decides what an ad gives).
 */
class RnAdApi(reactContext: ReactApplicationContext) : NativePhAdSpec(reactContext) {

    companion object {
        const val NAME = "PhAd"
    }

    override fun getName(): String {
        return NAME
    }

    override fun getAvailableCount(promise: Promise) {
        val map = Arguments.createMap()
        map.putInt("count", ServiceManager.getAppService().getAvailableAdCount())
        promise.resolve(map)
    }

    /** No ad list is kept on this side, so there is nothing to refresh. */
    override fun pullRefresh(promise: Promise) {
        promise.resolveOK()
    }

    /** Resolves with whether the user watched the ad to its reward; "-1" with no screen to show it on. */
    override fun showRewardAd(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("-1", "currentActivity is null")
            return
        }
        ServiceManager.getAppService().showRewardAd(activity) { success ->
            val map = Arguments.createMap()
            map.putBoolean("success", success)
            promise.resolve(map)
        }
    }
}
