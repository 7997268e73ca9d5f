package com.tormeria.common.network.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BurryPointEntity
import com.tormeria.common.network.entity.ab.ExpIdsToCessEntity
import com.tormeria.common.network.entity.ai.AiSearchHotInfoBean
import com.tormeria.common.network.entity.user.RealNameCertModel
import com.tormeria.common.network.entity.video.BrowseVideo
import com.tormeria.common.network.entity.video.CategoryEntity
import com.tormeria.common.network.entity.video.CategoryLevelEntity
import com.tormeria.common.network.entity.video.CommentBean
import com.tormeria.common.network.entity.video.DeleteVideoParams
import com.tormeria.common.network.entity.video.FollowDialogParams
import com.tormeria.common.network.entity.video.FollowEntity
import com.tormeria.common.network.entity.video.HomepageChannelList
import com.tormeria.common.network.entity.video.IdentificationStatusEntity
import com.tormeria.common.network.entity.video.PopularPusherInfo
import com.tormeria.common.network.entity.video.PublishVideoResult
import com.tormeria.common.network.entity.video.PusherInfo
import com.tormeria.common.network.entity.video.PusherStatusEntity
import com.tormeria.common.network.entity.video.SearchResultEntity
import com.tormeria.common.network.entity.video.SubmitReportBean
import com.tormeria.common.network.entity.video.UpdateVideoVisibilityParams
import com.tormeria.common.network.entity.video.UploadVideoParams
import com.tormeria.common.network.entity.video.VideoDialInfoData
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoPage
import com.tormeria.common.network.entity.video.VideoReportEntity
import com.tormeria.common.network.entity.video.VideoTotalEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 字符串转成 RequestBody
 */
fun String.toStringPart(): RequestBody =
    this.toRequestBody("text/plain".toMediaTypeOrNull())

/**
 * Int 转成 RequestBody
 */
fun Int.toIntPart(): RequestBody =
    this.toString().toRequestBody("text/plain".toMediaTypeOrNull())

/**
 * Retrofit interface of the video (feed, publisher, comment) server; RetrofitManager builds it.
 */
@JvmSuppressWildcards
interface VideoService {

    /** Uploads analytics events. */
    @POST("microLife/tracking/push")
    suspend fun postBurryPoint(@Body list: List<BurryPointEntity>): BaseResult<Any?>

    /** The A/B experiments of each recommendation scene for this device. */
    @POST("microLife/scene/expIds")
    suspend fun getExpIdsToCess(@Body params: Map<String, String>): BaseResult<List<ExpIdsToCessEntity>>

    // Feeds: a page of videos each time, the recommendation's next page for this user and watch.

    /** The recommended feed; the session's watched items and the recently shown ones go along. */
    @Multipart
    @POST("microLife/feed/recommend")
    suspend fun getVideo(@Part("sessionC1Req") sessionC1Req: RequestBody, @Part("recentShow") recentShow: RequestBody): BaseResult<List<VideoEntity>>

    /** The home page's two-column recommended feed, with ad room and the watch it is for. */
    @Multipart
    @POST("microLife/feed/recommendDouble")
    suspend fun getRecommendDoubleFeed(
        @Part("circulationTimes") circulationTimes: RequestBody,
        @Part("adLoadCapacity") adLoadCapacity: RequestBody,
        @Part("adAgency") adAgency: RequestBody,
        @Part("watchModel") watchModel: RequestBody,
        @Part("bluetoothName") bluetoothName: RequestBody,
        @Part("productId") productId: RequestBody,
        @Part("watchMac") watchMac: RequestBody
    ): BaseResult<List<VideoEntity>>

    /** The recommended feed with its ad slots. */
    @Multipart
    @POST("microLife/feed/recommendAd")
    suspend fun getRecommendAdFeed(
        @Part("refreshCnt") refreshCnt: RequestBody,
        @Part("adstock") adstock: RequestBody,
        @Part("adAgency") adAgency: RequestBody,
        @Part("watchCode") watchCode: RequestBody,
        @Part("bluetoothName") bluetoothName: RequestBody,
        @Part("majorVersion") majorVersion: RequestBody,
        @Part("macAddress") macAddress: RequestBody
    ): BaseResult<List<VideoEntity>>

    @GET("microLife/feed/double")
    suspend fun getDoubleFeed(): BaseResult<List<VideoEntity>>

