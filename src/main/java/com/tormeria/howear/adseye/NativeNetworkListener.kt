/*
 * Callback pair that askAdRequest uses to report one load outcome.
 */
package com.tormeria.howear.adseye

/**
 * 网络请求【广告】-接口方法
 */
interface NativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(desc: String, code: Int, msg: String)
}
