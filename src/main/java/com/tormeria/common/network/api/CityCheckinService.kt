package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.gift.CheckinRequest
import com.tormeria.common.network.entity.gift.CityInfo
import com.tormeria.common.network.entity.gift.DialCompatibleInfo
import com.tormeria.common.network.entity.gift.DialInfo
import com.tormeria.common.network.entity.gift.ExchangeRecord
import com.tormeria.common.network.entity.gift.ExchangeRequest
import com.tormeria.common.network.entity.gift.LeaderboardEntry
import com.tormeria.common.network.entity.gift.MyPointsInfo
import com.tormeria.common.network.entity.gift.MyRankInfo
import com.tormeria.common.network.entity.gift.PageData
import com.tormeria.common.network.entity.gift.UserCheckinInfo
import com.tormeria.common.network.entity.gift.UserRewardInfo
import com.tormeria.common.network.entity.video.VideoEntity
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The city check-in server (Host.cityCheckinHost): the check-in cities and their points, the
 * points the user earns and the dials they buy, and the image-text posts with their comments,
 * likes and collects. The post screens read most post answers through JSON, so those answer
 * their data untyped. Calls that two screens make under two names reach the same address.
 */
@JvmSuppressWildcards
interface CityCheckinService {

    // Check-in: cities, the user's check-ins, ranks and rewards.

    @GET("cityCheckin/city/list")
    suspend fun getCityProgressList(): BaseResult<List<CityInfo>>

    @GET("cityCheckin/city/detail")
    suspend fun getCityProgress(@Query("cityId") cityId: Long): BaseResult<CityInfo>

    @POST("cityCheckin/checkin")
    suspend fun checkin(@Body body: CheckinRequest): BaseResult<UserCheckinInfo>

    @GET("cityCheckin/leaderboard")
    suspend fun getLeaderboard(@Query("limit") limit: Int): BaseResult<List<LeaderboardEntry>>

    @GET("cityCheckin/leaderboard/mine")
    suspend fun getMyRank(): BaseResult<MyRankInfo>

    @GET("cityCheckin/rewards")
    suspend fun getRewards(): BaseResult<PageData<UserRewardInfo>>

    // Points and the dials they buy.

    @GET("cityCheckin/points/mine")
    suspend fun getMyPoints(): BaseResult<MyPointsInfo>

    /** A page of dials for the watch (equipmentId 0: none connected), each marked if already bought. */
    @GET("cityCheckin/points/dials")
    suspend fun getDialList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("equipmentId") equipmentId: Long
    ): BaseResult<PageData<DialInfo>>

    /** Whether a dial suits the watch (equipmentId) before it is installed. */
    @GET("cityCheckin/points/dialCompatible")
    suspend fun checkDialCompatible(
        @Query("dialId") dialId: Int,
        @Query("equipmentId") equipmentId: Long
    ): BaseResult<DialCompatibleInfo>

    @POST("cityCheckin/points/exchange")
    suspend fun exchangeDial(@Body body: ExchangeRequest): BaseResult<Any>

    @GET("cityCheckin/points/exchanges")
    suspend fun getMyExchanges(): BaseResult<List<ExchangeRecord>>

    // Image-text posts.

    /** Some posts picked at random, for the home feed. */
    @GET("cityCheckin/post/random")
    suspend fun getRandomImageTextList(@Query("count") count: Int): BaseResult<List<VideoEntity>>

    /** A page of the posts feed: records and total. */
    @GET("cityCheckin/post/feed")
    suspend fun getImageTextFeed(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): BaseResult<Any>

    @GET("cityCheckin/post/byUser")
    suspend fun getImageTextListByPushId(@Query("pushId") pushId: String): BaseResult<List<VideoEntity>>

    @GET("cityCheckin/post/stored")
    suspend fun getImageTextStoredList(): BaseResult<List<VideoEntity>>

    @GET("cityCheckin/post/liked")
    suspend fun getImageTextLikedList(): BaseResult<List<VideoEntity>>

    /** A publisher's post counts: likeCount, storeCount, ... */
    @GET("cityCheckin/post/userStats")
    suspend fun getImageTextUserStats(@Query("pushId") pushId: String): BaseResult<Any>

    @GET("cityCheckin/post/detail")
    suspend fun getImageTextDetail(@Query("postId") postId: String): BaseResult<Any>

    /** The address of the publishing terms. */
    @GET("cityCheckin/post/protocol")
    suspend fun getImageTextProtocol(): BaseResult<String?>

    /** One picture of a post to be; the answer is its address. */
    @Multipart
    @POST("cityCheckin/post/image")
    suspend fun uploadImageTextImage(@Part file: MultipartBody.Part): BaseResult<Any>

    @POST("cityCheckin/post/publish")
    suspend fun publishImageText(@Body params: Map<String, Any>): BaseResult<Any>

    @POST("cityCheckin/post/delete")
    suspend fun deleteImageTextPost(@Query("postId") postId: String): BaseResult<Boolean>

    @POST("cityCheckin/post/delete")
    suspend fun deletePost(@Query("postId") postId: String): BaseResult<Any>

    /** Likes (likeStatus 1) or unlikes a post; the answer is its like count. */
    @POST("cityCheckin/post/like")
    suspend fun imageTextLike(@Body body: Map<String, Any>): BaseResult<Any>

    @POST("cityCheckin/post/like")
    suspend fun likePost(@Query("postId") postId: String, @Query("likeStatus") likeStatus: Int): BaseResult<Any>

    /** Collects (storeStatus 1) or drops a post; the answer is its collect count. */
    @POST("cityCheckin/post/store")
    suspend fun imageTextStore(@Body body: Map<String, Any>): BaseResult<Any>

    @POST("cityCheckin/post/store")
    suspend fun storePost(@Query("postId") postId: String, @Query("storeStatus") storeStatus: Int): BaseResult<Any>

    /** The posts' screen events. */
    @POST("cityCheckin/post/tracking")
    suspend fun postImageTextTracking(@Body body: Map<String, Any>): BaseResult<Any>

    // Comments on posts.

    /** A page of a post's comments: records and total. */
    @GET("cityCheckin/comment/list")
    suspend fun imageTextCommentList(
        @Query("postId") postId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<Any>

    @GET("cityCheckin/comment/list")
    suspend fun getImageTextComments(@Query("postId") postId: String): BaseResult<Any>

    /** A page of the replies under one comment. */
    @GET("cityCheckin/comment/subList")
    suspend fun imageTextCommentSubList(
        @Query("parentId") parentId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResult<Any>

    @GET("cityCheckin/comment/subList")
    suspend fun getImageTextSubComments(@Query("parentId") parentId: Long): BaseResult<Any>

    /** A comment or a reply (parentId, replyUserId) on a post. */
    @POST("cityCheckin/comment/add")
    suspend fun imageTextCommentSave(@Body body: Map<String, Any>): BaseResult<Any>

    @POST("cityCheckin/comment/add")
    suspend fun sendImageTextComment(@Body body: Map<String, Any>): BaseResult<Any>

    /** Likes (likeStatus 1) or unlikes a comment. */
    @POST("cityCheckin/comment/like")
    suspend fun imageTextCommentLike(@Body body: Map<String, Any>): BaseResult<Any>

    @POST("cityCheckin/comment/like")
    suspend fun likeImageTextComment(@Query("commentId") commentId: Long, @Query("likeStatus") likeStatus: Int): BaseResult<Any>
}
