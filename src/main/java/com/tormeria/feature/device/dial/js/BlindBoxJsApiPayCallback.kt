/*
 * Receives the WeChat payment result for a blind box order and reports it to the web page through
 * onPayResult. On success the order number is stored on the api instead of being synced now, and
 * in every case the pay service's current callback is cleared afterwards.
 */
package com.tormeria.feature.device.dial.js

import android.util.Log

import com.tormeria.common.network.BaseResult
import com.tormeria.commponent.ServiceManager

class BlindBoxJsApiPayCallback(
    private val wxOrderNo: String,
    private val api: BlindBoxJsApi,
) : (BaseResult<String>) -> Unit {

    override fun invoke(result: BaseResult<String>) {
        Log.w("BlindBoxJsApi", "AAA wx callback success=${result.isSuccess} msg=${result.msg} orderNo=$wxOrderNo")
        if (result.isSuccess) {
            // The blind box order is synced later, once the draw happens
            api.pendingBlindBoxOrderNo = wxOrderNo
            Log.w("BlindBoxJsApi", "AAA wx defer blindBox sync orderNo=$wxOrderNo until draw")
            api.callJs("window.onPayResult && window.onPayResult(true)")
        } else {
            api.callJs("window.onPayResult && window.onPayResult(false)")
        }
        ServiceManager.getPayService().setCurrentCallBack(null)
    }
}
