/*
 * Exposes native actions to H5 pages in a WebView: reward ads, closing the page, opening local H5
 * routes, switching main tabs, WeChat login, WeChat merchant transfer and image sharing. Each
 * @JavascriptInterface method is called on the WebView's bridge thread and moves UI or SDK work
 * onto the UI thread with runOnUiThread. Results go back to the page through evalJs, which calls a
 * named window function such as __onWxAuthFail or __onMerchantTransferResp. For the two WeChat
 * flows the WebView is parked in a holder first, and every failure the bridge detects clears it
 * again, so only a request the SDK accepted leaves it set. Separately, the companion object posts
 * a signed ad-report request with retries and returns the credited coins.
 */
package com.tormeria.howear.view.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.howear.R
import com.tormeria.howear.rewardad.RewardAdHelper
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors

/**
 * H5 广告 & 桥接 —— JavaScript 桥
 */
class H5AdBridge(
    private val activity: Activity,
    private val webView: WebView,
    // 默认从 AB 配置的 placementIdAn 读取，取不到时使用兜底 ID
    private val rewardPlacementId: String = resolveRewardPlacementId()
) {
    /**
     * Shared by all bridge instances; nothing here reads instance state, so the ad-report path can
     * run without an Activity or WebView.
     */
    companion object {
        private const val TAG = "H5AdBridge"
        // 国内兜底 ID
        private const val DEFAULT_REWARD_PLACEMENT_ID_CN = "YOUR_CN_REWARD_PLACEMENT_ID"
        // 国外兜底 ID
        private const val DEFAULT_REWARD_PLACEMENT_ID_OVERSEAS = "YOUR_OVERSEAS_REWARD_PLACEMENT_ID"

        // 最短有效播放时长
        private const val MIN_DURATION_MS = 15_000L

        // 原生发起 ad-report 的重试策略：最多 12 次，每次间隔 5s。
        private const val REPORT_MAX_RETRY = 12
        /**
         * With 12 attempts and a sleep only between attempts, a request that keeps getting
         * retryable answers sleeps at most 11 × 5 s = 55 s. Each request also has its own 5 s
         * connect and 10 s read timeouts on top of that.
         */
        private const val REPORT_RETRY_DELAY_MS = 5_000L

        // ad-report 签名（X-Spark-Signature）使用的 HMAC 密钥。
        private const val SPARK_SIGN_SECRET = "YOUR_SPARK_SIGN_SECRET"

        // 空串的 MD5 hex，固定参与签名。
        private const val EMPTY_BODY_MD5 = "d41d8cd98f00b204e9800998ecf8427e"

        // ad-report 接口路径，同时参与签名
        private const val AD_REPORT_SIGN_PATH = "/api/v1/video/task/ad-report"

        // 原生发起 ad-report 的专用单线程池（守护线程）。
        private val reportExecutor = Executors.newSingleThreadExecutor { r ->
            Thread(r, "H5AdBridge-AdReport").apply { isDaemon = true }
        }

        // 从 AB 配置读取激励视频广告位 ID；为空时使用兜底 ID。
        internal fun resolveRewardPlacementId(): String {
            // optString defaults to an empty string and ifBlank also catches whitespace. A config
            // with placementIdAn = "  " or no such key both fall back to
            // DEFAULT_REWARD_PLACEMENT_ID.
            val config = NorthStarABManager.getABTestJSONObject(
                "superAppSocialPageConfig/fuliRewardAdConfig"
            )
            return config.optString("placementIdAn", "").ifBlank { DEFAULT_REWARD_PLACEMENT_ID }
        }

        // 当前构建使用国外兜底 ID。
        private val DEFAULT_REWARD_PLACEMENT_ID: String
            get() = DEFAULT_REWARD_PLACEMENT_ID_OVERSEAS

        // 配置的 base url 为空时按环境选择 host
        internal fun resolveSparkBaseUrl(): String {
            val configured = ""
            if (configured.isNotBlank()) return configured
            // Because configured is a blank local here, the host is picked only by
            // EvnMgr.isTest().
            return if (EvnMgr.isTest()) {
                "https://test.api.example/spark"
            } else {
                "https://api.example/spark"
            }
        }

        // 最多尝试 REPORT_MAX_RETRY 次；仅当响应提示「稍候 / 请稍后」时间隔 REPORT_RETRY_DELAY_MS 重试。
        // 内部会 Thread.sleep，不要在主线程调用。
        // 返回：实际到账金币；失败返回 0。
        internal fun postAdReportWithRetry(adToken: String, adType: String, durationMs: Long): Int {
            val base = resolveSparkBaseUrl()
            // trimEnd('/') avoids a double slash: a base ending in "/spark/" still yields
            // ".../spark/api/v1/video/task/ad-report".
            val url = base.trimEnd('/') + AD_REPORT_SIGN_PATH
            // 从本地 UserDao 拿用户 token 作为 JWT；用户未登录拿不到就直接放弃。
            val jwt = com.tormeria.common.storage.UserDao.getToken() ?: ""
            // A blank token returns 0 before any network call, so the caller sees the same 0 as
            // for a failed report.
            if (jwt.isBlank()) {
                Log.w(TAG, "[BRIDGE] native ad-report skipped: jwt blank, user not logged in")
                return 0
            }
            // The body is built once and the same bytes are posted on every attempt; only the
            // signature headers change.
            val body = JSONObject().apply {
                put("adToken", adToken)
                put("adType", adType)
                put("actualDurationMs", durationMs)
            }.toString()

            // 签名串：`uid + timestamp + nonce + path + bodyMD5Hex`，uid 传空串，bodyMD5Hex 固定用 EMPTY_BODY_MD5。
            for (attempt in 0 until REPORT_MAX_RETRY) {
                val uid = ""
                // Headers are rebuilt inside the loop, so each retry carries a fresh timestamp and
                // nonce.
                val signHeaders = buildSparkSignHeaders(uid, AD_REPORT_SIGN_PATH)
                val (httpCode, respBody) = httpPostJson(url, body, jwt, signHeaders)
                val bodyCode = parseBodyCode(respBody)
                Log.i(TAG, "[BRIDGE] native ad-report attempt=${attempt + 1} http=$httpCode bodyCode=$bodyCode body=${respBody.take(200)}")
                // Checks run in this order: transport failure, then business code, then retry
                // text. Example: http 500 with {"code":500,"msg":"请稍后"} sleeps and retries. Http
                // 200 with {"code":200,"data":{"coinsRewarded":30}} returns 30. Http 200 with
                // {"code":400,"msg":"x"} returns 0 at once.
                when {
                    // 网络层异常（httpCode = -1）直接放弃
                    httpCode < 200 -> return 0
                    bodyCode == 200 -> return parseCoins(respBody)
                    else -> {
                        // 只有「稍候 / 请稍后」类业务消息才值得重试，其它业务错误直接放弃。
                        val retryable = respBody.contains("稍候") || respBody.contains("请稍后")
                        if (!retryable) {
                            Log.w(TAG, "[BRIDGE] native ad-report giving up bodyCode=$bodyCode body=${respBody.take(200)}")
                            return 0
                        }
                        // No sleep after the last attempt; the loop ends and falls through to
                        // return 0.
                        if (attempt < REPORT_MAX_RETRY - 1) {
                            // Interruption restores the thread's interrupt flag and abandons the
                            // report instead of continuing to retry.
                            try { Thread.sleep(REPORT_RETRY_DELAY_MS) } catch (e: InterruptedException) { Thread.currentThread().interrupt(); return 0 }
                        }
                    }
                }
            }
            // Reached only when every attempt got a retryable answer.
            return 0
        }

        // 从 Spark 业务包体 `{"code":N,...}` 取业务 code，解析失败返回 -1（避免误判成功）。
        private fun parseBodyCode(body: String): Int {
            return try {
                // A body that is not JSON throws and becomes -1. A JSON body without "code" also
                // gives -1, so neither can match the success check for 200.
                JSONObject(body).optInt("code", -1)
            } catch (e: Exception) {
                -1
            }
        }

        // 发一条 POST application/json 返回 (httpCode, body)。网络异常返回 (-1, 异常消息)。
        private fun httpPostJson(
            urlStr: String,
            body: String,
            jwt: String,
            extraHeaders: Map<String, String> = emptyMap()
        ): Pair<Int, String> {
            var conn: HttpURLConnection? = null
            return try {
                // connectTimeout and readTimeout bound each attempt at roughly 15 s of waiting.
                conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    connectTimeout = 5_000
                    readTimeout = 10_000
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json;charset=utf-8")
                    if (jwt.isNotBlank()) {
                        setRequestProperty("Authorization", "Bearer $jwt")
                        // The same token goes out in both the Bearer Authorization header and a
                        // plain "token" header.
                        setRequestProperty("token", jwt)
                    }
                    // 追加额外请求头（如签名头）
                    for ((k, v) in extraHeaders) setRequestProperty(k, v)
                }
                // use closes the output stream after the write.
                conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                // responseCode blocks until the server replies or the read timeout throws into the
                // catch below.
                val code = conn.responseCode
                // 2xx 读 inputStream，非 2xx 读 errorStream
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val respBody = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
                code to respBody
            } catch (e: Exception) {
                Log.w(TAG, "[BRIDGE] httpPostJson error: ${e.message}")
                -1 to (e.message ?: "network_error")
            } finally {
                // disconnect runs on both success and failure, releasing the connection each
                // attempt.
                conn?.disconnect()
            }
        }

        // 生成 3 个签名 header（timestamp/nonce/signature）。
        // - nonce 取 UUID 去掉横线后的前 16 位
        // - 签名串 `uid + timestamp + nonce + path + bodyMD5Hex`，HMAC-SHA256 后转 hex
        private fun buildSparkSignHeaders(uid: String, signPath: String): Map<String, String> {
            val timestamp = System.currentTimeMillis().toString()
            // A UUID's 32 hex digits without dashes, cut to the first 16.
            val nonce = java.util.UUID.randomUUID().toString().replace("-", "").take(16)
            // Example layout: "" + 13-digit millisecond timestamp + 16-char nonce + the ad-report
            // path + the 32-char constant. The signed text therefore depends only on time, nonce
            // and path, not on the JSON body.
            val signingString = uid + timestamp + nonce + signPath + EMPTY_BODY_MD5
            val signature = hmacSha256Hex(SPARK_SIGN_SECRET, signingString)
            return mapOf(
                "X-Spark-Timestamp" to timestamp,
                "X-Spark-Nonce" to nonce,
                "X-Spark-Signature" to signature
            )
        }

        private fun hmacSha256Hex(secret: String, data: String): String {
            val mac = javax.crypto.Mac.getInstance("HmacSHA256")
            mac.init(javax.crypto.spec.SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            val bytes = mac.doFinal(data.toByteArray(Charsets.UTF_8))
            // "%02x" on a Byte prints its unsigned value, so 0xFF prints "ff". The 32-byte
            // HMAC-SHA256 output becomes 64 lowercase hex characters.
            return bytes.joinToString("") { "%02x".format(it) }
        }

        // 字符串（UTF-8）的 MD5 hex
        private fun md5Hex(data: String): String {
            // MD5 gives 16 bytes, rendered as 32 hex characters in the same way as the HMAC.
            val bytes = MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
            return bytes.joinToString("") { "%02x".format(it) }
        }

        // 从 Spark 业务响应包体 `data.coinsRewarded` 取实际到账；缺失时回 0。
        private fun parseCoins(body: String): Int {
            return try {
                // A missing "data" object or "coinsRewarded" field yields 0, the same value
                // callers get for failure.
                JSONObject(body).optJSONObject("data")?.optInt("coinsRewarded", 0) ?: 0
            } catch (e: Exception) {
                Log.w(TAG, "[BRIDGE] parseCoins error: ${e.message}")
                0
            }
        }
    }

    // 交给 RewardAdHelper 展示激励视频广告
    @JavascriptInterface
    fun showRewardAd(adToken: String = "") {
        // The ad token and placement ID are handed on unchanged; showing the ad and any callback
        // to the page are left to RewardAdHelper.
        RewardAdHelper.showH5AdBrigeRewardAd(adToken, rewardPlacementId, activity, webView)
    }

    @JavascriptInterface
    fun goBack() {
        // Bridge calls arrive off the UI thread, so finish is posted to it.
        activity.runOnUiThread { activity.finish() }
    }

    // ── H5 内部路由桥接 ─────────────────────────────────────────────────────
    // 原生开 LocalH5Activity 加载对应本地路由。
    @JavascriptInterface
    fun openLocalH5(path: String) {
        Log.i(TAG, "[BRIDGE] openLocalH5 path=$path")
        activity.runOnUiThread {
            try {
                // The route travels as the "h5Path" extra.
                val intent = android.content.Intent(activity, LocalH5Activity::class.java)
                intent.putExtra("h5Path", path)
                activity.startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "openLocalH5 error", e)
            }
        }
    }

    @JavascriptInterface
    fun switchTab(index: Int) {
        Log.i(TAG, "[BRIDGE] switchTab index=$index")
        activity.runOnUiThread {
            try {
                // Inside MainUIActivity the ViewPager2 is switched in place without animation.
                // From any other Activity, MainUIActivity is brought forward with the index in
                // "switch_tab_index", and this Activity finishes.
                val ui = activity as? com.tormeria.howear.view.MainUIActivity
                if (ui != null) {
                    val vp = ui.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPage)
                    vp?.setCurrentItem(index, false)
                } else {
                    val intent = android.content.Intent(activity, com.tormeria.howear.view.MainUIActivity::class.java).apply {
                        putExtra("switch_tab_index", index)
                        // SINGLE_TOP together with REORDER_TO_FRONT brings an existing
                        // MainUIActivity forward instead of stacking a new one.
                        flags = android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            } catch (e: Exception) {
                Log.e(TAG, "switchTab error", e)
            }
        }
    }

    // ── 微信登录桥接 ─────────────────────────────────────────────────────────
    // 发起 SendAuth 授权；失败时通过 __onWxAuthFail 回调 H5。
    @JavascriptInterface
    fun wxLogin() {
        Log.i(TAG, "[BRIDGE] wxLogin called")
        // 存储待回调的 WebView，供授权结果回调使用。
        SparkWxAuthHolder.pendingWebView = webView
        activity.runOnUiThread {
            try {
                val api = WXAPIFactory.createWXAPI(
                    activity.applicationContext,
                    com.tormeria.common.Constants.APP_ID_WX,
                    true
                )
                if (!api.isWXAppInstalled) {
                    // The quotes are part of the argument text, so the page function receives a
                    // JavaScript string.
                    evalJs(webView, "__onWxAuthFail", "'未安装微信'")
                    SparkWxAuthHolder.pendingWebView = null
                    return@runOnUiThread
                }
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // The state value is sent with the request; matching it against the reply happens
                // wherever the SDK response is handled.
                req.state = "spark_h5_auth"
                val sent = api.sendReq(req)
                Log.i(TAG, "[BRIDGE] wxLogin sendReq=$sent")
                if (!sent) {
                    evalJs(webView, "__onWxAuthFail", "'sendReq_failed'")
                    SparkWxAuthHolder.pendingWebView = null
                }
            } catch (e: Exception) {
                Log.e(TAG, "wxLogin error", e)
                // Single quotes are escaped so the message stays inside the quoted literal; for
                // example, can't becomes 'can\'t'.
                evalJs(webView, "__onWxAuthFail", "'${e.message?.replace("'", "\\'") ?: "unknown"}'")
                SparkWxAuthHolder.pendingWebView = null
            }
        }
    }

    // ── 商家转账桥接 ─────────────────────────────────
    //
    // 入参是 JSON 字符串 `{"appId":"...","query":"..."}`，
    // 解析后调微信 SDK WXOpenBusinessView(requestMerchantTransfer)。
    // 失败时通过 __onMerchantTransferResp(code, message) 回调 H5。
    @JavascriptInterface
    fun startMerchantTransfer(payload: String) {
        Log.i(TAG, "[BRIDGE] startMerchantTransfer payload=${payload.take(100)}")
        // Parsing runs on the bridge thread. Non-JSON or non-object input reports -99
        // 'invalid_payload', and missing fields become empty strings.
        val (_, query) = try {
            val json = JsonParser.parseString(payload).asJsonObject
            val appId = json.get("appId")?.asString ?: ""
            val q = json.get("query")?.asString ?: ""
            appId to q
        } catch (e: Exception) {
            evalJs(webView, "__onMerchantTransferResp", "-99,'invalid_payload'")
            return
        }
        // Both early rejects return before the holder is set, so they leave no WebView behind.
        if (query.isEmpty()) {
            evalJs(webView, "__onMerchantTransferResp", "-99,'empty_query'")
            return
        }
        // 把 WebView 存入 holder，供转账结果回调使用
        SparkMerchantTransferHolder.pendingWebView = webView
        activity.runOnUiThread {
            try {
                val api = WXAPIFactory.createWXAPI(
                    activity.applicationContext,
                    com.tormeria.common.Constants.APP_ID_WX,
                    true
                )
                if (!api.isWXAppInstalled) {
                    evalJs(webView, "__onMerchantTransferResp", "-101,'wx_not_installed'")
                    SparkMerchantTransferHolder.pendingWebView = null
                    return@runOnUiThread
                }
                // Error codes sent to the page are -99 for bad input, -101 for WeChat not
                // installed, -102 when the reported API level is below the threshold, and -100 for
                // send failures or exceptions.
                val supportApi = api.wxAppSupportAPI
                if (supportApi < 671100211) {
                    Log.w(TAG, "[BRIDGE] wx version too low supportApi=0x${supportApi.toString(16)}")
                    evalJs(webView, "__onMerchantTransferResp", "-102,'wx_version_too_low'")
                    SparkMerchantTransferHolder.pendingWebView = null
                    return@runOnUiThread
                }
                // Only the parsed query is forwarded, under the fixed business type.
                val product = WXOpenBusinessView.Req().apply {
                    businessType = "requestMerchantTransfer"
                    this.query = query
                }
                val sent = api.sendReq(product)
                Log.i(TAG, "[BRIDGE] startMerchantTransfer sendReq=$sent")
                if (!sent) {
                    evalJs(webView, "__onMerchantTransferResp", "-100,'sdk_send_fail'")
                    SparkMerchantTransferHolder.pendingWebView = null
                }
            } catch (e: Exception) {
                Log.e(TAG, "startMerchantTransfer error", e)
                evalJs(webView, "__onMerchantTransferResp", "-100,'${e.message?.replace("'", "\\'") ?: "unknown"}'")
                SparkMerchantTransferHolder.pendingWebView = null
            }
        }
    }

    // ── 长图分享：base64 图片 → 系统分享面板 ────────────────────────────────
    @JavascriptInterface
    fun shareImage(base64: String) {
        Log.i(TAG, "shareImage len=${base64.length}")
        activity.runOnUiThread {
            try {
                // Any failure here, including bad base64 or a write error, is only logged; the
                // page gets no callback.
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // The millisecond timestamp in the name keeps repeated shares from overwriting
                // each other's files in cacheDir. PNG is lossless, so the quality value of 100 has
                // no effect.
                val file = File(activity.cacheDir, "share_${System.currentTimeMillis()}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // FileProvider needs a provider whose authority equals the package name for this
                // lookup to succeed.
                val uri = FileProvider.getUriForFile(activity, activity.packageName, file)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // The read grant lets the receiving app open the content URI without file
                    // permissions.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivity(Intent.createChooser(intent, "分享"))
            } catch (e: Exception) {
                Log.e(TAG, "shareImage error", e)
            }
        }
    }

}

/**
 * A file-level copy of the tag for evalJs, which lives outside the class.
 */
private const val TAG = "H5AdBridge"

// evaluateJavascript 需要主线程
/**
 * 封装"Native → H5"通道的 evaluateJavascript 调用。
 */
internal fun evalJs(webView: WebView, fn: String, argsLiteral: String = "") {
    // argsLiteral is spliced in as written, so callers must pass valid JavaScript argument text.
    // The result is invoked, no_handler or error, never a throw.
    val script = """
        (function () {
            try {
                var f = window['$fn'];
                if (typeof f === 'function') { f($argsLiteral); return 'invoked'; }
                return 'no_handler:' + (typeof f);
            } catch (e) {
                return 'error:' + (e && e.message);
            }
        })();
    """.trimIndent()
    // evalJs is called from both the bridge thread and the UI thread, and evaluateJavascript needs
    // the UI thread; post moves the call onto the WebView's thread.
    webView.post {
        Log.i(TAG, "[BRIDGE] evalJs → $fn($argsLiteral)")
        // The callback receives the script's value JSON-encoded. For example, a page that has not
        // defined __onWxAuthFail logs "no_handler:undefined" in quotes.
        webView.evaluateJavascript(script) { result ->
            Log.i(TAG, "[BRIDGE] evalJs $fn result=$result")
        }
    }
}
