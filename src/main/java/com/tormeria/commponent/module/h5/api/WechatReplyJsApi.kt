package com.tormeria.commponent.module.h5.api

import com.tormeria.commponent.module.h5.JsApi

/**
 * The bridge of the WeChat quick-reply guide page: the page reaches the app as window.android.
 */
class WechatReplyJsApi : JsApi() {
    override fun getName(): String {
        return "android"
    }
}
