package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.friend.AddOrEditFriend
import com.tormeria.common.network.entity.friend.DeleteFriend
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.entity.friend.FriendHomeBean
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.common.network.entity.friend.FriendUserHealthData
import com.tormeria.common.network.entity.friend.MemberMangerResponse
import com.tormeria.common.network.entity.friend.RegisterUserEntity
import com.tormeria.common.network.entity.friend.VerifyFriend
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The relatives-and-friends server (the main host, under yam/relativesFriends/), and the chat
 * friends, groups and quick replies (under friend/: paths made from the call names, as no other
 * file names them).
 */
@JvmSuppressWildcards
interface FriendService {

    /** Looks a user up by the mark they share (phone or id). */
    @GET("yam/relativesFriends/userInfo")
    fun findUserInformation(@Query("userMark") userMark: String): Observable<BaseResult<FamilyMemberModel>>

    /** The friends home: the user's and the friends' basic data and locations. */
    @GET("yam/relativesFriends/home")
    fun getFriendBasicInfo(): Observable<BaseResult<FriendHomeBean>>
    @GET("yam/location/userLocationDate") fun getFriendLocationTimestamp(@Query("userIds") userIds: String): Observable<BaseResult<com.tormeria.common.network.entity.friend.FriendLocationStampBean>>

    /** Saves the user's location (address, collectionTimestamp in seconds, location "lat,lon"). */
    @POST("yam/location/save")
    fun saveLocation(@Body body: Map<String, Any>): Observable<BaseResult<Any>>

    @POST("yam/relativesFriends/edit")
    fun editFriend(@Body body: AddOrEditFriend): Observable<BaseResult<String>>

    @POST("yam/relativesFriends/add")
    fun addNewFriend(@Body body: AddOrEditFriend): Observable<BaseResult<String>>

    @POST("yam/relativesFriends/delete")
    fun deleteFriend(@Body body: DeleteFriend): Observable<BaseResult<String>>

    @POST("yam/relativesFriends/verify")
    fun verifyFriend(@Body body: VerifyFriend): Observable<BaseResult<String>>

    @GET("yam/relativesFriends/memberManage")
    fun memberManage(): Observable<BaseResult<MemberMangerResponse>>

    /** How many friend requests wait for an answer. */
    @GET("yam/relativesFriends/handleNumber")
    fun getHandleNumber(): Observable<BaseResult<Int>>

    /** A friend's (0: the user's own) health figures of one day (yyyyMMdd). */
    @GET("yam/relativesFriends/healthy")
    fun getFamilyHealthDetailInfo(
        @Query("dayNo") dayNo: Int,
        @Query("friendsUserId") friendsUserId: String
    ): Observable<BaseResult<FriendUserAllDataBean>>

    /** The user's chat friends, those followed closely apart. */
    @GET("friend/friendList")
    suspend fun friendList(): BaseResult<BasicResponse.FriendBean>

    /** Follows a friend closely or not, or renames them (type says which). */
    @POST("friend/updateSingle")
    suspend fun updateSingle(@Body body: BasicRequest.UpdateSingleReq): BaseResult<String>

    /** Saves the order of the friends followed closely (their user ids, first to last). */
    @POST("friend/concernSort") suspend fun concernSort(@Body userIds: List<Long>): BaseResult<String>

    /** The group chats the user is in. */
    @GET("friend/groupList")
    suspend fun groupList(): BaseResult<List<BasicResponse.GroupList>>

    /** A group chat's name and members. */
    @GET("friend/groupMemberInfos")
    suspend fun groupMemberInfos(@Query("groupId") groupId: Long): BaseResult<BasicResponse.GroupInfo>

    /** The friends that can be added to (type) or removed from a group chat. */
    @GET("friend/groupAddDelList")
    suspend fun groupAddDelList(@Query("groupId") groupId: Long, @Query("type") type: Int): BaseResult<BasicResponse.GroupAddDel>

    /** Adds and removes members of a group chat. */
    @POST("friend/groupMemberOp")
    suspend fun groupMemberOp(@Body body: BasicRequest.GroupMemberOp): BaseResult<Boolean>

