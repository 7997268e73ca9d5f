/*
 * Collects timing metrics for each OkHttp call from the event callbacks and reuses the listener
 * objects that hold them. FACTORY gives each new call a rising id and binds it to a listener taken
 * from a small linked pool, or to a new one. Each callback checks that the event belongs to the
 * bound call, stamps an elapsedRealtime time into the shared metrics entity and logs it. The first
 * terminal event (callEnd, callFailed, requestFailed or responseFailed) reports the entity once.
 * The report's completion block then clears the listener and pushes it back into the pool for a
 * later call.
 */
package com.tormeria.common.network.watch

import android.os.SystemClock
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.dns.WKDnsCache
import com.tormeria.common.utils.SystemUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * One instance serves one call at a time: fetch reassigns call and callId, and recycle clears
 * them, so the same object may collect metrics for many calls in turn.
 */
class OkHttpEventListener(call: Call?, callId: Long) : EventListener() {
    /**
     * Null only after recycle, which makes check reject every event until fetch binds a new call.
     */
    private var call: Call?
    private var callId: Long
    /**
     * Link to the next idle listener. The pool is a stack threaded through this field, and fetch
     * sets it back to null when a listener leaves the pool.
     */
    private var next: OkHttpEventListener? = null
    /**
     * Set by the first terminal event so that later terminal events for the same call do not
     * report a second time; fetch and recycle both reset it.
     */
    private var callFinished = false
    /**
     * Created once per listener and reused across calls, because recycle clears it instead of
     * replacing it.
     */
    private val httpMetricsReport: OkHttpMetricsReport

    init {
        this.call = call
        this.callId = callId
        this.httpMetricsReport = OkHttpMetricsReport()
    }

    private fun internalLog(log: String) {
        val url = if (call != null && call!!.request() != null) call!!.request().url else null
        LogUtils.d(TAG, "callID:$callId $log $url")
    }

