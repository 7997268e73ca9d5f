package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.entity.friend.FriendUserAllDataBean
import com.tormeria.common.network.entity.friend.MemberMangerResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The relatives-and-friends server (the main host, under yam/relativesFriends/).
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
}
