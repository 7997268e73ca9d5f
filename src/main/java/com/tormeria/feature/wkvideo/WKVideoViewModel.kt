/*
 * Runs the video feature's network requests and hands each outcome to a dedicated LiveData field,
 * an event on WKVideoEventMgr, or an Observer that the caller passes in. Most public methods give
 * launchOnlyResult from BaseViewModel a fetch call plus success and error lambdas. The error
 * lambda often posts a neutral fallback such as false, 0 or an empty list, so those observers
 * still receive a value. A second path keeps a per-category video list in CacheManager that counts
 * only for the current day and app language, with writes serialized by a Mutex. shareCountLiveData
 * is shared state: getLikeAndFavorite seeds it and shareCategoryCount increments it.
 */
package com.tormeria.feature.wkvideo

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.luck.picture.lib.entity.LocalMedia
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.user.RealNameCertModel
import com.tormeria.common.network.entity.video.FollowDialogParams
import com.tormeria.common.network.entity.video.FollowEntity
import com.tormeria.common.network.entity.video.PopularPusherInfo
import com.tormeria.common.network.entity.video.PusherInfo
import com.tormeria.common.network.entity.video.PusherStatusEntity
import com.tormeria.common.network.entity.video.VideoDialInfoData
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoItemArgsDetail
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.common.network.entity.video.VideoReportEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.feature.wkvideo.bean.FollowParams
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WKVideoViewModel : BaseViewModel() {

    /**
     * Serializes saveCategoryNameCacheVideo calls, so the list, day stamp and language written by
     * one call do not interleave with another call's writes.
     */
    private val mutex = Mutex()
    companion object {
        private const val CACHE_MENU_KEY = "CACHE_MENU_KEY2"
        private const val CACHE_SUBASSEMBLY_KEY = "CACHE_SUBASSEMBLY_KEY" // 缓存列表key
        // Prefix rather than a full key: the category name is appended, so category "news" is
        // stored under "CACHE_VIDEO_KEYnews".
        private const val CACHE_VIDEO_KEY = "CACHE_VIDEO_KEY" // 缓存列表key
        private const val CACHE_SUBASSEMBLY_TIME_KEY = "CACHE_SUBASSEMBLY_TIME_KEY" // 缓存时间key
        // One stamp for all categories, not one per category; loadCategoryCacheVideo compares it
        // with the start of the current day.
        private const val CACHE_VIDEO_TIME_KEY = "CACHE_VIDEO_TIME_KEY" // 缓存时间key
        private const val CACHE_MENU_TIME_KEY = "CACHE_MENU_TIME_KEY" // 缓存时间key
        // Holds the app language at save time, so a later language change makes
        // loadCategoryCacheVideo ignore the cached lists.
        private const val CACHE_LANGUAGE_KEY = "CACHE_LANGUAGE_KEY" // 语言key

    }
    /**
     * Receives null when getVideoByCollect fails, so observers must handle a missing page.
     */
    val collectLiveData = MutableLiveData<VideoPage?>()
    val collectStateLiveData = MutableLiveData<Boolean>()
    val collectListLiveData = MutableLiveData<Pair<Boolean, VideoPage?>>()
    val collectLiveData2 = MutableLiveData<Pair<Boolean, VideoPage?>>()
    val followStateLiveData = MutableLiveData<Boolean>()
    val followCountLiveData = MutableLiveData<Int>()
    /**
     * The Boolean reports whether the setFollow request succeeded or failed; it is not a follow
     * state read back from the server.
     */
    val setFollowLiveData = MutableLiveData<Pair<String, Boolean>>() // <pushId(userId), isFollow>
    val pusherLiveData = MutableLiveData<PusherInfo>()
    val fansLiveData = MutableLiveData<PusherStatusEntity>()
    val reportLiveData = MutableLiveData<List<VideoReportEntity>>()
    /**
     * First is the server's total count, second the records of the requested page; on failure (0,
     * empty list) is posted. The like, collection and browse-history fields below follow the same
     * shape.
     */
    val pusherVideoLiveData =
        MutableLiveData<Pair<Int, List<VideoEntity>>>()
    val likeVideoLiveData =
        MutableLiveData<Pair<Int, List<VideoEntity>>>()
    val watchDialInfoLiveData =
        MutableLiveData<VideoDialInfoData>()
    val collectionVideoLiveData =
        MutableLiveData<Pair<Int, List<VideoEntity>>>()
    val followUserLiveData = MutableLiveData<List<FollowEntity>>()
    val pusherCollectionLiveData =
        MutableLiveData<List<VideoEntity>>()
    val browseHistoryLiveData =
        MutableLiveData<Pair<Int, List<VideoEntity>>>()
    val clearBrowseVideoLiveData = MutableLiveData<Boolean>()
    val certResultLiveData = MutableLiveData<Boolean>()
    val popularPusherList =
        MutableLiveData<MutableList<PopularPusherInfo>>()
    val deleteStatusLiveData = MutableLiveData<Boolean>()
    val updateVideoVisibilityLiveData = MutableLiveData<Boolean>()
    /**
     * getLikeAndFavorite seeds it with shareNum, and shareCategoryCount raises it by one after
     * each successful share report.
     */
    val shareCountLiveData = MutableLiveData<Int>()


    fun getVideoByCollect(cId: String, id: String, page: Int?) {
        launchOnlyResult({
            fetchVideoByCollect(page, cId, id)
        }, {
            collectLiveData.postValue(it)
        }, {
            LogUtils.i(TAG, "getVideoByCollect fail = ${it.errMsg}")
            collectLiveData.postValue(null)
        })
    }


    fun getCollectState(cId: String) {
        launchOnlyResult({
            fetchCollectState(cId)
        }, {
            collectStateLiveData.postValue(it)
        }, {
            LogUtils.i(TAG, "getCollectState fail = ${it.errMsg}")
            collectStateLiveData.postValue(false)
        })
    }

    fun setCollectState(entity: VideoEntity, isCollect: Boolean, biPosition: String, biOriginPosition: String) {
        launchOnlyResult({
            fetchSetCollectState(entity,isCollect, biPosition,biOriginPosition)
        }, {
            // A null collection id falls back to "", so the event still posts with the new collect
            // flag.
            WKVideoEventMgr.categoryCollectEvent.post(Pair(entity.categoryCollectionId ?: "", isCollect))
        }, {
            LogUtils.i(TAG, "setCollectState fail = ${it.errMsg}")
        })

    }

    /**
     * Launches straight on Dispatchers.IO in viewModelScope instead of using launchOnlyResult, so
     * no success or error lambda is attached here and no LiveData is posted by this method.
     */
    fun getVideoByCid(cId: String, pageNum: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchVideoByCid(cId, pageNum)
        }
    }



    fun getVideoByCollect2(cId: String, id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchVideoByCollect2(cId, id)
        }
    }

    fun getFollowState(uid: String, pushId: String?) {

        // Returns before any request when pushId is missing, so followStateLiveData keeps its
        // previous value instead of receiving false.
        if (pushId == null || pushId.isEmpty()) {
            LogUtils.e("WKVideoViewModel", "pushId is null or empty")
            return
        }
        launchOnlyResult({
            fetchFollowState(uid, pushId)
        }, {
            followStateLiveData.postValue(it)
        }, {
            followStateLiveData.postValue(false)
            LogUtils.i(TAG, "getFollowState fail = ${it.errMsg}")
        })
    }

    fun getFollowCount(uid: String) {
        launchOnlyResult({
            fetchFollowCount(uid)
        }, {
            followCountLiveData.postValue(it)
        }, {
            followCountLiveData.postValue(0)
            LogUtils.i(TAG, "getFollowCount fail = ${it.errMsg}")

        })
    }

    fun setFollow(followParams: FollowParams, itemId: String) {
        launchOnlyResult({
            fetchSetFollow(followParams, itemId)
        }, {
            // Posts the pushId with true only after the request succeeds, and the error lambda
            // posts false. Observers can match each result to the right user by the id.
            setFollowLiveData.postValue(Pair(followParams.pushId, true))
        }, {
            setFollowLiveData.postValue(Pair(followParams.pushId, false))
            LogUtils.i(TAG, "setFollow fail = ${it.errMsg}")

        }, {
        }, isShowDialog = true )
    }

    fun getPusherInfo(uid: String) {
        launchOnlyResult({
            fetchPusherInfo(uid)
        }, {
            pusherLiveData.postValue(it)
        }, {
            LogUtils.i(TAG, "getPusherInfo fail = ${it.errMsg}")
        })
    }

    fun getFansCount(uid: String) {
        launchOnlyResult({
            fetchFansCount(uid)
        }, {
            fansLiveData.postValue(it)
        }, {
            // A fallback entity with false and zero values, so fans observers still get a value
            // after a failure.
            fansLiveData.postValue(PusherStatusEntity(false, 0, 0, 0))
            LogUtils.i(TAG, "getFansCount fail = ${it.errMsg}")
        })
    }

    fun getReportCount(scene: String) {
        launchOnlyResult({
            fetchReportCount(scene)
        }, {
            reportLiveData.postValue(it)
        }, {
            LogUtils.i(TAG, "getReportCount fail = ${it.errMsg}")
        })
    }

    fun setBlackList(pushId: String) {
        launchOnlyResult({
            fetchSetBlackList(pushId)
        }, {
            LogUtils.i(TAG, "setBlackList success")
        }, {
            LogUtils.i(TAG, "setBlackList fail = ${it.errMsg}")
        })
    }

    fun getCategoryLevelList() {
        launchOnlyResult({
            fetchCategoryLevelList()
        }, {
            LogUtils.i(TAG, "getCategoryLevelList success")
            // Serializes the result to JSON and stores it under "categoryLevel" in CacheManager,
            // so it outlives this ViewModel.
            CacheManager.saveString("categoryLevel", Gson().toJson(it))
        }, {
            LogUtils.i(TAG, "getCategoryLevelList fail = ${it.errMsg}")
        })
    }

    // 设置我不喜欢
    fun setUninterested(
        categoryId: String,
        expIds: String? = null,
        traceId: String? = null,
        sceneId: String? = null,
        itemId: String? = null,
        biPosition: String,
        biOriginPosition: String

        ) {
        launchOnlyResult({
            fetchUninterested(expIds, traceId, sceneId, itemId, categoryId, biPosition,biOriginPosition)
        }, {
            LogUtils.i(TAG, "setUninterested success")
        }, {
            LogUtils.i(TAG, "setUninterested fail = ${it.errMsg}")
        })
    }

    // 设置喜欢
    fun setLike(
        categoryId: String,
        isLike: Boolean,
        expIds: String? = null,
        traceId: String? = null,
        sceneId: String? = null,
        itemId: String? = null,
        biPosition: String,
        biOriginPosition: String

    ) {
        launchOnlyResult({
            fetchLike(expIds, traceId, sceneId, itemId, categoryId, isLike, biPosition,biOriginPosition)
        }, {
            LogUtils.i(TAG, "setLike success")
        }, {
            LogUtils.i(TAG, "setLike fail = ${it.errMsg}")
        })
    }

    // 设置收藏
    fun setCollect(
        categoryId: String,
        collectId: String,
        isCollect: Boolean,
        expIds: String? = null,
        traceId: String? = null,
        sceneId: String? = null,
        itemId: String? = null,
        biPosition: String,
        biOriginPosition: String


    ) {
        launchOnlyResult({
            fetchSetCollect(
                expIds, traceId, sceneId, itemId, categoryId, collectId, isCollect,
                biPosition,biOriginPosition)
        }, {
            LogUtils.i(TAG, "setCollect success")
        }, {
            LogUtils.i(TAG, "setCollect fail = ${it.errMsg}")
        })
    }

    fun getPusherVideoList(pushId: String, pageNum: Int) {
        launchOnlyResult({
            fetchPusherVideoList(pushId, pageNum)
        }, {
            // Posts (total, records) and broadcasts the same total on
            // publisherVideoTotalCountEvent. For example, a reply with total 37 and 10 records
            // posts (37, those 10) and an event carrying 37.
            pusherVideoLiveData.postValue(Pair(it.total, it.records))
            CommonNetworkLogger.getInstance().print("VIDEO_TOTAL", "postEvent,it.total = ${it.total}")
            WKVideoEventMgr.publisherVideoTotalCountEvent.post(it.total)
        }, {
            // A failure posts (0, empty list) but sends no total event.
            pusherVideoLiveData.postValue(Pair(0, mutableListOf()))
            LogUtils.i(TAG, "getPusherVideoList fail = ${it.errMsg}")

        })
    }


    fun getLikeList(pageNum: Int) {
        launchOnlyResult({
            fetchLikeList(pageNum)
        }, {
            likeVideoLiveData.postValue(Pair(it.total, it.records))
        }, {
            likeVideoLiveData.postValue(Pair(0, mutableListOf()))
            LogUtils.i(TAG, "getLikeList fail = ${it.errMsg}")
        })
    }

    /**
     * Only a success lambda is passed, so a failure touches neither shareCountLiveData nor the
     * callback.
     */
    fun getLikeAndFavorite(categoryId: String, callback : Observer<VideoItemArgsDetail>) {
        launchOnlyResult({
            fetchLikeAndFavorite(categoryId)
        }, {
            // Resets the share counter to the server's count before shareCategoryCount adds to it.
            shareCountLiveData.postValue(it.shareNum)
            callback.onChanged(it)
        })
    }

    /**
     * Forwards body unchanged. With no error lambda, a failure leaves watchDialInfoLiveData as it
     * was.
     */
    fun getVideoWatchDialInfo(body: Map<String, Any?>) {
        launchOnlyResult({
            fetchVideoWatchDialInfo(body)
        }, {
            watchDialInfoLiveData.postValue(it)
        })
    }

    fun getCollectionVideoList(pageNum: Int, type: Int) {
        launchOnlyResult({
            fetchCollectionVideoList(pageNum, type)
        }, {
            collectionVideoLiveData.postValue(Pair(it.total, it.records))
        }, {
            collectionVideoLiveData.postValue(Pair(0, mutableListOf()))
            LogUtils.i(TAG, "getCollectionVideoList fail = ${it.errMsg}")
        })
    }

    fun getFollowUserList(userId: String) {
        launchOnlyResult({
            fetchFollowUserList(userId)
        }, {
            followUserLiveData.postValue(it)
        }, {
            followUserLiveData.postValue(mutableListOf())
            LogUtils.i(TAG, "getFollowUserList fail = ${it.errMsg}")
        }, {
        }, isShowDialog = true)
    }

    fun getPusherCollectionList(pageNum: Int, pusherId: String) {
        launchOnlyResult({
            fetchPusherCollectionList(pusherId, pageNum)
        }, {
            // Posts only the records; the page total is dropped.
            pusherCollectionLiveData.postValue(it.records)
        }, {
            pusherCollectionLiveData.postValue(mutableListOf())
            LogUtils.i(TAG, "getPusherCollectionList fail = ${it.errMsg}")
        })
    }

    fun getBrowseHistoryList(pageNum: Int) {
        launchOnlyResult({
            fetchBrowseHistoryList(pageNum)
        }, {
            browseHistoryLiveData.postValue(Pair(it.total, it.records))
        }, {
            browseHistoryLiveData.postValue(Pair(0, mutableListOf()))
            LogUtils.i(TAG, "getBrowseHistoryList fail = ${it.errMsg}")
        })
    }

    /**
     * The parameters reach fetchSaveBrowseVideo in reverse order (entity, then time). The entity
     * may be null, and a success does nothing.
     */
    fun saveBrowseVideo(browseStopTime:Long,entity: VideoEntity?) {
        launchOnlyResult({
            fetchSaveBrowseVideo(entity,browseStopTime)
        }, {

        }, {
            LogUtils.i(TAG, "saveBrowseVideo fail = ${it.errMsg}")
        })
    }

    /**
     * Neither outcome is posted to any LiveData; only a failure is logged.
     */
    fun submitReport(mCategoryId: Int, mPushId: Int, mScene: String, mReportType: String, imageList:List<LocalMedia>) {
        launchOnlyResult({
            fetchSubmitReport(imageList,mCategoryId, mPushId, mScene, mReportType)
        }, {

        }, {
            LogUtils.i(TAG, "submitReport fail = ${it.errMsg}")

        })
    }

    fun clearBrowseVideo() {
        launchOnlyResult({
            fetchClearBrowseVideo()
        }, {
            clearBrowseVideoLiveData.postValue(true)
        }, {
            clearBrowseVideoLiveData.postValue(false)
            LogUtils.i(TAG, "clearBrowseVideo fail = ${it.errMsg}")
        }, {
        }, isShowDialog = true)
    }

    fun sendVerifyCode(phoneNum: String) {
        launchOnlyResult({
            fetchSendVerifyCode(phoneNum)
        }, {

        }, {
            LogUtils.e(TAG, "sendVerifyCode fail = ${it.errMsg}")
        } )
    }

    fun submitCertification(certModel: RealNameCertModel) {
        launchOnlyResult({
            fetchSubmitCertification(certModel)
        }, {
            certResultLiveData.postValue(true)
        }, {
            certResultLiveData.postValue(false)
            LogUtils.e(TAG, "submitCertification fail = ${it.errMsg}")
        })
    }

    fun loadPopularPusherList() {
        launchOnlyResult({
            fetchPopularPusherList()
        }, {
            popularPusherList.postValue(it)
        }, {
            Log.e(TAG, "getPopularPusherList fail = ${it.errMsg}")
        })
    }

    /**
     * Reads the bundled raw JSON resource as text and parses it into a list. Any exception while
     * opening, reading or parsing returns an empty list, and use closes the reader.
     */
    fun loadJsonVideo(context: Context): List<VideoEntity> {
        try {
            val inputStream = context.resources.openRawResource(com.tormeria.commonui.R.raw.video)
            val jsonString = inputStream.bufferedReader().use { it.readText() }
            return Gson().fromJson<List<VideoEntity>>(jsonString, object : TypeToken<List<VideoEntity>>() {}.type)
        } catch (e: Exception) {
            return emptyList()
        }
    }


    /**
     * Returns cached videos for a category only when the saved day stamp equals
     * DateUtil.getDayStartTime() and the saved language equals the current Locale string. If a
     * list was saved yesterday, or under another language, it returns empty even though the JSON
     * is still stored.
     */
    fun loadCategoryCacheVideo(categoryName: String): List<VideoEntity> {
        val cacheTime: Long = CacheManager.getLong(CACHE_VIDEO_TIME_KEY)
        val language = CacheManager.getString(CACHE_LANGUAGE_KEY)
        val currentLanguage = LanguageUtils.getAppContextLanguage().toString()

        if (cacheTime != DateUtil.getDayStartTime() || currentLanguage != language) {
            return emptyList() // 如果缓存时间不是今天的开始时间或语言已变化，返回空列表
        }

        val videoJson: String? = CacheManager.getString(CACHE_VIDEO_KEY + categoryName)

        // TextUtils.isEmpty treats both null and an empty string from CacheManager as no cache.
        if (TextUtils.isEmpty(videoJson)) {
            return emptyList()
        }
        // Malformed JSON gives an empty list instead of throwing to the caller.
        return try {
            Gson().fromJson<MutableList<VideoEntity>>(videoJson, object : TypeToken<MutableList<VideoEntity>>() {}.type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun saveCategoryNameCacheVideo(categoryName: String, list: List<VideoEntity>) {
        // The work runs through launchIO and inside the mutex, so the list, day stamp and language
        // of one call are saved as one unit.
        launchIO {
            try {
                mutex.withLock {
                    // 限制数据量大小，防止过大的列表造成问题
                    val maxSize = 20
                    // Lists over 20 are skipped entirely, not truncated: 20 items are saved, while
                    // 21 leave any previous cache for that category untouched.
                    if (list.size > maxSize) {
                        LogUtils.i(TAG, "saveCategoryNameCacheVideo list size too large:${list.size},not save cache")
                        return@withLock
                    }

                    // 创建安全的数据副本，避免对原列表的直接操作
                    val safeList = ArrayList<VideoEntity>(list)
                    
                    // Writes use the shared GsonFactory instance, while the reads in this class
                    // create a new Gson.
                    CacheManager.saveString(CACHE_VIDEO_KEY + categoryName, GsonFactory.getSingletonGson().toJson(safeList))
                    CacheManager.saveLong(CACHE_VIDEO_TIME_KEY, DateUtil.getDayStartTime())
                    CacheManager.saveString(CACHE_LANGUAGE_KEY, LanguageUtils.getAppContextLanguage().toString())
                }
            } catch (e: StackOverflowError) {
                LogUtils.e(TAG, "StackOverflowError in saveCategoryNameCacheVideo: ${e.message}")
            } catch (e: Exception) {
                LogUtils.e(TAG, "Other Exception in saveCategoryNameCacheVideo: ${e.message}")
            } catch (e: Throwable) {
                LogUtils.e(TAG, "Throwable in saveCategoryNameCacheVideo: ${e.message}")
            }
        }
    }

    fun deleteVideo(id: Int) {
        launchOnlyResult({ fetchDeleteVideo(id) }, {
            // True means the delete request succeeded. the loading dialog shows while it runs.
            deleteStatusLiveData.postValue(true)
        }, {
            // Posts false on failure, so observers can tell the two outcomes apart.
            deleteStatusLiveData.postValue(false)
        } ,isShowDialog = true
        )
    }

    /**
     * Same pattern as deleteVideo: true or false by request outcome, with the loading dialog flag
     * set.
     */
    fun updateVideoVisibility(categoryId: Int, categoryVisibility: String) {
        launchOnlyResult({ fetchUpdateVideoVisibility(categoryId, categoryVisibility) }, {
            updateVideoVisibilityLiveData.postValue(true)
        }, {
            updateVideoVisibilityLiveData.postValue(false)
        } ,isShowDialog = true
        )
    }

    /**
     * Only a success invokes the callback; after a failure it is never called.
     */
    fun getTokenByVideoId(itemId: String, callback : Observer<String>) {
        launchOnlyResult({ fetchTokenByVideoId(itemId) }, {
            callback.onChanged(it)
        }
        )
    }

    fun shareCategoryCount(categoryId: String) {
        CommonNetworkLogger.getInstance().print("SHARE", "shareCategoryCount,categoryId = $categoryId")
        launchOnlyResult({ fetchShareCategoryCount(categoryId) }, {
            // it is the Boolean result of the share report; false leaves the counter unchanged.
            if (it) {
                // 收到结果后更新分享数
                if (shareCountLiveData.value == null) {
                    // With no seeded count, the first share starts at 1. Assigning value directly
                    // is synchronous, and LiveData allows that only on the main thread.
                    shareCountLiveData.value = 1
                } else {
                    val current = shareCountLiveData.value ?: 0
                    // Otherwise it posts current + 1, applied asynchronously: a counter seeded
                    // with 5 by getLikeAndFavorite becomes 6.
                    shareCountLiveData.postValue(current + 1)
                }
            }
        }, {
            CommonNetworkLogger.getInstance().print("SHARE", "onError,errorMeg = ${it.errMsg}")
        })
    }

    fun getFollowInfoParams(pushId: String, callback: Observer<FollowDialogParams>) {
        launchOnlyResult({
            fetchFollowInfoParams(pushId)
        }, {
            callback.onChanged(it)
        }, {
            // Logs the whole error object rather than errMsg. The callback is not invoked on
            // failure.
            LogUtils.e(TAG, "getFollowInfoParams $it")
        })
    }
}
