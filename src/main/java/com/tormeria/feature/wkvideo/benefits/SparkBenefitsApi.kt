package com.tormeria.feature.wkvideo.benefits

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.feature.wkvideo.BuildConfig
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * VideoBenefits — Spark backend client.
 *
 * Wraps the /spark endpoints the android client calls:
 *   • GET  /api/v1/video/task/info                            → today's totals
 *   • POST /api/v1/video/task/session/start                   → opens a watch session
 *   • POST /api/v1/video/task/session/heartbeat               → reports watch time
 *
 * Auth: a Bearer token, taken from [UserDao.getToken] (or minted via the
 * dev-token endpoint when a base-url override is set).
 *
 * Signing: every call also sends X-Spark-Timestamp / X-Spark-Nonce /
 * X-Spark-Signature:
 *
 *   data = uid + ts + nonce + path + md5Hex(empty body)
 *   sig  = hex(HMAC-SHA256(SPARK_SIGN_SECRET, data))
 *
 * Secret read from `BuildConfig.SPARK_SIGN_SECRET`.
 *
 * Network calls run on Dispatchers.IO with a short OkHttp timeout (10 s).
 */
object SparkBenefitsApi {

    private const val TAG = "SparkBenefitsApi"

    // Empty means: use the default host and the main app's login token.
    private const val BASE_URL_OVERRIDE = ""

    /**
     * Volatile makes a token set on one IO thread visible to the others. There is no lock, so
     * parallel first calls may each fetch a token.
     */
    @Volatile private var cachedToken: String? = null

    // Read via reflection; falls back to a dev default when the field is absent.
    private val SPARK_SIGN_SECRET: String = runCatching {
        // The field is static, hence get(null). A missing field or a non-String value fails inside
        // runCatching instead of at compile time or at load.
        BuildConfig::class.java.getField("SPARK_SIGN_SECRET").get(null) as String
    }.getOrDefault("dev-secret-change-in-prod")

    /**
     * Computed once at load. Every signature uses this digest of zero bytes, whatever body the
     * request carries.
     */
    private val EMPTY_BODY_MD5 = md5Hex(ByteArray(0))

    private data class SparkSign(val ts: String, val nonce: String, val signature: String)

    /**
     * A null or empty uid becomes "0", so the uid header and the signed data are never empty.
     */
    private fun uid(): String = UserDao.getUid().orEmpty().ifEmpty { "0" }