    /** The chat's quick replies. */
    @GET("friend/phraseList")
    suspend fun phraseList(): BaseResult<List<BasicResponse.ShortcutsBean>>

    @POST("friend/updatePhrase")
    suspend fun updatePhrase(@Body body: BasicRequest.UpdatePhrase): BaseResult<String>

    /** Turns a group chat's do-not-disturb on or off (groupId, isDisturbing 1/0). */
    @POST("friend/updateGroupDisturb")
    suspend fun updateGroupDisturb(@Body body: Map<String, String>): BaseResult<Any>

    /** Leaves a group chat; true when left. */
    @POST("friend/groupExit")
    suspend fun groupExit(@Query("groupId") groupId: Long): BaseResult<Boolean>

    /** Dissolves a group chat the user owns; true when dissolved. */
    @POST("friend/groupDissolve")
    suspend fun groupDissolve(@Query("groupId") groupId: Long): BaseResult<Boolean>

    /** Renames a group chat (groupId, name); true when renamed. */
    @POST("friend/groupUpdate")
    suspend fun groupUpdate(@Body body: Map<String, String>): BaseResult<Boolean>

    /** A user by chat name, or by user id when type is 1. */
    @GET("friend/userDetail")
    suspend fun userDetail(@Query("userName") userName: String, @Query("type") type: Int): BaseResult<BasicResponse.UserDetail>

    /** Asks a user to be a friend. */
    @POST("friend/add")
    suspend fun add(@Body body: BasicRequest.AddFriendPReq): BaseResult<Any>

    /** Saves a friend's switches and remark. */
    @POST("friend/updateAll")
    suspend fun updateAll(@Body body: BasicResponse.FriendInfo): BaseResult<Any>

    @POST("friend/friendDelete")
    suspend fun friendDelete(@Query("friendUserId") friendUserId: Long): BaseResult<Any>

    /** The friend requests the user has had. */
    @GET("friend/auditList")
    suspend fun auditList(): BaseResult<MutableList<BasicResponse.Audit>>

    /** Answers a friend request (status 1 agree, 2 refuse). */
    @POST("friend/auditStatus")
    suspend fun auditStatus(@Body body: BasicRequest.AuditStatusReq): BaseResult<String>

    /** How many friend requests wait for an answer. */
    @GET("friend/auditCount")
    suspend fun auditCount(): BaseResult<Int>

    /** Whether the group chat still exists. */
    @GET("friend/checkGroup")
    suspend fun checkGroup(@Query("groupId") groupId: Long): BaseResult<Boolean>

    /** findUserInformation as a suspend call. */
    @GET("yam/relativesFriends/userInfo")
    suspend fun findUserInformation2(@Query("userMark") userMark: String): BaseResult<FamilyMemberModel>

    /** The friends the user follows closely, with their locations and health figures. */
    @GET("friend/focusFriendsList")
    suspend fun focusFriendsList(): BaseResult<FriendHomeBean>

    /** Which of the phone numbers belong to users of the app. */
    @POST("friend/queryRegisteredUserList")
    suspend fun queryRegisteredUserList(@Body phones: MutableList<String>): BaseResult<MutableList<RegisterUserEntity>>

    /** Registers the user with the chat service; its answer is the chat sign-in. */
    @POST("friend/register")
    suspend fun register(): BaseResult<BasicResponse.RegImInfo>

    /** A friend's latest health figures and location (time: now, in seconds). */
    @GET("friend/userHealthData")
    fun getUserHealthData2(@Query("userId") userId: Long, @Query("time") time: Long): Observable<BaseResult<FriendUserHealthData>>

    /** getUserHealthData2 as a suspend call. */
    @GET("friend/userHealthData")
    suspend fun getUserHealthData(@Query("userId") userId: Long, @Query("time") time: Long): BaseResult<FriendUserHealthData>

    /** Turns the chat's silent mode on (1) or off (0). */
    @POST("friend/muteStatus")
    suspend fun muteStatus(@Query("status") status: Int): BaseResult<String>

    @GET("friend/userSearch")
    suspend fun userSearch(@Query("key") key: String): BaseResult<MutableList<BasicResponse.UserSearchBean>>
}
