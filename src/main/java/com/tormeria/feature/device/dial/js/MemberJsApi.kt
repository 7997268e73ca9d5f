package com.tormeria.feature.device.dial.js

import android.webkit.JavascriptInterface
import com.tormeria.common.EventMgr
import com.tormeria.commponent.module.h5.JsApi

/**
 * The membership pay page's asks to the app (window.android_member): to redeem a code, and to pay
 * by PayPal in the browser at the given address. The membership page handles both.
 */
class MemberJsApi : JsApi() {
    override fun getName(): String {
        return "android_member"
    }

    @JavascriptInterface
    fun redemptionCode(code: String?) {
        EventMgr.getRedemptionCodeMember().post(code ?: "")
    }

    @JavascriptInterface
    fun paypalPayment(url: String?) {
        EventMgr.getPaypalPaymentMember().post(url ?: "")
    }
}