    private fun buildSparkSign(uid: String, path: String): SparkSign {
        val ts = System.currentTimeMillis().toString()
        // toULong keeps a negative random value from adding a leading '-'. Appending nanoTime in
        // base 36 makes two nonces from the same millisecond differ even with equal random parts.
        val nonce = Random.nextLong().toULong().toString(36) +
                System.nanoTime().toString(36)
        // Fields are joined with no separator in the fixed order uid, ts, nonce, path, body
        // digest. The path is signed without the base URL, so changing either side's order or
        // format breaks verification.
        val data = "$uid$ts$nonce$path$EMPTY_BODY_MD5"
        val mac = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(
                SPARK_SIGN_SECRET.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        }
        val sig = mac.doFinal(data.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        return SparkSign(ts, nonce, sig)
    }

    private fun md5Hex(data: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(data)
            .joinToString("") { "%02x".format(it) }

    private val gson = Gson()
    /**
     * callTimeout bounds the whole call, including reading the response body, at 10 s.
     */
    private val client = OkHttpClient.Builder()
        .callTimeout(10, TimeUnit.SECONDS)
        .build()

    private fun baseUrl(): String {
        val env = BASE_URL_OVERRIDE
        if (env.isNotBlank()) return env
        return "https://benefits.example/spark"
    }

    // The dev-token endpoint is only used with a base-url override; otherwise
    // the main app's login token is reused.
    private fun isLocalDev(): Boolean {
        val env = BASE_URL_OVERRIDE
        return env.isNotBlank()
    }

    /** Returns the Bearer token to use for /spark calls. In local-dev we
     *  mint a dev token via the helper endpoint; otherwise we reuse the
     *  main app's login token via UserDao (cached after first read). */
    private fun ensureToken(): String? {
        // An empty cached string counts as no token.
        cachedToken?.takeIf { it.isNotEmpty() }?.let { return it }
        if (!isLocalDev()) {
            val main = UserDao.getToken().orEmpty()
            if (main.isNotBlank()) {
                cachedToken = main
                return main
            }
            LogUtils.w(TAG, "no main app token in test/prod; user not logged in?")
            return null
        }
        return try {
            val url = "${baseUrl()}/api/v1/dev/token?uid=${uid()}"
            LogUtils.i(TAG, "minting dev token url=$url")
            val req = Request.Builder().url(url).get().build()
            client.newCall(req).execute().use { resp ->
                val text = resp.body?.string()
                LogUtils.i(TAG, "mint token resp code=${resp.code}")
                // Returning from ensureToken inside use still closes the response.
                if (!resp.isSuccessful || text == null) return@ensureToken null
                val obj = JsonParser.parseString(text).asJsonObject
                // A missing code gives null here. A non-numeric code throws and falls to the
                // catch, which also gives null.
                if (obj["code"]?.asInt != 200) return@ensureToken null
                val t = obj.getAsJsonObject("data")?.get("token")?.asString ?: return@ensureToken null
                cachedToken = t
                t
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "mint token failed: ${e.message}")
            null
        }
    }

    /** Generic wrapper: signs the request, adds Bearer + UID + sign headers,
     *  executes, decodes the standard {code, message, data} envelope. */
    private inline fun <reified T : Any> request(
        path: String,
        method: String = "GET",
        body: Map<String, Any?>? = null
    ): T? {
        val token = ensureToken() ?: return null
        return try {
            val builder = Request.Builder()
                .url(baseUrl() + path)
                .addHeader("Authorization", "Bearer $token")
                .addHeader("platform", "android")
                .addHeader("uid", uid())
            // Each call gets a fresh timestamp and nonce, so a signature is never reused across
            // requests.
            val sign = buildSparkSign(uid(), path)
            builder.addHeader("X-Spark-Timestamp", sign.ts)
                .addHeader("X-Spark-Nonce", sign.nonce)
                .addHeader("X-Spark-Signature", sign.signature)
            // Any method other than "POST" sends a GET and ignores body. A POST with a null body
            // sends "{}".
            if (method == "POST") {
                builder.post(
                    (if (body != null) gson.toJson(body) else "{}")
                        .toRequestBody("application/json".toMediaType())
                )
            } else {
                builder.get()
            }
            client.newCall(builder.build()).execute().use { resp ->
                val text = resp.body?.string() ?: return@use null
                // The body is read before this check, so a 401 with no body returns null without
                // clearing the token.
                if (resp.code == 401) {
                    // Clearing the cache makes the next call re-read UserDao or mint again.
                    cachedToken = null   // drop stale token
                    return@use null
                }
                // Response envelope: { code, message, data }
                val typeToken = TypeToken.getParameterized(ApiResp::class.java, T::class.java)
                val env: ApiResp<T> = gson.fromJson(text, typeToken.type)
                // This is the envelope code, not the HTTP status. Any value but 200 yields null
                // even when data is present.
                if (env.code != 200) return@use null
                env.data
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "$path failed: ${e.message}")
            null
        }
    }

    /** Daily milestone slot; backend supplies rewards. */
    data class VideoMilestone(
        val id: Int,
        val requiredSeconds: Int,
        val rewardCoins: Int,
        val reached: Boolean,
        val claimed: Boolean,
    )

    /** Today's video task totals. */
    data class VideoTaskInfo(
        val watchedCount: Int,
        val watchedSecondsToday: Int,
        val dailyCapSeconds: Int,
        val autoRewardIntervalSec: Int,
        val autoRewardCoins: Int,
        val totalCoinsEarned: Int,
        val milestones: List<VideoMilestone> = emptyList(),
    )

    /** Server answer to a session start. */
    data class SessionStart(
        val sessionId: String,
        val heartbeatIntervalMs: Int,
    )

    /** Server answer to a heartbeat. */
    data class Heartbeat(
        val acceptedDeltaSec: Int,
        val watchedSecondsToday: Int,
        val coinsGranted: Int,
        val dailyTimeCapHit: Boolean,
    )

    /** Coroutine-style fetch. Returns null on any failure (caller decides). */
    suspend fun fetchVideoTaskInfo(): VideoTaskInfo? = withContext(Dispatchers.IO) {
        /**
         * Uses the same token, header and signing order as request, decoding
         * ApiResp<VideoTaskInfo>. No token gives null before any network call.
         */
        val token = ensureToken() ?: return@withContext null
        try {
            val path = "/api/v1/video/task/info"
            val builder = Request.Builder()
                .url(baseUrl() + path)
                .addHeader("Authorization", "Bearer $token")
                .addHeader("platform", "android")
                .addHeader("uid", uid())
            val sign = buildSparkSign(uid(), path)
            builder.addHeader("X-Spark-Timestamp", sign.ts)
                .addHeader("X-Spark-Nonce", sign.nonce)
                .addHeader("X-Spark-Signature", sign.signature)
                .get()
            client.newCall(builder.build()).execute().use { resp ->
                val text = resp.body?.string() ?: return@use null
                if (resp.code == 401) { cachedToken = null; return@use null }
                val typeToken = TypeToken.getParameterized(ApiResp::class.java, VideoTaskInfo::class.java)
                val env: ApiResp<VideoTaskInfo> = gson.fromJson(text, typeToken.type)
                if (env.code != 200) null else env.data
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "/api/v1/video/task/info failed: ${e.message}")
            null
        }
    }

    /** Open a session for [videoId]. Return null if backend rejects. */
    suspend fun startSession(videoId: String? = null): SessionStart? = withContext(Dispatchers.IO) {
        // A null videoId sends an empty map, which serializes to "{}".
        request<SessionStart>("/api/v1/video/task/session/start", "POST",
            if (videoId != null) mapOf("videoId" to videoId) else emptyMap())
    }

    /** Push [playbackSec] to the backend. Returns null on any failure. */
    suspend fun heartbeat(sessionId: String, playbackSec: Int): Heartbeat? = withContext(Dispatchers.IO) {
        request<Heartbeat>("/api/v1/video/task/session/heartbeat", "POST",
            mapOf("sessionId" to sessionId, "playbackSec" to playbackSec))
    }

    /** Spark wraps every response with { code, message, data }. */
    private data class ApiResp<T>(
        val code: Int,
        val message: String?,
        val data: T?,
    )
}