    @GET("microLife/feed/doubleDetail")
    suspend fun getHomePageFeedDetails(): BaseResult<List<VideoEntity>>

    /** The feed of the publishers the user follows; type "detail" for the player's list. */
    @GET("microLife/feed/attention")
    suspend fun getAttentionFeed(@Query("type") type: String? = null): BaseResult<List<VideoEntity>>

    @GET("microLife/feed/sport")
    suspend fun getSportVideo(@Query("type") type: String? = null): BaseResult<List<VideoEntity>>

    /** One channel's feed. */
    @GET("microLife/feed/channel")
    suspend fun getChannelDoubleFeed(
        @Query("type") type: String? = null,
        @Query("category_type_id") category_type_id: String
    ): BaseResult<List<VideoEntity>>

    @GET("microLife/feed/channels")
    suspend fun getHomepageChannelList(): BaseResult<List<HomepageChannelList>>

    @GET("microLife/feed/hotInfo")
    suspend fun getHotInfoList(): BaseResult<List<AiSearchHotInfoBean>>

    @POST("microLife/feed/search")
    suspend fun getSearchResultFeed(@Body body: Map<String, Any?>): BaseResult<SearchResultEntity>

    // Lists of one user's or publisher's videos, a page at a time.

    @GET("microLife/video/likeList")
    suspend fun getLikeList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): BaseResult<VideoTotalEntity>

    /** The user's collected videos (type 0) or collections. */
    @GET("microLife/video/collectList")
    suspend fun getCollectionList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int
    ): BaseResult<VideoTotalEntity>

    @GET("microLife/video/browseList")
    suspend fun getBrowseHistoryList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): BaseResult<VideoTotalEntity>

    @POST("microLife/video/browse")
    suspend fun saveBrowseVideo(@Body browseVideo: BrowseVideo): BaseResult<Int>

    @POST("microLife/video/browseClear")
    suspend fun clearBrowseVideo(): BaseResult<Int>

    @GET("microLife/pusher/videoList")
    suspend fun getPusherVideoList(
        @Query("pushId") pushId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<VideoTotalEntity>

    @GET("microLife/pusher/collectionList")
    suspend fun getPusherCollectionList(
        @Query("pushId") pushId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<VideoTotalEntity>

    /** A page of one collection's videos (the page that holds the given video when page is null). */
    @GET("microLife/collection/videos")
    suspend fun getVideoByCid(@Query("cId") cId: String, @Query("pageNum") pageNum: Int?): BaseResult<VideoPage>

    /** One video by its id (what a push that opens one video asks for). */
    @GET("microLife/video/detail")
    suspend fun getVideoById(@Query("videoId") videoId: String): BaseResult<ArrayList<VideoEntity>>

    /** Which page of the collection holds the video. */
    @GET("microLife/collection/page")
    suspend fun getCollectPage(@Query("cId") cId: String, @Query("id") id: String): BaseResult<Int>

    @GET("microLife/collection/state")
    suspend fun getCollectState(@Query("cId") cId: String): BaseResult<Boolean>

    /** Collects or drops a collection (the body says which). */
    @POST("microLife/collection/collect")
    suspend fun setCollectList(@Body map: Map<String, Any?>): BaseResult<Int>

    // One video: the user's like, collect, share, report, and its own settings.

    @POST("microLife/video/like")
    suspend fun setLike(@Body map: Map<String, Any?>): BaseResult<Int>

    @POST("microLife/video/collect")
    suspend fun setCollect(@Body map: Map<String, Any?>): BaseResult<Int>

    @POST("microLife/video/uninterested")
    suspend fun setUninterested(@Body map: Map<String, Any?>): BaseResult<Int>

    /** The video's counts and the user's like and collect state. */
    @GET("microLife/video/likeAndFavorite")
    suspend fun getLikeAndFavorite(@Query("categoryId") categoryId: String): BaseResult<com.tormeria.common.network.entity.video.VideoItemArgsDetail>

    @POST("microLife/video/share")
    suspend fun shareCategoryCount(@Query("categoryId") categoryId: String): BaseResult<Boolean>

    /** The token that a shared link to the video carries. */
    @GET("microLife/video/token")
    suspend fun getTokenByItemId(@Query("itemId") itemId: String): BaseResult<String>

    /** The dial a video shows. */
    @POST("microLife/video/dialInfo")
    suspend fun getVideoWatchDialInfo(@Body body: Map<String, Any?>): BaseResult<VideoDialInfoData>

    /** The kinds of report of a scene. */
    @GET("microLife/report/types")
    suspend fun getReportCount(@Query("scene") scene: String): BaseResult<List<VideoReportEntity>>

    @POST("microLife/report/submit")
    suspend fun submitReport(@Body bean: SubmitReportBean): BaseResult<Int?>

    @POST("microLife/video/publish")
    suspend fun publishVideo(@Body params: UploadVideoParams): BaseResult<PublishVideoResult>

    @POST("microLife/video/visibility")
    suspend fun updateVideoVisibility(@Body params: UpdateVideoVisibilityParams): BaseResult<Boolean?>

    @POST("microLife/video/delete")
    suspend fun deleteVideo(@Body params: DeleteVideoParams): BaseResult<Boolean>

    /** The categories a published video may be put in. */
    @GET("microLife/video/categories")
    suspend fun getCategoryList(): BaseResult<List<CategoryEntity>>

    @GET("microLife/video/categoryLevels")
    suspend fun getCategoryLevelList(): BaseResult<List<CategoryLevelEntity>>

    // Publishers and following.

    @POST("microLife/pusher/follow")
    suspend fun setFollow(@Body map: Map<String, Any?>): BaseResult<Int>

    @POST("microLife/pusher/blacklist")
    suspend fun setBlackList(@Body map: Map<String, Any?>): BaseResult<Int>

    @GET("microLife/pusher/followState")
    suspend fun getFollowSate(@Query("uid") uid: String, @Query("pushId") pushId: String): BaseResult<Boolean>

    @GET("microLife/pusher/followList")
    suspend fun getFollowUserList(@Query("userId") userId: String): BaseResult<List<FollowEntity>>

    @GET("microLife/pusher/followCount")
    suspend fun getFollowCount(@Query("uid") uid: String): BaseResult<Int>

    @GET("microLife/pusher/fans")
    suspend fun getFansCount(@Query("uid") uid: String): BaseResult<PusherStatusEntity>

    @GET("microLife/pusher/info")
    suspend fun getPusherInfo(@Query("uid") uid: String): BaseResult<PusherInfo>

    @GET("microLife/pusher/popular")
    suspend fun getPopularPusherList(): BaseResult<MutableList<PopularPusherInfo>>

    @GET("microLife/pusher/followInfo")
    suspend fun getFollowInfoParams(@Query("pushId") pushId: String): BaseResult<FollowDialogParams>

    // Comments: top-level ones a page at a time, the replies under one, and the user's own.

    @GET("microLife/comment/list")
    suspend fun getTopLevelCommentList(@Query("itemId") itemId: String, @Query("current") current: Int): BaseResult<CommentBean>

    @GET("microLife/comment/subList")
    suspend fun getSubLevelCommentList(
        @Query("itemId") itemId: String,
        @Query("current") current: Int,
        @Query("commentId") commentId: Int
    ): BaseResult<CommentBean>

    @POST("microLife/comment/add")
    suspend fun postCommonItem(@Body map: Map<String, Any?>): BaseResult<CommentBean.CommentItem>

    @POST("microLife/comment/like")
    suspend fun likeCommentItem(@Body map: Map<String, Any?>): BaseResult<Any?>

    @POST("microLife/comment/report")
    suspend fun reportCommentItem(@Body map: Map<String, Any?>): BaseResult<CommentBean.ReportItem>

    @POST("microLife/comment/delete")
    suspend fun deleteCommentItem(@Query("commentId") commentId: Int): BaseResult<Boolean>

    // The user: who they are to the video server, and their real-name certification.

    @POST("microLife/user/commit")
    suspend fun commitUser(@Body map: Map<String, Any?>): BaseResult<Any?>

    /** Whether the server wants the device's IP with the user's details. */
    @GET("microLife/user/unifiedParams")
    suspend fun getUnifiedParams(): BaseResult<Boolean>

    @POST("microLife/user/verifyCode")
    suspend fun sendVerifyCode(@Body userCert: BasicRequest.UserCert): BaseResult<String>

    @POST("microLife/user/certification")
    suspend fun submitCertification(@Body model: RealNameCertModel): BaseResult<IdentificationStatusEntity?>

    @GET("microLife/user/certificationStatus")
    suspend fun getIdentificationStatus(): BaseResult<IdentificationStatusEntity>
}
