/*
 * Fetches the remote game manifest over HTTP and turns it into an ordered map of entries keyed by
 * game id. fetch builds a cache-busting URL and opens a GET with either the fast or the slow
 * timeout. It rejects non-2xx responses and reads the body through readUpTo, which is capped at
 * MAX_BYTES, then hands the text to parse. Any failure on that path yields null. parse walks the
 * "games" array, skipping elements that are not objects or that lack an id, a positive version, a
 * url or a sha256.
 */
package com.tormeria.howear.game.offline

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tormeria.common.log.LogUtils
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 拉取线上 manifest 并解析为 id -> Entry 映射。
 */
object GameManifest {

    private const val TAG = "GameManifest"
    /** 256KiB 安全上限(防误拉错文件/大响应)。 */
    private const val MAX_BYTES = 256 * 1024
    private const val TIMEOUT_FAST = 3_000
    private const val TIMEOUT_SLOW = 10_000

    /** 一条 manifest 项; version/url/sha256 缺失的项直接丢弃不返回。 */
    data class Entry(
        val id: String,
        val version: Int,
        val url: String,
        val sha256: String,
        val size: Long,
    )

    /**
     * 拉取并解析 manifest,返回 id->Entry 映射;网络/解析失败返回 null。
     * @param fast true=快超时(3s);false=慢超时(10s)
     */
    fun fetch(fast: Boolean): Map<String, Entry>? {
        /**
         * The millisecond timestamp makes every request URL unique, so together with the no-cache
         * header an intermediate cache cannot serve an old manifest.
         */
        val endpoint = GameOfflineConfig.MANIFEST_URL + "?t=" + System.currentTimeMillis()
        return try {
            val conn = URL(endpoint).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = if (fast) TIMEOUT_FAST else TIMEOUT_SLOW
            conn.readTimeout = if (fast) TIMEOUT_FAST else TIMEOUT_SLOW
            conn.instanceFollowRedirects = true
            conn.setRequestProperty("Cache-Control", "no-cache")
            try {
                val code = conn.responseCode
                // Redirects are followed before this point, so the code is the final response's
                // status; anything outside 2xx returns null without reading a body.
                if (code !in 200..299) {
                    LogUtils.e(TAG, "fetch http $code")
                    return null
                }
                val text = conn.inputStream.use { it.readUpTo(MAX_BYTES) } ?: return null
                parse(text).also { if (it == null) LogUtils.e(TAG, "") }
            } finally {
                // disconnect sits in finally, so it also runs on the early returns inside this
                // try.
                conn.disconnect()
            }
        } catch (e: Exception) {
            // Any exception, such as a malformed URL, a timeout or an IO error, is logged and
            // turned into null, so callers only see a map or null.
            LogUtils.e(TAG, "fetch fail: ${e.message}")
            null
        }
    }

    /** 至多读 [limit] 字节,防超大响应;超限返回 null。 */
    private fun InputStream.readUpTo(limit: Int): String? {
        val buf = ByteArray(limit)
        var total = 0
        while (total < limit) {
            // read may return fewer bytes than asked, so the loop keeps filling the buffer until
            // end of stream (-1) or until it is full.
            val read = read(buf, total, limit - total)
            if (read < 0) break
            total += read
        }
        if (total <= 0) return null
        // Reads never ask for more than limit - total, so total can reach limit only exactly; a
        // body of exactly 262144 bytes is rejected too, since it looks the same as a longer one.
        if (total >= limit) {
            // 写满上限恰好读满 → 大概率被截断,宁可丢弃也不解析半截 JSON
            LogUtils.e(TAG, "manifest 超过 ${limit}B，疑似拿错文件")
            return null
        }
        return String(buf, 0, total)
    }

    /**
     * Returns null only when the text is not a JSON object or "games" is absent or not an array;
     * an empty array gives an empty map.
     */
    internal fun parse(text: String): Map<String, Entry>? {
        val games = try {
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("games")
        } catch (e: Exception) {
            return null
        } ?: return null
        // LinkedHashMap keeps manifest order; a repeated id replaces the earlier entry's value but
        // keeps its first position.
        val map = LinkedHashMap<String, Entry>()
        for (el in games) {
            val g = runCatching { el.asJsonObject }.getOrNull() ?: continue
            val id = g.str("") ?: continue
            // A missing or unreadable version becomes -1 and is rejected by the check below; size
            // is optional and defaults to 0.
            val version = g.int("version") ?: -1
            val url = g.str("url") ?: ""
            val sha = g.str("sha256")?.lowercase() ?: ""
            val size = g.long("size") ?: 0L
            // 缺 version/url/sha256 → 丢弃
            if (version <= 0 || url.isEmpty() || sha.isEmpty()) continue
            map[id] = Entry(id, version, url, sha, size)
        }
        return map
    }

    /**
     * Each reader wraps the Gson conversion in runCatching, so a wrong-typed value or an explicit
     * JSON null becomes null instead of throwing; str also maps "" to null.
     */
    private fun JsonObject.str(k: String): String? =
        runCatching { get(k)?.asString?.takeIf { it.isNotEmpty() } }.getOrNull()

    private fun JsonObject.int(k: String): Int? = runCatching { get(k)?.asInt }.getOrNull()
    private fun JsonObject.long(k: String): Long? = runCatching { get(k)?.asLong }.getOrNull()
}
