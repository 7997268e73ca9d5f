/*
 * Reports ad SDK initialisation to AutoTrace as start, ok or fail under the same channel and step,
 * and also raises a failure as P0 domain feedback carrying the code and message.
 */
package com.tormeria.common.dfx

object AdFeedbackLogHelper {

    @JvmStatic
    fun traceInitStart() {
        AutoTrace.start("auto_trace_ad", "sdk_init")
    }

    @JvmStatic
    fun traceInitOk() {
        AutoTrace.ok("auto_trace_ad", "sdk_init")
    }

    @JvmStatic
    fun onSdkInitFailed(errorCode: Int, errorMsg: String?) {
        // A null errorMsg becomes empty in the trace and text keys, but the extras map still holds
        // the raw null.
        val code = errorCode.toString()
        AutoTrace.fail("auto_trace_ad", "sdk_init", code, msg = errorMsg.orEmpty())
        DomainFeedbackSupport.reportP0(
            "ad",
            "sdk_init",
            code,
            "ad_windmill_init_${errorCode} msg=${errorMsg.orEmpty()}",
            "ad_fb_init_${errorCode}",
            false,
            "广告异常",
            false,
            mapOf("errorMsg" to errorMsg),
        )
    }
}
