package com.tormeria.module.tts.lfa

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.utils.Base64
import com.tormeria.module.tts.lfa.bean.Data
import java.io.File
import java.security.MessageDigest
import java.security.SignatureException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Transcription of a long recording: the file is uploaded to the transcription service, which
 * answers an order id; the order is asked for until it is done, and its result (a lattice, [Data])
 * is joined into the text. Every request is signed with the app id and the time.
 */
object LfaMgr {
    private const val TAG = "LfaMgr"
    private const val HOST_URL = "https://raasr.xfyun.cn/v2/api"
    private const val APP_ID = "YOUR_APP_ID"
    private const val SECRET_KEY = "YOUR_SECRET_KEY"
    private const val CODE_SUCCESS = "000000"
    private const val STATUS_DONE = 4
    private const val STATUS_FAILED = -1
    private const val POLL_INTERVAL = 3000L

    private val gson = Gson()

    /**
     * The text of [file] in [language]; a failing request or order throws.
     */
    @Throws(SignatureException::class)
    suspend fun start(file: File, language: String): String = withContext(Dispatchers.IO) {
        val upload = url("upload")
            .addQueryParameter("fileName", file.name)
            .addQueryParameter("fileSize", file.length().toString())
            .addQueryParameter("language", language)
            .build()
        val orderId = request(upload, file).get("orderId").asString
        LogUtils.i(TAG, "start orderId: $orderId")
        var result = order(orderId)
        while (status(result) != STATUS_DONE) {
            if (status(result) == STATUS_FAILED) {
                throw IllegalStateException("order $orderId failed")
            }
            delay(POLL_INTERVAL)
            result = order(orderId)
        }
        val data = gson.fromJson(result.get("orderResult").asString, Data::class.java)
        data.getResult(gson)
    }

    private fun order(orderId: String): JsonObject =
        request(url("getResult").addQueryParameter("orderId", orderId).build(), null)

    private fun status(order: JsonObject): Int = order.getAsJsonObject("orderInfo").get("status").asInt

    private fun url(path: String): HttpUrl.Builder {
        val ts = (System.currentTimeMillis() / 1000).toString()
        return "${EvnMgr.redirect(HOST_URL)}/$path".toHttpUrl().newBuilder()
            .addQueryParameter("appId", APP_ID)
            .addQueryParameter("ts", ts)
            .addQueryParameter("signa", signa(ts))
    }

    /**
     * Base64 of the HmacSHA1, keyed with the secret, of the hex MD5 of app id and time.
     */
    @Throws(SignatureException::class)
    private fun signa(ts: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5").digest((APP_ID + ts).toByteArray())
                .joinToString("") { "%02x".format(it) }
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(SECRET_KEY.toByteArray(), "HmacSHA1"))
            return Base64.getEncoder().encodeToString(mac.doFinal(md5.toByteArray()))
        } catch (e: Exception) {
            throw SignatureException(e.message)
        }
    }

    /**
     * The answer's content; an answer whose code is not success throws with its description.
     */
    private fun request(url: HttpUrl, file: File?): JsonObject {
        val builder = Request.Builder().url(url)
        if (file != null) {
            builder.post(file.asRequestBody("application/octet-stream".toMediaType()))
        }
        WKHttpClient.fileAsrClient.newCall(builder.build()).execute().use { response ->
            val body = gson.fromJson(response.body?.string(), JsonObject::class.java)
                ?: throw IllegalStateException("empty answer: ${response.code}")
            val code = body.get("code")?.asString
            if (code != CODE_SUCCESS) {
                throw IllegalStateException("code $code: ${body.get("descInfo")?.asString}")
            }
            return body.getAsJsonObject("content")
        }
    }
}
