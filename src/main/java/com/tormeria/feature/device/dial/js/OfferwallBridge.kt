package com.tormeria.feature.device.dial.js

import com.tormeria.commponent.module.h5.JsApi

/**
 * The bridge the dial bonus offer wall page (an ad service's page, opened by
 * DialMarketViewModel.jumpGoBonus) is given. The calls that page makes are in no file, so the
 * bridge offers it none.
 */
class OfferwallBridge : JsApi() {
    override fun getName(): String {
        return "offerwall"
    }
}
