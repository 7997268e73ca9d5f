/*
 * Turns the per-call timing and request/response data collected in an OkHttpMetricsEntity into one
 * JSON event and posts it as a "network_stability" bury point. report() runs a chain of early
 * exits: ignored cancel messages, sampled third-party failures, filtered paths, no connectivity,
 * and background calls once background network loss has been seen. It calls complete in every
 * branch, before any event is posted. When it does report, generateReportInfo derives phase costs
 * from pairs of entity timestamps through calculateCost, masks sensitive header, query and body
 * keys, and adds device state such as signal strength and bandwidth. The companion's
 * NETWORK_LOST_IN_BG flag is shared by all instances and, within this class, is only ever set to
 * true.
 */
package com.tormeria.common.network.watch

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.NetWorkUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.dns.WKDnsCache
import com.tormeria.common.network.dns.WKHttpDns
import com.tormeria.common.network.entity.domain.DomainBean
import com.tormeria.common.storage.DomainDao
import com.tormeria.common.utils.SystemUtils
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class OkHttpMetricsReport {
    /**
     * Single mutable record shared by report() and clear(); report() reads it as it stands, so it
     * must hold this call's data before report() runs, and generateReportInfo may write
     * realExecuteTimestamp back into it.
     */
    internal val okHttpMetricsEntity = OkHttpMetricsEntity()

    /**
     * 清理上报内容
     */
    fun clear() {
        // Clears the collected values so the same instance can track another call; nothing in this
        // class calls it after report().
        okHttpMetricsEntity.reset()
    }

    /**
     * 上报监控
     *
     * @param ioe 异常
     * @param complete 结束上报回调
     */
    fun report(ioe: IOException?, complete: (() -> Unit)?) {
        // 不需要上报的错误消息
        if (ioe?.message == "Socket closed"
            || ioe?.message == "stream was reset: CANCEL"
            || ioe?.message == "Canceled"
        ) {
            // These three messages are matched exactly; a message that only contains one of them
            // still goes on to be reported.
            LogUtils.e(LOG_TAG, "Skipping report, message info: ${ioe?.message}")
            complete?.invoke()
            return
        }

        // 三方请求出错时采样
        if (ioe != null && isThirdPart(okHttpMetricsEntity) && THIRD_PART_SAMPLING) {
            // Only failed calls are sampled here: THIRD_PART_SAMPLING is computed once per
            // process, so about nine in ten processes drop every failed third-party call and the
            // rest keep them all; successful third-party calls are not affected.
            complete?.invoke()
            return
        }

        // filterRequest checks both the request path and the path of the request behind the
        // response, so a match on either side skips the report.
        if (filterRequest(okHttpMetricsEntity)) {
            complete?.invoke()
            return
        }

        // 监控无网络情况
        if (!NetworkUtils.isConnected()) {
            // With no connectivity nothing is posted for this call, whatever the foreground state.
            LogUtils.w(LOG_TAG, "No network connection, skipping bury point report.")
            complete?.invoke()

            // 区分前后台，记录后台首次无网络的事件
            if (!NETWORK_LOST_IN_BG.get()) {
                // Only a no-network event while the flag is still false schedules a background
                // check; the timestamp is taken now so the delayed check can tell whether the app
                // went to the background within the 500 ms window.
                val bgRunStartTimeStamp = SystemClock.elapsedRealtime()
                ThreadUtils.runOnUiThreadDelayed({
                    // 500ms后判断是否处于后台
                    val resetNet = WKHttpClient.isAppBackground(
                        bgRunStartTimeStamp, SystemClock.elapsedRealtime()
                    )

                    // compareAndSet flips the flag once even if several delayed checks finish
                    // together; after that, the else-if below only lets through calls that ran
                    // fully in the foreground.
                    if (resetNet && NETWORK_LOST_IN_BG.compareAndSet(false, true)) {
                        LogUtils.w(LOG_TAG, "No network connection, hit bg run")
                    }
                }, 500)
            }
        } else if ((!okHttpMetricsEntity.bgRun
                    && !WKHttpClient.isAppBackground(
                okHttpMetricsEntity.callStartTimestamp, okHttpMetricsEntity.callFinishTimestamp
            ) && AppUtils.isAppForeground())
            || !NETWORK_LOST_IN_BG.get()
        ) {
            // 上报指标内容
            val netWorkType: String = NetWorkUtils.getNetWorkType()
            // Signal strength is looked up only for the network type strings listed; any other
            // type leaves it null, and putOpt then leaves the field out of the JSON.
            val signalStrength: Int? = when (netWorkType) {
                "wifi" -> NetWorkUtils.getWifiSignalStrength(BaseApplication.getContext())
                "2G", "3G", "4G", "5G" -> NetWorkUtils.getCellSignalStrength(BaseApplication.getContext())
                else -> null
            }
            val reportInfo = generateReportInfo(okHttpMetricsEntity, ioe, signalStrength)
            LogUtils.d(LOG_TAG, "Network request metrics: $reportInfo")
            // complete runs before the event is posted, and the post happens later on the main
            // thread, so callers cannot rely on the event having been sent when complete returns.
            complete?.invoke()
            ThreadUtils.getMainHandler().post {
                BuryPointManager.postEvent(
                    "app_stability",
                    "network_stability",
                    "",
                    "",
                    System.currentTimeMillis(),
                    reportInfo
                )
            }

            // 超时情况下进行dns刷新
            if (ioe is SocketTimeoutException || ioe?.message?.contains("timeout") == true) {
                // DNS cache entries are invalidated for timeouts only in this reporting branch;
                // timeouts that hit an earlier skip leave the cache alone.
                okHttpMetricsEntity.request?.url?.host?.let { host ->
                    WKDnsCache.invalid(host)
                }
            }
        } else {
            // Reached when background network loss has been seen and this call was not fully in
            // the foreground.
            LogUtils.w(LOG_TAG, "Network lost bg connection, skipping bury point report.")
            complete?.invoke()
        }
    }

    /**
     * 过滤请求
     */
    private fun filterRequest(metrics: OkHttpMetricsEntity): Boolean {
        // encodedPath excludes the query string, so the filter matches on path text only; a
        // substring match is enough, e.g. "/api/microLife/tracking/push/v2" is filtered.
        val reqUrl = metrics.request?.url?.encodedPath
        val respUrl = metrics.response?.request?.url?.encodedPath
        FILTER_URL_PATH.forEach {
            if ((reqUrl?.contains(it) == true) || (respUrl?.contains(it) == true)) {
                LogUtils.d(LOG_TAG, "filter work! reqUrl: $reqUrl \nrespUrl: $respUrl")
                return true
            }
        }
        return false
    }

    /**
     * 生成上报信息
     *
     * @param ioe 异常
     * @param metrics 指标内容
     * @return 上报内容
     */
    private fun generateReportInfo(
        metrics: OkHttpMetricsEntity,
        ioe: IOException?,
        signalStrength: Int?,
    ): String {
        val request = metrics.request
        val response = metrics.response
        // The query string is cut off here and reported separately, with masking, as queryParams.
        val url = request?.url?.toString()?.substringBefore('?').orEmpty()
        val method = request?.method.orEmpty()
        val headers = convertHeadersToJsonStr(request?.headers)
        val queryParams = convertQueryToJsonStr(request?.url?.query)
        val bodyParams = convertRequestBodyToJson(request?.body)
        val bodySize = metrics.requestBodyByteCount
        // A response code is reported only when there is a response and no exception message; a
        // failure with message "unexpected end of stream" gives -1000 even if a response object
        // exists.
        var statusCode = if (ioe?.message.isNullOrEmpty() && response != null) {
            response.code
        } else {
            -1000
        }
        // SSL failures override both cases above with SSL_ERROR_CODE, -1200.
        if (ioe is SSLException) {
            statusCode = SSL_ERROR_CODE
        }

        val respSize = metrics.responseBodyByteCount
        val respHeaders = convertHeadersToJsonStr(response?.headers)

        // kong的upstreamLatency
        val xKongUpstreamLatency: Long? = getLongFromHeader(
            response?.headers,
            "x-kong-upstream-latency"
        )

        // kong的proxyLatency
        val xKongProxyLatency: Long? = getLongFromHeader(
            response?.headers,
            "x-kong-proxy-latency"
        )

        // 上下行带宽信息
        var upstreamKbps: Int? = null
        var downstreamKbps: Int? = null
        val cm =
            BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)
        // Bandwidth stays null when the service is missing or the lookup throws, and putOpt then
        // omits both keys.
        if (cm is ConnectivityManager) {
            try {
                val network = cm.activeNetwork
                val nc = cm.getNetworkCapabilities(network)
                downstreamKbps = nc?.linkDownstreamBandwidthKbps
                upstreamKbps = nc?.linkUpstreamBandwidthKbps
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Without a recorded execute time the call start is used, which makes queueCost 0 and cost
        // the whole call span; the entity itself is updated.
        if (metrics.realExecuteTimestamp == 0L) {
            LogUtils.d(LOG_TAG, "metrics.realExecuteTimestamp == 0L")
            metrics.realExecuteTimestamp = metrics.callStartTimestamp
        }

        // 请求耗时真实
        val cost = calculateCost(metrics.realExecuteTimestamp, metrics.callFinishTimestamp)

        // 队列耗时
        val queueCost = calculateCost(metrics.callStartTimestamp, metrics.realExecuteTimestamp)

        // dns耗时
        val dnsCost = calculateCost(metrics.dnsStartTimestamp, metrics.dnsEndTimestamp)

        // 连接耗时，失败/成功都上报
        val tcpCost = if (okHttpMetricsEntity.connectEndTimestamp > 0) {
            // A failed connect still yields a cost, from connect start to the failure time; if
            // neither end time is set tcpCost is 0.
            calculateCost(metrics.connectStartTimestamp, metrics.connectEndTimestamp)
        } else if (okHttpMetricsEntity.connectFailedTimestamp > 0) {
            calculateCost(metrics.connectStartTimestamp, metrics.connectFailedTimestamp)
        } else 0

        // Reported as connectionCost; it adds the TCP and DNS phases, e.g. 40 + 15 = 55.
        val connectionPoolCost = tcpCost + dnsCost

        // 是否dns缓存
        val dnsCached = metrics.dnsCached || (statusCode == 200 && dnsCost == 0L)

        // 是否通话中
        val phoneCall = metrics.phoneCall || SystemUtils.isTelephonyCalling(
            BaseApplication.getContext()
        )

        // 是否后台运行
        val bgRun = metrics.bgRun || (WKHttpClient.isAppBackground(
            metrics.callStartTimestamp, metrics.callFinishTimestamp
        ) || !AppUtils.isAppForeground())

        // 请求耗时
        // 区分2种情况，有内容体
        val requestCost =
            if (metrics.requestHeadersStartTimestamp != 0L) { //有header 并且 connectAcquired
                // The wait before sending starts at connection acquisition and ends at whichever
                // of header or body writing began; headers take precedence when both are set.
                calculateCost(
                    metrics.connectAcquiredTimestamp, metrics.requestHeadersStartTimestamp
                )
            } else if (metrics.requestBodyStartTimestamp != 0L) { //有body 并且 connectAcquired
                calculateCost(
                    metrics.connectAcquiredTimestamp, metrics.requestBodyStartTimestamp
                )
            } else {
                0
            } +
                    calculateCost(
                        metrics.requestHeadersStartTimestamp, metrics.requestHeadersEndTimestamp
                    ) +
                    calculateCost(
                        metrics.requestBodyStartTimestamp, metrics.requestBodyEndTimestamp
                    )

        // 写入耗时
        val writeCost = if (metrics.requestBodyEndTimestamp != 0L) {
            // Measured from the end of request writing (body if any, otherwise headers) to the
            // start of the response body; 0 if neither write end was recorded.
            calculateCost(metrics.requestBodyEndTimestamp, metrics.responseBodyStartTimestamp)
        } else if (metrics.requestHeadersEndTimestamp != 0L) {
            calculateCost(metrics.requestHeadersEndTimestamp, metrics.responseBodyStartTimestamp)
        } else {
            0
        }

        // 响应耗时
        val responseCost = if (metrics.responseBodyEndTimestamp > 0) {
            // Uses the body end when there is one, otherwise stops at the end of the headers, so a
            // call that failed mid-body is measured only to the headers.
            calculateCost(
                metrics.responseHeadersStartTimestamp, metrics.responseBodyEndTimestamp
            )
        } else if (metrics.responseHeadersEndTimestamp > 0) {
            calculateCost(
                metrics.responseHeadersStartTimestamp, metrics.responseHeadersEndTimestamp
            )
        } else {
            0
        }

        // 获取连接耗时(排除dns耗时)
        val connectCost =
            calculateCost(metrics.callStartTimestamp, metrics.connectAcquiredTimestamp) - dnsCost

        // Only a 2G connection counts as weak; any exception from the type lookup reports false.
        var isWeakNet: Boolean
        try {
            isWeakNet = NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_2G
        } catch (e: Exception) {
            isWeakNet = false
        }

        val bgCost = WKHttpClient.obtainAppBackgroundCost(
            metrics.callStartTimestamp, metrics.callFinishTimestamp
        )

        val lostNetCost = WKHttpClient.obtainLostNetCost(
            metrics.callStartTimestamp, metrics.callFinishTimestamp
        )

        // rtt的耗时
        val rttCost = response?.run {
            // Uses the send and receive times that OkHttp records on the response; null when there
            // is no response, so rttCost is then omitted.
            receivedResponseAtMillis - sentRequestAtMillis
        }
        val jsonObject = JSONObject()
        jsonObject.putOpt("url", url)
        jsonObject.putOpt("method", method)
        jsonObject.putOpt("headers", headers)
        jsonObject.putOpt("queryParams", queryParams)
        jsonObject.putOpt("bodyParams", bodyParams)

        // 超时判断逻辑
        if (NorthStarABManager.getABTestBoolean(
                "superAppServiceOptimizeConfig/timeConsuming",
                false
            )
        ) {
            // Matches the domain config by the value of the "surl" request header; a missing
            // header looks up an empty pattern.
            val domain = matchDomainBean(request)
            // 无超时配置时降级
            if (domain == null || domain.timeOut <= 0) {
                jsonObject.putOpt("statusCode", statusCode)
                jsonObject.putOpt("cost", cost)
            } else if (cost > domain.timeOut * 1000) {
                jsonObject.putOpt("statusCode", -10000)
                jsonObject.putOpt("cost", domain.timeOut * 1000)
            } else {
                jsonObject.putOpt("statusCode", statusCode)
                jsonObject.putOpt("cost", cost)
            }
        } else {
            jsonObject.putOpt("statusCode", statusCode)
            jsonObject.putOpt("cost", cost)
        }
        jsonObject.putOpt("message", ioe?.message.orEmpty())
        jsonObject.putOpt("dnsCost", dnsCost)
        jsonObject.putOpt("dnsCached", dnsCached)
        jsonObject.putOpt("connectCost", connectCost)
        jsonObject.putOpt("phoneCall", phoneCall)
        jsonObject.putOpt("bgRun", bgRun)
        jsonObject.putOpt("weakNet", isWeakNet)
        jsonObject.putOpt("bgCost", bgCost)
        jsonObject.putOpt("requestCost", requestCost)
        jsonObject.putOpt("responseCost", responseCost)
        jsonObject.putOpt("bodySize", bodySize)
        jsonObject.putOpt("respSize", respSize)
        jsonObject.putOpt("signalStrength", signalStrength)
        jsonObject.putOpt("respHeaders", respHeaders)
        jsonObject.putOpt("xKongUpstreamLatency", xKongUpstreamLatency)
        jsonObject.putOpt("xKongProxyLatency", xKongProxyLatency)
        jsonObject.putOpt("downstreamKbps", downstreamKbps)
        jsonObject.putOpt("upstreamKbps", upstreamKbps)
        jsonObject.putOpt("lostNetCost", lostNetCost)
        jsonObject.putOpt("rttCost", rttCost)
        jsonObject.putOpt("httpDns", WKHttpDns.enabled)
        // A fresh random id per event, with dashes removed, leaving 32 hex characters.
        jsonObject.putOpt("uuid", UUID.randomUUID().toString().replace("-", ""))
        jsonObject.putOpt("connectionCost", connectionPoolCost)
        jsonObject.putOpt("queueCost", queueCost)
        return jsonObject.toString()
    }

    /**
     * Returns whatever DomainDao finds for the pattern; null makes generateReportInfo fall back to
     * the plain status and cost.
     */
    private fun matchDomainBean(request: Request?): DomainBean? {
        // 按surl请求头匹配域名配置
        val pattern =
            request?.header("surl").orEmpty()
        return DomainDao.getDomainBean(pattern)
    }

    private fun convertHeadersToJsonStr(headers: Headers?): String {
        if (headers == null) {
            return ""
        }
        val jsonObject = JSONObject()
        for (i in 0 until headers.size) {
            val name = headers.name(i)
            // Header names become JSON keys as they are; a repeated header keeps only its last
            // value because put overwrites.
            jsonObject.put(name, if (isSensitiveKey(name)) MASKED_VALUE else headers.value(i))
        }
        return jsonObject.toString()
    }

    private fun convertQueryToJsonStr(query: String?): String {
        if (query.isNullOrEmpty()) {
            return ""
        }
        val jsonObject = JSONObject()
        // No URL decoding is done; a pair without "=" is dropped, "a=b=c" keeps only "b", and a
        // repeated key keeps its last value.
        val queryPairs = query.split("&")
        for (pair in queryPairs) {
            val parts = pair.split("=")
            if (parts.size >= 2) {
                jsonObject.put(parts[0], if (isSensitiveKey(parts[0])) MASKED_VALUE else parts[1])
            }
        }
        return jsonObject.toString()
    }

    private fun convertRequestBodyToJson(requestBody: RequestBody?): Any? {
        if (requestBody == null) {
            return null
        }
        try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8)
                ?: StandardCharsets.UTF_8
            // The charset comes from the content type, falling back to UTF-8 when there is none.
            val body = buffer.readString(charset)
            // Text starting with '{' is parsed as an object and anything else as an array, so
            // plain text, form bodies or malformed JSON throw and end in null, which drops
            // bodyParams from the report.
            return maskJson(
                if (body.startsWith('{')) {
                    JSONObject(body)
                } else {
                    JSONArray(body)
                }
            )
        } catch (ignore: Exception) {
        }
        return null
    }

    private fun isSensitiveKey(key: String): Boolean {
        val lower = key.lowercase()
        // Case-insensitive substring test, so "X-Session-Id" lowercases to "x-session-id",
        // contains "session" and is masked.
        return SENSITIVE_KEYS.any { lower.contains(it) }
    }

    /**
     * Walks nested objects and arrays recursively and masks in place, returning the same instance
     * it was given.
     */
    private fun maskJson(value: Any?): Any? {
        // Keys are copied to a list first because put replaces values while the loop runs; a
        // sensitive key's whole value is replaced even when it is a nested object.
        when (value) {
            is JSONObject -> value.keys().asSequence().toList().forEach { key ->
                if (isSensitiveKey(key)) value.put(key, MASKED_VALUE) else maskJson(value.opt(key))
            }
            is JSONArray -> for (i in 0 until value.length()) maskJson(value.opt(i))
        }
        return value
    }

    private fun isThirdPart(metrics: OkHttpMetricsEntity): Boolean {
        try {
            val requestHost = metrics.request?.url?.host ?: ""
            // Any host not ending in either of the two listed suffixes counts as third-party,
            // including a missing host, which becomes "".
            return !requestHost.endsWith("iwhop.com") && !requestHost.endsWith("iwhop.cn")
        } catch (ignore: Exception) {
        }
        return false
    }

    private fun getLongFromHeader(headers: Headers?, key: String): Long? {
        try {
            // A missing or non-numeric header value gives null.
            return headers?.get(key)?.toLongOrNull()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Returns 0 when either timestamp was never set or the pair is reversed; e.g. (1000, 1250)
     * gives 250, while (0, 1250) and (1300, 1250) give 0.
     */
    private fun calculateCost(start: Long, end: Long): Long {
        return if (end == 0L || start == 0L || start > end) {
            0
        } else {
            end - start
        }
    }

    companion object {
        const val LOG_TAG = "OkHttpMetricsReport"

        //SSL异常自定义错误码
        const val SSL_ERROR_CODE = -1200

        //后台是否出现过无网络
        val NETWORK_LOST_IN_BG = AtomicBoolean(false)

        /**
         * Path fragments matched by substring in filterRequest.
         */
        val FILTER_URL_PATH = arrayOf("microLife/tracking/push")

        private const val MASKED_VALUE = "***"

        /**
         * Lowercase fragments matched inside keys by isSensitiveKey; values of matching keys
         * become MASKED_VALUE.
         */
        private val SENSITIVE_KEYS = arrayOf(
            "authorization", "cookie", "password", "passwd", "pwd",
            "token", "secret", "credential", "session"
        )

        //非重点三方的采用采样
        val THIRD_PART_SAMPLING by lazy { Math.random() <= 0.9 }
    }
}
