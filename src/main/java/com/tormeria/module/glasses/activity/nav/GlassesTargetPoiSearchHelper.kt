/*
 * Turns a spoken or typed destination phrase into one point of interest using the Baidu POI
 * search. search() strips navigation prefixes, punctuation and alias numbers, then runs either a
 * city-wide keyword search or, when a location is known and the phrase asks for something nearby
 * or is just a category, a 10 km nearby search. Results arrive asynchronously in a listener
 * installed on the shared PoiSearch instance. That listener picks one POI by name match or by
 * distance and reports it through Callback. An empty or unusable nearby result is retried once
 * before onFail, and destroy() releases the searcher.
 */
package com.tormeria.module.glasses.activity.nav

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.work.NaviSearchBean
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class GlassesTargetPoiSearchHelper {

    /**
     * Each search ends in onSuccess or onFail, called either from the POI listener or directly
     * when the target reduces to nothing.
     */
    interface Callback {
        fun onSuccess(poi: NaviSearchBean)
        fun onFail()
    }

    /**
     * One SDK searcher is reused by every search call, and search replaces its listener each time,
     * so results reach the callback of the latest call.
     */
    private val poiSearch: PoiSearch = PoiSearch.newInstance()

    /**
     * These phrases mark a nearby request: any substring match switches to nearby mode when a
     * location is available.
     */
    private val nearList = listOf("附近", "最近", "周边", "离我近", "离我最近")
    /**
     * Only the first matching prefix, in list order, is removed, and only from the start of the
     * target.
     */
    private val navigationIntentPrefixes = listOf(
        "我要导航到",
        "我要导航去",
        "帮我导航到",
        "帮我导航去",
        "导航到",
        "导航去",
        "带我去",
        "我要去",
        "要去",
        "前往",
        "去",
        "到"
    )
    /**
     * A target equal to one of these is treated as a bare category and searched nearby, while a
     * target that merely contains one uses it to filter results in selectPoi.
     */
    private val categoryKeywords = listOf(
        "地铁站",
        "加油站",
        "充电站",
        "停车场",
        "公交站",
        "医院",
        "药店",
        "厕所",
        "洗手间",
        "卫生间",
        "银行",
        "酒店",
        "餐厅",
        "饭店",
        "便利店",
        "超市"
    )

    fun search(
        target: String,
        city: String,
        currentLatLng: LatLng?,
        callback: Callback
    ) {
        // Example: "导航到附近的加油站" loses its prefix to become "附近的加油站". It has nearby intent, no exact
        // category and requested category "加油站", and poiKeyword and poiName both become "加油站", so
        // with a location a nearby search for that keyword runs.
        val normalizedTarget = normalizeDestinationTarget(target)
        val hasNearbyIntent = hasNearbyIntent(normalizedTarget)
        val categoryKeyword = getCategoryKeyword(normalizedTarget)
        val requestedCategoryKeyword = getContainedCategoryKeyword(normalizedTarget)
        val poiKeyword = categoryKeyword ?: getPoiSearchKeyword(normalizedTarget)
        // With nearby intent, the name to match is the cleaned keyword; otherwise it is the full
        // normalized target, falling back to the keyword when that is empty.
        val poiName = if (hasNearbyIntent) poiKeyword else normalizedTarget.ifEmpty { poiKeyword }
        // Nearby search needs a location, so without one even nearby phrases fall back to a city
        // search.
        val useNearbySearch = currentLatLng != null && (hasNearbyIntent || categoryKeyword != null)
        val nearbyLatLng = if (useNearbySearch) currentLatLng else null
        val isNearbySearch = nearbyLatLng != null
        val nearbyReason = when {
            hasNearbyIntent -> "nearbyIntent"
            categoryKeyword != null -> "categoryKeyword"
            else -> "city"
        }
        // Captured by the listener so the nearby request is reissued at most once per call.
        var nearbyRetryCount = 0

        // Happens when the target is only spaces or the stripped punctuation, because every
        // derived string is then empty.
        if (poiName.isEmpty() && poiKeyword.isEmpty()) {
            callback.onFail()
            return
        }

        // City searches send the full destination name, while nearby searches send the keyword
        // with nearby words removed.
        val keywordForSearch = if (useNearbySearch) poiKeyword else poiName

        LogUtils.i(
            TAG,
            "search keyword=$keywordForSearch, city=$city, " +
                    "hasNearbyIntent=$hasNearbyIntent, categoryKeyword=$categoryKeyword, " +
                    "requestedCategoryKeyword=$requestedCategoryKeyword, nearbyReason=$nearbyReason, " +
                    "nearbyRetryCount=$nearbyRetryCount, location=$currentLatLng"
        )

        // The listener must be installed before the request below is issued, since the SDK
        // delivers the result to it asynchronously.
        poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                if (poiResult == null || CollectionUtils.isEmpty(poiResult.allPoi)) {
                    // A first empty nearby result repeats the same nearby request once; a second
                    // empty result, or any empty city result, ends in onFail.
                    if (isNearbySearch && nearbyRetryCount == 0) {
                        nearbyRetryCount++
                        LogUtils.i(
                            TAG,
                            "search nearby empty, retry, nearbyReason=$nearbyReason, nearbyRetryCount=$nearbyRetryCount"
                        )
                        searchNearby(poiKeyword, nearbyLatLng!!)
                    } else {
                        LogUtils.i(
                            TAG,
                            "${if (isNearbySearch) "search nearby empty, fail" else "search allPoi is empty"}, " +
                                    "nearbyReason=$nearbyReason, nearbyRetryCount=$nearbyRetryCount"
                        )
                        callback.onFail()
                    }
                    return
                }

                // Only nearby searches pass a location, so city results are chosen by name and
                // nearby results by distance.
                val poiInfo = selectPoi(
                    poiResult = poiResult,
                    currentLatLng = nearbyLatLng,
                    destinationName = poiName,
                    requestedCategoryKeyword = requestedCategoryKeyword
                )
                val location = poiInfo.location

                // selectPoi can return a POI without coordinates (for nearby searches, only when
                // no candidate has any), and this goes through the same single retry as an empty
                // result.
                if (location == null) {
                    if (isNearbySearch && nearbyRetryCount == 0) {
                        nearbyRetryCount++
                        LogUtils.i(
                            TAG,
                            "search nearby location is null, retry, nearbyReason=$nearbyReason, nearbyRetryCount=$nearbyRetryCount"
                        )
                        searchNearby(poiKeyword, nearbyLatLng!!)
                    } else {
                        LogUtils.i(
                            TAG,
                            "search location is null, nearbyReason=$nearbyReason, nearbyRetryCount=$nearbyRetryCount"
                        )
                        callback.onFail()
                    }
                    return
                }

                LogUtils.i(
                    TAG,
                    "search success name=${poiInfo.name}, address=${poiInfo.address}, " +
                            "nearbyReason=$nearbyReason, nearbyRetryCount=$nearbyRetryCount, location=${poiInfo.location}"
                )

                // Missing name, address or uid become empty strings; location is already known to
                // be non-null here.
                callback.onSuccess(
                    NaviSearchBean(
                        location,
                        poiInfo.name ?: "",
                        poiInfo.address ?: "",
                        poiInfo.uid ?: ""
                    )
                )
            }

            // Detail and indoor results are never requested by this helper, so these bodies are
            // empty.
            override fun onGetPoiDetailResult(p0: PoiDetailResult?) {}
            override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {}
            override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {}
        })

        if (!useNearbySearch) {
            searchInCity(city, keywordForSearch)
            return
        }

        // Always non-null here because useNearbySearch requires a location; the check lets the
        // compiler smart-cast.
        if (nearbyLatLng == null) return
        searchNearby(poiKeyword, nearbyLatLng)
    }

    fun destroy() {
        poiSearch.destroy()
    }

    private fun searchInCity(city: String, keyword: String) {
        LogUtils.i(TAG, "searchInCity keyword=$keyword, city=$city")
        // cityLimit(false) lets results come from outside the given city, and only the first page
        // is requested.
        poiSearch.searchInCity(
            PoiCitySearchOption()
                .city(city)
                .cityLimit(false)
                .keyword(keyword)
                .pageNum(0)
        )
    }

    private fun searchNearby(keyword: String, currentLatLng: LatLng) {
        LogUtils.i(TAG, "searchNearby keyword=$keyword, location=$currentLatLng")
        // The radius is 10000 m, and only the first page of at most 10 results is requested.
        poiSearch.searchNearby(
            PoiNearbySearchOption()
                .keyword(keyword)
                .radius(10000)
                .location(currentLatLng)
                .pageNum(0)
                .pageCapacity(10)
        )
    }

    /**
     * Removes surrounding whitespace, every space, full- and half-width commas and the ideographic
     * full stop, so spoken phrases compare as plain strings.
     */
    private fun normalizeTarget(target: String): String {
        val trim = target.trim()
        if (trim.isEmpty()) return trim
        return trim
            .replace(" ", "")
            .replace("，", "")
            .replace(",", "")
            .replace("。", "")
    }

    /**
     * Called by search and again by the keyword and category helpers on already-normalized input,
     * so a second leading prefix can also be stripped there.
     */
    private fun normalizeDestinationTarget(target: String): String {
        val normalizedTarget = normalizeTarget(target)
        val destinationName = navigationIntentPrefixes
            .firstOrNull { normalizedTarget.startsWith(it) }
            ?.let { normalizedTarget.removePrefix(it) }
            ?: normalizedTarget

        return normalizeCategoryDestinationName(destinationName)
    }

    // Drops trailing alias numbers before a category keyword, e.g. "<name>2<category>" -> "<name><category>".
    private fun normalizeCategoryDestinationName(target: String): String {
        val categoryKeyword = getContainedCategoryKeyword(target)
        if (categoryKeyword == null || !target.endsWith(categoryKeyword) || target == categoryKeyword) {
            return target
        }

        // If the prefix is only numerals, aliasSuffix is the whole prefix and the target is kept,
        // e.g. "2<category>" stays unchanged.
        val prefix = target.removeSuffix(categoryKeyword)
        val pureAliasPrefix = prefix
            .takeLastWhile { isPoiAliasNumber(it) }
            .let { aliasSuffix ->
                if (aliasSuffix.isNotEmpty() && aliasSuffix.length < prefix.length) {
                    prefix.dropLast(aliasSuffix.length)
                } else {
                    ""
                }
            }

        if (pureAliasPrefix.isEmpty()) return target
        if (pureAliasPrefix == prefix) return target
        return pureAliasPrefix + categoryKeyword
    }

    /**
     * Nearby words are removed longest first so a trailing 的 is not left behind; if nothing
     * remains, as for "附近", the unchanged target is returned.
     */
    private fun getPoiSearchKeyword(target: String): String {
        val normalizedTarget = normalizeDestinationTarget(target)
        if (normalizedTarget.isEmpty()) return normalizedTarget

        val matchedNearWord = nearList.firstOrNull { normalizedTarget.contains(it) }
        if (matchedNearWord == null) return normalizedTarget

        return normalizedTarget
            .replace("离我最近的", "")
            .replace("离我最近", "")
            .replace("最近的", "")
            .replace("最近", "")
            .replace("附近的", "")
            .replace("附近", "")
            .replace("周边的", "")
            .replace("周边", "")
            .let { cleanKeyword ->
                cleanKeyword.ifEmpty { normalizedTarget }
            }
    }

    private fun getCategoryKeyword(target: String): String? {
        val normalizedTarget = normalizeDestinationTarget(target)
        // Exact match only: "<category>" returns it, while "<name><category>" returns null.
        return categoryKeywords.firstOrNull { it == normalizedTarget }
    }

    private fun getContainedCategoryKeyword(target: String): String? {
        val normalizedTarget = normalizeTarget(target)
        // Skips prefix stripping and returns the first listed category found anywhere in the
        // target.
        return categoryKeywords.firstOrNull { normalizedTarget.contains(it) }
    }

    private fun hasNearbyIntent(target: String): Boolean {
        return nearList.any { target.contains(it) }
    }

    private fun selectPoi(
        poiResult: PoiResult,
        currentLatLng: LatLng?,
        destinationName: String,
        requestedCategoryKeyword: String?
    ): PoiInfo {
        // In nearby mode, POIs whose name contains the requested category are preferred, otherwise
        // all POIs are used. The closest one with coordinates is returned, or the first candidate
        // if none has coordinates.
        if (currentLatLng != null) {
            val candidates = if (requestedCategoryKeyword != null) {
                poiResult.allPoi.filter { it.name?.contains(requestedCategoryKeyword) == true }
                    .ifEmpty { poiResult.allPoi }
            } else {
                poiResult.allPoi
            }

            return candidates
                .mapNotNull { poiInfo ->
                    poiInfo.location?.let { poiInfo to it }
                }
                .minByOrNull { (_, location) ->
                    distanceBetween(currentLatLng, location)
                }
                ?.first
                ?: candidates[0]
        }

        // In city mode the choice falls through an exact name, a name containing the destination,
        // a name containing the category, then the first result; the caller has already ensured
        // allPoi is non-empty.
        return poiResult.allPoi.firstOrNull { it.name == destinationName }
            ?: poiResult.allPoi.firstOrNull { it.name?.contains(destinationName) == true }
            ?: requestedCategoryKeyword?.let { keyword ->
                poiResult.allPoi.firstOrNull { it.name?.contains(keyword) == true }
            }
            ?: poiResult.allPoi[0]
    }

    private fun isPoiAliasNumber(char: Char): Boolean {
        // Accepts ASCII digits and the Chinese numerals for zero to nine.
        return char in '0'..'9' || char in listOf('零', '一', '二', '三', '四', '五', '六', '七', '八', '九')
    }

    // Haversine distance in meters.
    private fun distanceBetween(start: LatLng, end: LatLng): Double {
        // Example: two points one degree of latitude apart on one meridian give an angle of π/180,
        // about 111195 m.
        val earthRadius = 6371000.0
        val startLat = Math.toRadians(start.latitude)
        val endLat = Math.toRadians(end.latitude)
        val latDiff = Math.toRadians(end.latitude - start.latitude)
        val lngDiff = Math.toRadians(end.longitude - start.longitude)
        val h = sin(latDiff / 2) * sin(latDiff / 2) +
                cos(startLat) * cos(endLat) * sin(lngDiff / 2) * sin(lngDiff / 2)
        val angle = 2 * atan2(sqrt(h), sqrt(1 - h))
        return earthRadius * angle
    }

    companion object {
        private const val TAG = "GlassesTargetPoiSearchHelper"
    }
}
