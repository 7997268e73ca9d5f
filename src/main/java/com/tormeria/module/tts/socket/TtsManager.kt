/*
 * Runs one online speech-synthesis session at a time over a WebSocket and reports on its playback.
 * startTts signs the endpoint with getAuthUrl, turns the result into a ws/wss URL, releases the
 * previous TtsWebSocket and opens a new one on the shared ttsClient. The single socket field is
 * shared by startTts, isPlaying, stop and release, so those calls only ever act on the most recent
 * session.
 */
package com.tormeria.module.tts.socket

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.utils.Base64
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType

import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

object TtsManager {
    private var socket: TtsWebSocket? = null
    private const val TAG: String = "TtsManager"

    /**
     * 通过 WebSocket 请求在线语音合成，合成完成后播放音频
     */
    @JvmStatic
    fun startTts(text: String, languageCode: String, callback: BaseCallback<String>?) {
        val hostUrl = HOST_URL //换成你需要的域名
        // If signing throws, the error is logged and the method returns without opening a socket
        // or invoking the callback.
        val url = try {
            getAuthUrl(hostUrl, API_KEY, API_SECRET)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startTts error: ${e.message}")
            return
        }
        val wsUrl = url.replace("http://", "ws://")
            .replace("https://", "wss://")
        val request = Request.Builder()
            .url(wsUrl)
            .build()
        // The old session's player is stopped and its socket is closed before the reference is
        // replaced, so two sessions never play at once through this object.
        socket?.release()
        socket = TtsWebSocket(text, languageCode, callback)
        // The connection opens asynchronously; the text is only sent once TtsWebSocket.onOpen
        // runs.
        WKHttpClient.ttsClient.newWebSocket(request, socket!!)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_SPEECH_SYNTHESIS)
    }

    //---------------------------------------------------------------------------------------------
    //--------------------------------------auth对应的代码----------------------------------------
    //---------------------------------------------------------------------------------------------

    private var HOST_URL: String = "https://tts-api-sg.xf-yun.com/v2/tts"
    private var API_KEY: String = "YOUR_API_KEY"
    private val API_SECRET: String = "YOUR_API_SECRET"

    @Throws(MalformedURLException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    internal fun getAuthUrl(
        hostUrl: String,
        apiKey: String,
        apiSecret: String
    ): String {
        val url = URL(hostUrl)
        // Locale.US keeps English day and month names whatever the device locale is, and the GMT
        // zone makes the date independent of the device clock's zone.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        // 时区
        format.timeZone = TimeZone.getTimeZone("GMT")
        val date: String = format.format(Date())
        val preStr = "host: ${url.host}\n" +
            "date: $date\n" +
            "GET ${url.path} HTTP/1.1"

        val charset = Charset.forName("UTF-8")
        val mac = Mac.getInstance("hmacsha256")
        val spec = SecretKeySpec(apiSecret.toByteArray(charset), "hmacsha256")
        mac.init(spec)
        val hexDigits = mac.doFinal(preStr.toByteArray(charset))
        // 拼接
        val authorization = String.format(
            "api_key=\"%s\", algorithm=\"%s\", headers=\"%s\", signature=\"%s\"",
            apiKey,
            "hmac-sha256",
            "host date request-line",
            Base64.getEncoder().encodeToString(hexDigits)
        )
        // The URL is rebuilt from host and path only, so any query in hostUrl is dropped. The
        // builder percent-encodes the parameters, and !! throws if the rebuilt string cannot be
        // parsed.
        val httpUrl = ("https://" + url.host + url.path).toHttpUrlOrNull()!!.newBuilder()
            .addQueryParameter(
                "authorization",
                Base64.getEncoder()
                    .encodeToString(authorization.toByteArray(charset))
            )
            .addQueryParameter("date", date)
            .addQueryParameter("host", url.host)
            .build()
        return httpUrl.toString()
    }

    /**
     * 是否在播放
     */
    @JvmStatic
    fun isPlaying(): Boolean {
        // Returns false before the first startTts call.
        return if (socket == null) {
            false
        } else {
            socket!!.isPlaying()
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        socket?.stop()
    }

    /**
     * 释放资源
     */
    fun release() {
        socket?.release()
    }
}
