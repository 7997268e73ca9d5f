/*
 * Loads the home-page video feed into the shared videoList inherited from VideoLoader, skipping
 * videos whose item id or push id is in de-duplication lists read from CacheManager. pullUpLoad
 * clears the list and refills it from one API object; loadMore appends from another and saves the
 * growing feed as JSON under a cache key. Both fetch again when fewer than three unseen videos
 * arrive. Then each calls loadCallback on the main thread, with a second argument of 0 for a
 * refresh or 1 for loading more.
 */
package com.tormeria.feature.wkvideo.model.implloader

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.wkvideo.model.VideoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoubleFeedDetails : VideoLoader() {

    override suspend fun pullUpLoad() {
        videoList.clear()
        try {
            // Declared var so it can be swapped for an empty list once it grows too large; the
            // safe cast yields null when nothing is cached, and the filter then keeps every video.
            var idArray = CacheManager.getData("video_de_duplication_category_id", ArrayList::class.java) as? List<*>
            val categoryPushIdArray = CacheManager.getData("video_de_duplication_push_id", ArrayList::class.java) as? List<*>
            val result = RetrofitManager.getInstance().apiVideoFieed.getHomePageFeedDetails()
            if (result.isSuccess) {
                // Skip videos whose item id or push id has already been shown
                val videoList = result.data
                    .filter { !(idArray?.contains(it.itemId) == true || categoryPushIdArray?.contains(it.categoryPushId) == true) }
                // Too few new videos: fetch again instead of reporting back
                if (videoList.size < 3) {
                    // Return after the nested call so the callback fires once, from the innermost
                    // call.
                    pullUpLoad()
                    return
                }
                this.videoList.addAll(videoList)
            }
            // At 100 or more cached item ids the list is replaced by an empty one and saved; the
            // push id list is left as it is.
            if (idArray != null && idArray.isNotEmpty() && idArray.size >= 100) {
                idArray = ArrayList<Long>()
                CacheManager.saveData("video_de_duplication_category_id", idArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached after an exception or an unsuccessful result too, so the listener is notified
        // either way.
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 0)
        }
    }

    override suspend fun loadMore() {
        try {
            val idArray = CacheManager.getData("video_de_duplication_category_id", ArrayList::class.java) as? List<*>
            val categoryPushIdArray = CacheManager.getData("video_de_duplication_push_id", ArrayList::class.java) as? List<*>
            val cacheVideoList: String? = CacheManager.getString("cacheFeedVideoList")
            // Gson returns null for a null string, which the next check turns into an empty list.
            var videoList: List<VideoEntity>? = Gson().fromJson(cacheVideoList, object : TypeToken<List<VideoEntity>>() {}.type)
            if (videoList == null) {
                videoList = ArrayList()
            }
            val result = RetrofitManager.getInstance().apiVideo.getHomePageFeedDetails()
            if (result.isSuccess) {
                val resultData = result.data
                val newVideoList = resultData
                    .filter { !(idArray?.contains(it.itemId) == true || categoryPushIdArray?.contains(it.categoryPushId) == true) }
                if (newVideoList.size < 3) {
                    loadMore()
                    return
                }
                // The filter only decides whether to fetch again; all of resultData is appended
                // and cached.
                val cachedList = videoList + resultData
                this.videoList.addAll(resultData)
                CacheManager.saveString("cacheFeedVideoList", Gson().toJson(cachedList))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            loadCallback?.callback(0, 1)
        }
    }
}
