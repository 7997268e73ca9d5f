/*
 * A mutable record of one HTTP call's timing, built on OkHttp's Request and Response types: start
 * and end timestamps for each phase (DNS, connect, request and response headers and bodies,
 * failure, cancel, finish), byte counts and a few flags. Callers write the public fields directly
 * as phases happen. updateRealExecuteTimestamp records the moment execution first begins. reset
 * returns the object to its initial state so it can be reused for another call.
 */
package com.tormeria.common.network.watch

import android.os.SystemClock
import okhttp3.Request
import okhttp3.Response

class OkHttpMetricsEntity {
    //创建Call对象
    var callStartTimestamp: Long = 0L

    //实际请求开始时间
    var realExecuteTimestamp: Long = 0L

    //request response
    var request: Request? = null
    var response: Response? = null

    //dns
    var dnsStartTimestamp: Long = 0L
    var dnsEndTimestamp: Long = 0L

    //connect
    var connectStartTimestamp: Long = 0L
    var connectEndTimestamp: Long = 0L
    var connectFailedTimestamp: Long = 0L

    //requestHeaders
    var requestHeadersStartTimestamp: Long = 0L
    var requestHeadersEndTimestamp: Long = 0L
    var requestBodyByteCount: Long = 0L

    //requestBody
    var requestBodyStartTimestamp: Long = 0L
    var requestBodyEndTimestamp: Long = 0L

    //requestFailed
    var requestFailedTimestamp: Long = 0L

    //responseHeaders
    var responseHeadersStartTimestamp: Long = 0L
    var responseHeadersEndTimestamp: Long = 0L
    var responseBodyByteCount: Long = 0L

    //responseBody
    var responseBodyStartTimestamp: Long = 0L
    var responseBodyEndTimestamp: Long = 0L

    //responseFailed
    var responseFailedTimestamp: Long = 0L

    // success
    var callEndTimestamp: Long = 0L

    //callCanceled
    var canceledTimestamp: Long = 0L

    //callFailed
    var callFailedTimestamp: Long = 0L

    //callFinish
    var callFinishTimestamp: Long = 0L

    //connect
    var connectAcquiredTimestamp: Long = 0L
    var connectReleaseTimestamp: Long = 0L


    var dnsCached = false
    var protocol = ""
    var phoneCall = false
    var bgRun = false

    /**
     * Only the first call after construction or reset takes effect, so the earliest execution time
     * is kept. elapsedRealtime counts milliseconds since boot, including deep sleep, and does not
     * move when the wall clock is changed.
     */
    fun updateRealExecuteTimestamp() {
        if (realExecuteTimestamp == 0L) {
            realExecuteTimestamp = SystemClock.elapsedRealtime()
        }
    }
    /**
     * Restores every field to its declared default. Any field added to this class must also be
     * cleared here, or its value would carry over into the next call's measurement.
     */
    fun reset() {

        callStartTimestamp = 0

        realExecuteTimestamp = 0
        //dns
        dnsStartTimestamp = 0
        dnsEndTimestamp = 0

        //connect
        connectStartTimestamp = 0
        connectEndTimestamp = 0
        connectFailedTimestamp = 0

        //requestHeaders
        requestHeadersStartTimestamp = 0
        requestHeadersEndTimestamp = 0

        //requestBody
        requestBodyStartTimestamp = 0
        requestBodyEndTimestamp = 0

        //requestFailed
        requestFailedTimestamp = 0

        //responseHeaders
        responseHeadersStartTimestamp = 0
        responseHeadersEndTimestamp = 0

        //responseBody
        responseBodyStartTimestamp = 0
        responseBodyEndTimestamp = 0

        //responseFailed
        responseFailedTimestamp = 0

        // success
        callEndTimestamp = 0

        //callCanceled
        canceledTimestamp = 0

        //callFailed
        callFailedTimestamp = 0

        //callFinish
        callFinishTimestamp = 0

        //connect
        connectAcquiredTimestamp = 0
        connectReleaseTimestamp = 0

        // Clearing these references stops the entity from holding the previous call's Request and
        // Response.
        request = null
        requestBodyByteCount = 0
        response = null
        responseBodyByteCount = 0

        dnsCached = false
        phoneCall = false
        bgRun = false
        protocol = ""

    }
}
