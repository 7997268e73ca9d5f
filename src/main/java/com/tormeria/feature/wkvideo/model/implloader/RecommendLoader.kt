/*
 * Loads the recommended-video feed: both methods send two cached strings to the video API, drop
 * items listed in cached de-duplication lists, and request again when fewer than three remain.
 * pullUpLoad replaces videoList and may reset the category list, loadMore appends, and each then
 * posts loadCallback on the main thread.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.api.toStringPart
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推荐视频数据加载 [com.tormeria.feature.wkvideo.model.VideoLoader]
 */
class RecommendLoader : VideoLoader() {
    override suspend fun pullUpLoad() {
        // Cleared only once a successful result arrives, so a failed or thrown request keeps the
        // current list.
        try {
            val sessionC1Req =
                CacheManager.getString("session_c1_req")
            val recentShow =
                CacheManager.getString("recent_show")
            val result = RetrofitManager.getInstance().apiVideo.getVideo(
                sessionC1Req.toStringPart(), recentShow.toStringPart()
            )
            // A var because it may be swapped for an empty list below; a missing or non-list value
            // casts to null, which the filter treats as nothing to exclude.
            var categoryIdList =
                CacheManager.getData("video_de_duplication_category_id", ArrayList::class.java)
                        as? List<String>
            val pushIdList =
                CacheManager.getData("video_de_duplication_push_id", ArrayList::class.java)
                    as? List<String>
            if (result.isSuccess()) {
                // An item is dropped if its itemId is in the category list or its categoryPushId
                // is in the push list; a null data list throws and is caught below.
                val filterData = result.data!!.filter {
                    !((categoryIdList?.contains(it.itemId) == true || pushIdList?.contains(it.categoryPushId) == true))
                }
                // With 2 of 10 items left, the request runs again; the nested call posts the
                // callback itself, so returning here avoids a second one.
                if (filterData.size < 3) {
                    pullUpLoad()
                    return
                }
                videoList.clear()
                videoList.addAll(filterData)
            }
            // Runs whether or not the request succeeded: at 100 or more stored ids the list is
            // replaced by an empty one and saved.
            if (!categoryIdList.isNullOrEmpty() && categoryIdList.size >= 100 ) {
                categoryIdList = ArrayList<String>()
                CacheManager.saveData("video_de_duplication_category_id", categoryIdList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached after success, failure or a caught exception; arguments 0 and 0 mark a refresh,
        // against loadMore's 0 and 1.
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 0)
        }
    }

    override suspend fun loadMore() {
        try {
            val sessionC1Req =
                CacheManager.getString("session_c1_req")
            val recentShow =
                CacheManager.getString("recent_show")
            val result = RetrofitManager.getInstance().apiVideo.getVideo(
                sessionC1Req.toStringPart(), recentShow.toStringPart()
            )
            val categoryIdList =
                CacheManager.getData("video_de_duplication_category_id", ArrayList::class.java)
                        as? List<String>
            val pushIdList =
                CacheManager.getData("video_de_duplication_push_id", ArrayList::class.java)
                        as? List<String>
            if (result.isSuccess()) {
                val filterData = result.data!!.filter {
                    // Same filter as pullUpLoad, but survivors are appended after earlier pages.
                    !((categoryIdList?.contains(it.itemId) == true) || pushIdList?.contains(it.categoryPushId) == true)
                }
                if (filterData.size < 3) {
                    loadMore()
                    return
                }
                videoList.addAll(filterData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }
}
