/*
 * Decides whether the signed-in user belongs to an APM monitoring list by merging two uid sources:
 * a server-fetched list cached in CacheManager and an A/B config array from NorthStarABManager.
 * refreshFromRemote is the only writer of the server list; it fetches over HTTP at most once per
 * five minutes unless forced, then stores the list and a fetch timestamp. getCachedApmUids reads
 * the list back and keeps it in memoryUids. The request base URL comes from an override saved by
 * setMonitorBaseUrl, or else from HostV2. isCurrentUidMonitored only reads and never starts a
 * fetch.
 */
package com.tormeria.module.apm

import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.HostV2
import com.tormeria.common.network.interceptor.InterceptorUtil
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object ApmMonitorConfig {
    private const val TAG = "ApmMonitorConfig"

    private const val CACHE_BASE_URL_OVERRIDE = "apm_monitor_base_url"
    private const val CACHE_UIDS = "apm_monitor_uids_json"
    private const val CACHE_FETCH_AT = "apm_monitor_uids_fetch_at"
    /**
     * 5 * 60 * 1000 = 300,000 ms, so a non-forced refresh is refused within five minutes of the
     * last successful one.
     */
    private const val MIN_REFRESH_INTERVAL_MS = 5 * 60 * 1000L

    private const val APM_CLIENT_KEY = "YOUR_APM_CLIENT_KEY"

    private val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .addInterceptor(InterceptorUtil.loggerInterceptor)
            .build()
    }

    /**
     * Null means the cache has not been loaded yet. It is set only after a successful parse or a
     * save, so an empty or unparsable cache is read from storage again on every call.
     */
    @Volatile
    private var memoryUids: List<String>? = null

    /**
     * Set while a request is running and cleared in the finally block of refreshFromRemote.
     */
    private val refreshing = AtomicBoolean(false)
    private val mutex = Mutex()

    @JvmStatic
    fun setMonitorBaseUrl(url: String?) {
        // Null or blank input becomes an empty string, which clears the override so
        // getMonitorBaseUrl falls back to HostV2.
        val value = url?.trim().orEmpty()
        if (value.isEmpty()) {
            CacheManager.saveString(CACHE_BASE_URL_OVERRIDE, "")
        } else {
            CacheManager.saveString(
                CACHE_BASE_URL_OVERRIDE,
                value.trimEnd()
            )
        }
        LogUtils.i(TAG, "setMonitorBaseUrl=$value")
    }

    /**
     * May return an empty string, and refreshFromRemote then skips the fetch.
     */
    fun getMonitorBaseUrl(): String {
        val override = CacheManager.getString(CACHE_BASE_URL_OVERRIDE, "").trim()
        if (override.isNotEmpty()) {
            return override.trimEnd()
        }
        return HostV2.getApmHost().trim().trimEnd()
    }

    /**
     * Matching is by exact string, so the uid must have the same form as the normalized list
     * entries.
     */
    fun isCurrentUidMonitored(): Boolean {
        val uid = UserDao.getUid()
        if (uid.isNullOrEmpty()) {
            LogUtils.i(TAG, "skip empty uid")
            return false
        }
        val uids = getMonitorUids()
        if (uids.isEmpty()) {
            LogUtils.i(TAG, "monitor list empty")
            return false
        }
        val result = uids.contains(uid)
        LogUtils.i(TAG, "uid=$uid hit=$result listSize=${uids.size}")
        return result
    }

    fun getMonitorUids(): List<String> {
        // The linked set drops duplicates and keeps insertion order, cached server uids first:
        // cached [a, b] plus NorthStar [b, c] gives [a, b, c].
        val uids = linkedSetOf<String>()
        uids.addAll(getCachedApmUids())
        uids.addAll(getNorthStarUids())
        return uids.toList()
    }

    /**
     * Returns true only when the response parses with code 200 and the list is saved. Every skip
     * or failure returns false and leaves the earlier cache in place. It runs on IO because
     * execute() blocks.
     */
    suspend fun refreshFromRemote(force: Boolean = false): Boolean = withContext(Dispatchers.IO) {
        mutex.withLock {
            val baseUrl = getMonitorBaseUrl()
            if (baseUrl.isEmpty()) {
                LogUtils.i(TAG, "skip refresh: empty baseUrl")
                return@withContext false
            }
            val now = System.currentTimeMillis()
            val lastFetchAt = CacheManager.getLong(CACHE_FETCH_AT)
            // Example: lastFetchAt = 1,000,000 and now = 1,200,000 give a gap of 200,000, which is
            // under 300,000, so the refresh is skipped. A stored timestamp of zero or less skips
            // this check.
            if (!force && lastFetchAt > 0 && now - lastFetchAt < MIN_REFRESH_INTERVAL_MS) {
                LogUtils.i(TAG, "skip refresh: interval")
                return@withContext false
            }
            if (!refreshing.compareAndSet(false, true)) {
                LogUtils.i(TAG, "skip refresh: in flight")
                return@withContext false
            }
            try {
                val url = "$baseUrl/api/monitor-uids"
                LogUtils.i(TAG, "refresh url=$url")
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("X-APM-Client-Key", APM_CLIENT_KEY)
                    .build()
                // use closes the response on every exit. The body is read before the status check
                // so it can be logged on failure.
                httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        LogUtils.w(TAG, "refresh fail http=${response.code} body=$body")
                        return@withContext false
                    }
                    // A body that is not valid JSON throws here and is caught below, giving false.
                    val json = JSONObject(body)
                    val code = json.optInt("code", -1)
                    if (code != 200) {
                        LogUtils.w(TAG, "refresh fail code=$code msg=${json.optString("message")}")
                        return@withContext false
                    }
                    // A missing data object or uids array gives an empty list, which is still
                    // saved and clears the cached uids.
                    val data = json.optJSONObject("data") ?: JSONObject()
                    val uids = data.optJSONArray("uids") ?: JSONArray()
                    val list = ArrayList<String>(uids.length())
                    for (i in 0 until uids.length()) {
                        val value = uids.opt(i)
                        val uid = when (value) {
                            null -> ""
                            is String -> value.trim()
                            is Number -> value.toLong().toString()
                            else -> value.toString().trim()
                        }
                        if (uid.isNotEmpty()) list.add(uid)
                    }
                    saveCachedApmUids(list)
                    // The timestamp is written only on success, so a failed attempt does not start
                    // the five-minute interval.
                    CacheManager.saveLong(CACHE_FETCH_AT, System.currentTimeMillis())
                    LogUtils.i(TAG, "refresh ok size=${list.size}")
                    true
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "refresh error", e)
                false
            } finally {
                // Runs on every path, including the early returns inside use, so a later call is
                // never blocked by a stale flag.
                refreshing.set(false)
            }
        }
    }

    private fun getCachedApmUids(): List<String> {
        memoryUids?.let { return it }
        val raw = CacheManager.getString(CACHE_UIDS, "")
        if (raw.isEmpty()) {
            return emptyList()
        }
        return try {
            val array = JSONArray(raw)
            val list = ArrayList<String>(array.length())
            for (i in 0 until array.length()) {
                val value = array.optString(i).trim()
                if (value.isNotEmpty()) {
                    list.add(value)
                }
            }
            memoryUids = list
            list
        } catch (e: Exception) {
            LogUtils.e(TAG, "parse cache error", e)
            emptyList()
        }
    }

    /**
     * Updates both storage and memoryUids, so the next read sees the new list without parsing
     * again.
     */
    private fun saveCachedApmUids(uids: List<String>) {
        val array = JSONArray()
        uids.forEach { array.put(it) }
        CacheManager.saveString(CACHE_UIDS, array.toString())
        memoryUids = uids.toList()
    }

    /**
     * Missing config gives the empty default array. Entries are normalized the same way as the
     * remote response.
     */
    private fun getNorthStarUids(): List<String> {
        val array = NorthStarABManager.getABTestJSONArray(
            "superAppServiceConfig/apmMonitorUids",
            JSONArray()
        )
        val list = ArrayList<String>(array.length())
        for (i in 0 until array.length()) {
            val value = array.opt(i)
            val uid = when (value) {
                null -> ""
                is String -> value.trim()
                is Number -> value.toLong().toString()
                else -> value.toString().trim()
            }
            if (uid.isNotEmpty()) list.add(uid)
        }
        return list
    }
}