    // Pooled listeners ignore events from calls they are no longer bound to
    private fun check(inCall: Call): Boolean {
        return inCall == call
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        // elapsedRealtime is monotonic, so differences between the stamps in this class give
        // durations; for example, callStart at 5000 ms and callEnd at 5320 ms is a 320 ms call.
        httpMetricsReport.okHttpMetricsEntity.callStartTimestamp = SystemClock.elapsedRealtime()
        internalLog("callStart")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.updateRealExecuteTimestamp()
        internalLog("proxySelectStart")
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.updateRealExecuteTimestamp()
        httpMetricsReport.okHttpMetricsEntity.dnsStartTimestamp = SystemClock.elapsedRealtime()
        // Looks up the request url's host in the app's own DNS cache instead of using domainName,
        // and records whether an entry existed when resolution began.
        httpMetricsReport.okHttpMetricsEntity.dnsCached =
            WKDnsCache.lookup(call.request().url.host) != null
        internalLog("dnsStart")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.dnsEndTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("dnsEnd")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.updateRealExecuteTimestamp()
        httpMetricsReport.okHttpMetricsEntity.connectStartTimestamp = SystemClock.elapsedRealtime()
        // The phone-call and background flags are only ever set to true in this class. If any of
        // connectStart, connectEnd or connectFailed sees the condition, the flag stays set for the
        // rest of the call.
        if (SystemUtils.isTelephonyCalling(BaseApplication.context)) {
            httpMetricsReport.okHttpMetricsEntity.phoneCall = true
        }
        if (!AppUtils.isAppForeground()) {
            httpMetricsReport.okHttpMetricsEntity.bgRun = true
        }
        internalLog("connectStart")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.connectEndTimestamp = SystemClock.elapsedRealtime()
        if (SystemUtils.isTelephonyCalling(BaseApplication.context)) {
            httpMetricsReport.okHttpMetricsEntity.phoneCall = true
        }
        if (!AppUtils.isAppForeground()) {
            httpMetricsReport.okHttpMetricsEntity.bgRun = true
        }
        internalLog("connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.connectFailedTimestamp = SystemClock.elapsedRealtime()
        if (SystemUtils.isTelephonyCalling(BaseApplication.context)) {
            httpMetricsReport.okHttpMetricsEntity.phoneCall = true
        }
        if (!AppUtils.isAppForeground()) {
            httpMetricsReport.okHttpMetricsEntity.bgRun = true
        }
        internalLog("connectFailed")
        // A failed connect only records its time: the client may retry on another route, so the
        // call reports at its terminal callEnd or callFailed event.
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        // Records the name of the negotiated protocol's enum constant, such as HTTP_2 or HTTP_1_1.
        httpMetricsReport.okHttpMetricsEntity.protocol = connection.protocol().name
        httpMetricsReport.okHttpMetricsEntity.updateRealExecuteTimestamp()
        httpMetricsReport.okHttpMetricsEntity.connectAcquiredTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.connectReleaseTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("connectionReleased")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.requestHeadersStartTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("requestHeadersStart")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.requestHeadersEndTimestamp =
            SystemClock.elapsedRealtime()
        // Keeps a reference to the request whose headers were just written.
        httpMetricsReport.okHttpMetricsEntity.request = request
        internalLog("requestHeadersEnd")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.requestBodyStartTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("requestBodyStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.requestBodyEndTimestamp =
            SystemClock.elapsedRealtime()
        httpMetricsReport.okHttpMetricsEntity.requestBodyByteCount = byteCount
        internalLog("requestBodyEnd")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.requestFailedTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("requestFailed")
        // A request failure counts as terminal. The call is reported with this exception even if a
        // later callFailed carries a different one.
        onCallFinish(ioe)
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.responseHeadersStartTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("responseHeadersStart")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.responseHeadersEndTimestamp =
            SystemClock.elapsedRealtime()
        httpMetricsReport.okHttpMetricsEntity.response = response
        internalLog("responseHeadersEnd")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.responseBodyStartTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("responseBodyStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.responseBodyEndTimestamp =
            SystemClock.elapsedRealtime()
        httpMetricsReport.okHttpMetricsEntity.responseBodyByteCount = byteCount
        internalLog("responseBodyEnd byteCount:$byteCount")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.responseFailedTimestamp =
            SystemClock.elapsedRealtime()
        internalLog("responseFailed")
        // Like requestFailed, the first failure event to arrive supplies the exception passed to
        // report.
        onCallFinish(ioe)
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.callEndTimestamp = SystemClock.elapsedRealtime()
        internalLog("callEnd")
        // callEnd is the success path, so onCallFinish runs with a null exception.
        onCallFinish()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        if (!check(call)) {
            return
        }
        WKHttpClient.checkNetStatus()
        httpMetricsReport.okHttpMetricsEntity.callFailedTimestamp = SystemClock.elapsedRealtime()
        internalLog("callFailed")
        onCallFinish(ioe)
    }

    /**
     * Cancellation only stamps its time and does not finish the call; reporting is left to
     * whichever terminal event arrives.
     */
    override fun canceled(call: Call) {
        super.canceled(call)
        if (!check(call)) {
            return
        }
        httpMetricsReport.okHttpMetricsEntity.canceledTimestamp = SystemClock.elapsedRealtime()
        internalLog("canceled")
    }

    // Reports the metrics once per call, then returns this listener to the pool
    private fun onCallFinish(ioe: IOException? = null) {
        // A failed response can raise both responseFailed and callFailed for one call, and only
        // the first of them gets past this guard.
        if (callFinished) {
            return
        }
        callFinished = true
        httpMetricsReport.okHttpMetricsEntity.callFinishTimestamp = SystemClock.elapsedRealtime()
        // Recycling happens in report's completion block rather than here, so clear runs only once
        // report hands control back through that block.
        httpMetricsReport.report(ioe = ioe) {
            recycle(this@OkHttpEventListener)
        }
    }

    companion object {
        private const val TAG = "OkHttpEventListener"
        /**
         * Head of the idle-listener stack. It and sPoolSize are only read or changed while
         * okHttpEventListenerPoolSync is held.
         */
        private var sPool: OkHttpEventListener? = null
        private var sPoolSize = 0

        /**
         * Caps the number of idle listeners kept. If 25 calls finish while none start, 20
         * listeners are pooled and the other 5 are left to the garbage collector.
         */
        private const val MAX_POOL_SIZE = 20

        /**
         * Counts how many times fetch served a pooled listener instead of building a new one;
         * nothing else changes it.
         */
        private var countReUse = 0

        /**
         * Pops the head of the pool under the lock and rebinds it to the new call. The popped
         * listener's metrics were already cleared in recycle.
         */
        private fun fetch(call: Call, counter: Long): OkHttpEventListener {
            var watcher: OkHttpEventListener? = null
            synchronized(okHttpEventListenerPoolSync) {
                if (sPool != null) {
                    watcher = sPool
                    // Unlinks the popped listener so that its next no longer points into the pool.
                    sPool = watcher!!.next
                    watcher!!.next = null
                    sPoolSize--
                    watcher!!.call = call
                    watcher!!.callId = counter
                    watcher!!.callFinished = false
                    countReUse++
                }
            }
            // An empty pool yields a new listener. It joins the pool only when its own call
            // finishes and recycle finds room.
            return watcher ?: OkHttpEventListener(call, counter)
        }

        /**
         * Unbinds the listener before taking the lock, so any late event for the old call fails
         * check; only the push onto the stack needs the lock.
         */
        private fun recycle(okHttpEventListener: OkHttpEventListener) {
            okHttpEventListener.call = null
            okHttpEventListener.callId = 0L
            okHttpEventListener.callFinished = false
            okHttpEventListener.httpMetricsReport.clear()
            synchronized(okHttpEventListenerPoolSync) {
                // When the pool already holds MAX_POOL_SIZE listeners, this one is not linked in
                // and is simply dropped.
                if (sPoolSize < MAX_POOL_SIZE) {
                    okHttpEventListener.next = sPool
                    sPool = okHttpEventListener
                    sPoolSize++
                }
            }
        }

        /**
         * An EventListener.Factory whose create OkHttp invokes for each new call. Each listener it
         * returns is bound to that call.
         */
        val FACTORY: Factory = object : Factory {
            val callIdCounter = AtomicLong(0)
            override fun create(call: Call): EventListener {
                // updateAndGet retries on contention, so concurrent creates get distinct ids. Ids
                // start at 1 and wrap from Long.MAX_VALUE back to 1, never reaching 0, which is
                // the value recycle writes into idle listeners.
                val counter = callIdCounter.updateAndGet { num ->
                    if (num >= Long.MAX_VALUE) {
                        1
                    } else {
                        num + 1
                    }
                }
                return fetch(call, counter)
            }
        }

        /**
         * Lock object that fetch and recycle share for every pool access.
         */
        private val okHttpEventListenerPoolSync = Any()
    }
}
