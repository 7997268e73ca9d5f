/*
 * Supplies the first page of live-cut clips, either from a bundled JSON asset or from the video
 * feed API, depending on useMock. In mock mode the asset is parsed into items that carry fixed
 * cart and purchase texts, and a single hard-coded sample is returned when parsing yields nothing.
 * In network mode the feed response is filtered, converted and de-duplicated. Any failure produces
 * an empty list instead of an exception.
 */
package com.tormeria.feature.wkvideo.livecut.data

import com.tormeria.common.base.BaseApplication
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.feature.wkvideo.livecut.model.LiveCutItem
import com.tormeria.feature.wkvideo.livecut.model.toLiveCutItem
import org.json.JSONArray

class LiveCutRepository {
    /**
     * Opened from the app's assets through the application context; a missing or unreadable file
     * makes the asset loader return an empty list.
     */
    private val mockAssetPath = "livecut/business_wakeup_sit_item_set_2000190803.json"
    /**
     * Used as buyPath for every mock item, in place of the internal link that toLiveCutItem would
     * build.
     */
    private val mockBuyPath = "https://haohuo.jinritemai.com/ecommerce/trade/detail/index.html?id=3809806214100025773&origin_type=604"
    /**
     * Cart heading and subtitle given to every mock item, while network items keep LiveCutItem's
     * empty defaults.
     */
    private val mockCartTitle = "加了燕窝跟银耳的燕麦片，一冲一泡就能喝！暖乎乎额超舒服"
    private val mockCartSubtitle = "预计后天送达 | 评价2122"

    /**
     * Public and mutable, and true by default, so loadFirstPage never calls the network until a
     * caller sets it to false before loading.
     */
    var useMock: Boolean = true

    /**
     * Never throws for a failed load, so callers get an empty list and cannot tell an empty feed
     * from an error.
     */
    suspend fun loadFirstPage(): List<LiveCutItem> {
        if (useMock) {
            return loadMockData()
        }
        // runCatching wraps both the request and the mapping, so an exception from either one ends
        // as an empty list.
        return runCatching {
            val response = RetrofitManager.getInstance().apiVideo.getHomePageFeedDetails()
            // An unsuccessful response is treated like an empty feed rather than reported.
            if (!response.isSuccess) {
                emptyList()
            } else {
                mapToLiveCutList(response.data)
            }
        }.getOrDefault(emptyList())
    }

    // Falls back to a single built-in sample when the asset yields no items.
    private fun loadMockData(): List<LiveCutItem> {
        val assetItems = loadMockDataFromAsset()
        if (assetItems.isNotEmpty()) return assetItems

        // toLiveCutItem gives the internal buy link and blank cart texts, so copy swaps in the
        // mock values to match the items built from the asset.
        return listOf(
            VideoEntity(
                "7546882479853030675",
                "没想到现在连垃圾袋都做得这么好了 这一定得入一个 #垃圾袋 #种草 #夏季必备 #带货达人 #抖音推荐好物",
                "",
                49,
                1,
                null,
                441,
                "7546882479853030675",
                "https://aweme.snssdk.com/aweme/v1/playwm/?video_id=v0d00fg10000d2tuiinog65qau6vs8fg&ratio=720p&line=0",
                1725840000000L,
                "示例创作者",
                "",
                "demo_creator",
                "https://p3-sign.douyinpic.com/tos-cn-i-dy/fc563ebea2af47b894629aa80d6dd2bc~tplv-dy-resize-walign-adapt-aq:540:q75.webp?lk3s=138a59ce&x-expires=1776157200&x-signature=e7xFGZpH1%2Fb9FCZHW%2F7nLWDpyC0%3D&from=327834062&s=PackSourceEnum_DOUYIN_REFLOW&se=false&sc=cover&biz_tag=aweme_video&l=202603311751225514524177A221CAF42A",
                540,
                960,
                null,
                null,
                null,
                null,
                null,
                "9999",
                null,
                null,
                false,
                false,
                1239,
                false,
                336,
                null,
                null,
                "public",
                897,
                false,
                null,
                null,
                null,
                0
            ).toLiveCutItem().copy(
                buyPath = mockBuyPath,
                cartTitle = mockCartTitle,
                cartSubtitle = mockCartSubtitle
            )
        )
    }

    /**
     * Returns items in file order. A missing context, a missing asset or bad JSON all yield an
     * empty list, which makes loadMockData fall back to its built-in sample.
     */
    private fun loadMockDataFromAsset(): List<LiveCutItem> {
        return runCatching {
            // Because runCatching is inline, this return leaves loadMockDataFromAsset itself, not
            // only the lambda.
            val context = BaseApplication.getContext() ?: return emptyList()
            // use closes the reader even when reading fails, and the whole asset is read into
            // memory before parsing.
            val raw = context.assets.open(mockAssetPath).bufferedReader().use { it.readText() }
            val jsonArray = JSONArray(raw)
            val list = ArrayList<LiveCutItem>(jsonArray.length())
            for (index in 0 until jsonArray.length()) {
                // Entries that are not JSON objects are skipped instead of failing the whole file.
                val item = jsonArray.optJSONObject(index) ?: continue
                val itemId = item.optString("itemid")
                val videoUrl = item.optString("url")
                val title = item.optString("title")
                // optString returns an empty string for an absent key, so an entry without itemid
                // or url is dropped, while a missing title is kept as blank.
                if (itemId.isBlank() || videoUrl.isBlank()) continue
                // Placeholder entity with zero counts and null extras, kept as sourceVideo; itemid
                // is passed in two positions, as in the built-in sample.
                val entity = VideoEntity(
                    itemId,
                    title,
                    "",
                    0,
                    1,
                    null,
                    0,
                    itemId,
                    videoUrl,
                    0L,
                    item.optString("publisherName"),
                    "",
                    item.optString("publisherid"),
                    "",
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "9999",
                    null,
                    null,
                    false,
                    false,
                    0,
                    false,
                    0,
                    null,
                    null,
                    "public",
                    0,
                    false,
                    null,
                    null,
                    null,
                    0
                )
                // Built directly rather than through toLiveCutItem, so coverUrl stays empty and
                // clipId is the raw itemid.
                list.add(
                    LiveCutItem(
                        clipId = itemId,
                        title = title,
                        videoUrl = videoUrl,
                        coverUrl = "",
                        buyPath = mockBuyPath,
                        sourceVideo = entity,
                        cartTitle = mockCartTitle,
                        cartSubtitle = mockCartSubtitle
                    )
                )
            }
            list
        }.getOrDefault(emptyList())
    }

    /**
     * Keeps only entities that have both a video URL and a cover image, then drops repeated
     * clipIds and keeps the first, so clipIds a, a, b give a, b.
     */
    private fun mapToLiveCutList(list: List<VideoEntity>): List<LiveCutItem> {
        return list
            .asSequence()
            .filter { !it.categoryUrl.isNullOrBlank() && !it.imageUrl.isNullOrBlank() }
            .map { it.toLiveCutItem() }
            .distinctBy { it.clipId }
            .toList()
    }
}
