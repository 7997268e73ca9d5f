package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.common.network.entity.friend.MemberMangerResponse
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
    suspend fun updateSingle(@Body body: BasicRequest.UpdateSingleReq): BaseResult<Any>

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
    suspend fun groupMemberOp(@Body body: BasicRequest.GroupMemberOp): BaseResult<Any>

    /** The chat's quick replies. */
    @GET("friend/phraseList")
    suspend fun phraseList(): BaseResult<List<BasicResponse.ShortcutsBean>>

    @POST("friend/updatePhrase")
    suspend fun updatePhrase(@Body body: BasicRequest.UpdatePhrase): BaseResult<Any>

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
}
