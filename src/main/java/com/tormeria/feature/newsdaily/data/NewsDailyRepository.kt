/*
 * Keeps daily news episodes in memory in front of NewsDailyApi and judges freshness by the
 * calendar day in Asia/Shanghai time. It holds the latest episode, the summary list and a per-date
 * episode map. Every episode returned by a fetch or claim passes through putEpisode, which fills
 * the map and may replace the latest. Only fetchLatest runs under the mutex, so a caller waiting
 * on it can reuse the result the previous caller stored.
 */
package com.tormeria.feature.newsdaily.data

import com.tormeria.feature.newsdaily.model.ClaimRequest
import com.tormeria.feature.newsdaily.model.NewsEpisode
import com.tormeria.feature.newsdaily.model.NewsEpisodeSummary
import com.tormeria.feature.newsdaily.network.NewsDailyApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** 内存缓存 + API */
object NewsDailyRepository {
    private val mutex = Mutex()

    @Volatile
    private var cachedLatest: NewsEpisode? = null

    @Volatile
    private var latestFetchedOnCalendarDay: String? = null // Asia/Shanghai yyyy-MM-dd

    @Volatile
    private var listCache: List<NewsEpisodeSummary>? = null
    @Volatile
    private var listFetchedOnCalendarDay: String? = null

    /** 已取过的期次，按 date 索引，最多保留 14 条 */
    private val episodeByDate = LinkedHashMap<String, NewsEpisode>()

    /**
     * The fixed zone makes the day roll over at Shanghai midnight whatever the device zone is.
     */
    private val dayFmt = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    }

    private fun todayDate(): String = dayFmt.format(Date())

    /**
     * Stale when nothing is cached, when the cached episode has no audio, or when the last
     * fetchLatest ran on an earlier day. Only fetchLatest sets that day, so an episode stored by
     * other calls still reads as stale.
     */
    fun isLatestCacheStale(): Boolean {
        val ep = cachedLatest ?: return true
        if (ep.audioUrl.isNullOrBlank()) return true
        return latestFetchedOnCalendarDay != todayDate()
    }

    fun peekLatest(): NewsEpisode? = cachedLatest

    fun peekList(): List<NewsEpisodeSummary> = listCache ?: emptyList()

    /** 缓存里该 date 的期次。 */
    fun peekEpisode(date: String): NewsEpisode? {
        // The date map is checked first; the latest episode is used only if its date matches
        // exactly.
        return episodeByDate[date] ?: cachedLatest?.takeIf { it.date == date }
    }

    /**
     * 列表接口缺 content；已在内存里拉过的同 date 换成缓存中的 [NewsEpisode]。
     */
    fun summariesToEpisodes(list: List<NewsEpisodeSummary>): List<NewsEpisode> {
        return list.map { s -> peekEpisode(s.date) ?: s.toEpisode() }
    }

    private fun NewsEpisodeSummary.toEpisode() = NewsEpisode(
        episodeId = episodeId,
        date = date,
        title = title,
        summary = summary,
        durationMs = durationMs,
        audioUrl = audioUrl,
    )

    fun putEpisode(ep: NewsEpisode) {
        if (ep.date.isNotBlank()) {
            episodeByDate[ep.date] = ep
            // Insertion order decides eviction, so storing a 15th distinct date drops the earliest
            // inserted one. Overwriting a date keeps its old position.
            while (episodeByDate.size > 14) {
                val first = episodeByDate.keys.firstOrNull() ?: break
                episodeByDate.remove(first)
            }
        }
        val cur = cachedLatest
        // For zero-padded yyyy-MM-dd strings, string order is date order. An equal date also
        // replaces the cached episode.
        if (cur == null || ep.date >= cur.date) {
            cachedLatest = ep
        }
    }

    suspend fun fetchLatest(force: Boolean = false): NewsEpisode = mutex.withLock {
        if (!force && !isLatestCacheStale() && cachedLatest?.audioUrl.isNullOrBlank().not()) {
            return@withLock cachedLatest!!
        }
        val res = NewsDailyApi.service.latest()
        putEpisode(res)
        latestFetchedOnCalendarDay = todayDate()
        res
    }

    suspend fun fetchEpisode(date: String, force: Boolean = false): NewsEpisode {
        if (!force) {
            // A cached episode without audio is refetched.
            peekEpisode(date)?.takeIf { !it.audioUrl.isNullOrBlank() }?.let { return it }
        }
        return NewsDailyApi.service.episode(date).also { putEpisode(it) }
    }

    suspend fun fetchList(days: Int = 7, force: Boolean = false): List<NewsEpisodeSummary> {
        val cal = todayDate()
        if (!force && listCache != null && listFetchedOnCalendarDay == cal) {
            return listCache!!
        }
        // A null item list is cached as empty and counts as fetched for today.
        val items = NewsDailyApi.service.list(days).items ?: emptyList()
        listCache = items
        listFetchedOnCalendarDay = todayDate()
        return items
    }

    suspend fun claimAsync(date: String? = null): NewsEpisode? {
        return try {
            val ep = NewsDailyApi.service.claim(ClaimRequest(date = date?.takeIf { it.isNotBlank() }))
            putEpisode(ep)
            ep
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * A failed request reads as not subscribed, but subscribe and unsubscribe let their errors
     * propagate.
     */
    suspend fun isSubscribed(): Boolean = runCatching { NewsDailyApi.service.getSubscribe().subscribed }.getOrElse { false }

    suspend fun subscribe(): Boolean = NewsDailyApi.service.subscribe(NewsDailyApi.emptyBody).subscribed

    suspend fun unsubscribe(): Boolean = NewsDailyApi.service.unsubscribe(NewsDailyApi.emptyBody).subscribed
}
