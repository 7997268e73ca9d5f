/*
 * Declares Retrofit suspend calls for a chat account service: QR login and its verification steps,
 * online and reconnect checks, sending text, emoji, image and voice messages, contacts, group
 * members, profile, callback registration and logout. Each call either takes an absolute @Url,
 * supplied by the caller or defaulted through EvnMgr, or uses a relative path resolved against the
 * Retrofit base URL. Most calls pass a VIDEOSAPI-TOKEN header with a Map body that the configured
 * converter serialises, and unpack a GeWechatResult; the rest return BaseResult or a bare entity.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.wechat.ChatRoomMember
import com.tormeria.common.network.entity.wechat.FindUserInfo
import com.tormeria.common.network.entity.wechat.FriendDetail
import com.tormeria.common.network.entity.wechat.FriendList
import com.tormeria.common.network.entity.wechat.GeWechatResult
import com.tormeria.common.network.entity.wechat.ImgEmoEntity
import com.tormeria.common.network.entity.wechat.LoginCheckBean
import com.tormeria.common.network.entity.wechat.LoginQrCode
import com.tormeria.common.network.entity.wechat.SecureVerify
import com.tormeria.common.network.entity.wechat.SendMsgBean
import com.tormeria.common.network.entity.wechat.UserQrCode
import com.tormeria.common.network.entity.wechat.VerifyComplete
import com.tormeria.common.network.entity.wechat.VoiceBean
import com.tormeria.common.network.entity.wechat.WxUserInfo
import com.tormeria.common.network.host.EvnMgr
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Without this annotation, Kotlin would expose Map<String, Any?> to Java as a wildcard type, and
 * Retrofit refuses wildcard parameter types when it builds a method.
 */
@JvmSuppressWildcards
interface WechatReplyApiService {

    /**
     * The caller passes the whole URL and the response is parsed straight into SecureVerify, with
     * no GeWechatResult wrapper to check.
     */
    @GET
    suspend fun getSecureVerify(@Url url: String): SecureVerify

    /**
     * The URL default is a Kotlin default argument, evaluated on every call. The test or
     * production host therefore follows EvnMgr.isTest() at call time, and Retrofit only receives
     * the final absolute URL (on the wk.server host when that is set, as the base urls are).
     */
    @POST
    suspend fun getLoginQrCode(
        @Url url: String = EvnMgr.redirect(if (EvnMgr.isTest()) {
            "https://test-api.example/gateway/user/api/v3/api/login/getLoginQrCode"
        } else {
            "https://api.example/gateway/user/api/v3/api/login/getLoginQrCode"
        }),
        @Body body: Map<String, Any?>
    ): GeWechatResult<LoginQrCode>

    /**
     * Like getSecureVerify, this takes a caller-built URL and returns VerifyComplete unwrapped.
     */
    @GET
    suspend fun secureVerifyComplete(@Url url: String): VerifyComplete

    /**
     * Because url comes first and has a default, callers must pass token and body as named
     * arguments to keep the environment-selected URL; positional arguments would fill url instead.
     */
    @POST
    suspend fun loginCheckQR(
        @Url url: String = EvnMgr.redirect(if (EvnMgr.isTest()) {
            "https://test-api.example/gateway/user/api/v2/api/login/checkLogin"
        } else {
            "https://api.example/gateway/user/api/v2/api/login/checkLogin"
        }),
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<LoginCheckBean>


    /**
     * Same defaulting and named-argument rule as loginCheckQR; the data field of the result is
     * typed Boolean.
     */
    @POST
    suspend fun loginState(
        @Url url: String = EvnMgr.redirect(if (EvnMgr.isTest()) {
            "https://test-api.example/gateway/user/api/v2/api/login/checkOnline"
        } else {
            "https://api.example/gateway/user/api/v2/api/login/checkOnline"
        }),
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<Boolean>


    /**
     * The four send calls differ only in path; each takes the same token header and Map body and
     * returns SendMsgBean, so the body keys decide the message content.
     */
    @POST("finder/v2/api/message/postText")
    suspend fun sendTextMsg(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<SendMsgBean>

    @POST("finder/v2/api/message/postEmoji")
    suspend fun sendEmojiMsg(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<SendMsgBean>

    @POST("finder/v2/api/message/postImage")
    suspend fun sendImageMsg(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<SendMsgBean>

    @POST("finder/v2/api/message/postVoice")
    suspend fun sendVoiceMsg(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<SendMsgBean>

    /**
     * The contact list comes back as a single FriendList inside the result.
     */
    @POST("finder/v2/api/contacts/fetchContactsList")
    suspend fun getFriends(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<FriendList>

    /**
     * This and getGroupFriendDetails share the FriendDetail element type, so one parser serves
     * both contact and group-member details.
     */
    @POST("finder/v2/api/contacts/getDetailInfo")
    suspend fun getFriendDetails(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<List<FriendDetail>>

    @POST("finder/v2/api/group/getChatroomMemberDetail")
    suspend fun getGroupFriendDetails(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<List<FriendDetail>>

    @POST("finder/v2/api/personal/getQrCode")
    suspend fun getUserQrCode(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<UserQrCode>

    /**
     * Takes a raw RequestBody instead of a Map, so the caller sets the content type and encoding;
     * the converter does not serialise it.
     */
    @POST("finder/v2/api/message/downloadVoice")
    suspend fun downloadVoice(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body sendParams: RequestBody
    ): GeWechatResult<VoiceBean>


    /**
     * The result data is typed Any, so the payload is not bound to a specific entity class.
     */
    @POST("finder/v2/api/login/setCallback")
    suspend fun setCallback(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<Any>

    @POST("finder/v2/api/personal/getProfile")
    suspend fun getUserInfo(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<WxUserInfo>

    @POST("finder/v2/api/group/getChatroomMemberList")
    suspend fun getChatroomMemberList(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<ChatRoomMember>

    /**
     * As with setCallback, the data is left as Any.
     */
    @POST("finder/v2/api/login/logout")
    suspend fun logout(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<Any>

    /**
     * The reconnection result carries its data as a String.
     */
    @POST("finder/v2/api/login/reconnection")
    suspend fun reconnection(
        @Header("VIDEOSAPI-TOKEN") token: String,
        @Body body: Map<String, Any?>
    ): GeWechatResult<String>

    @GET
    suspend fun getFriendUserInfo(
        @Url url: String = EvnMgr.redirect(if (EvnMgr.isTest()) "http://203.0.113.10:7080/msg/v2/getFriendUserInfo" else "https://msg.example/msg/v2/getFriendUserInfo"),
        @Query("wxid") wxidOrBigNumber: String,
        @Query("nickname") nickName: String,
        @Query("message") msg: String
    ): BaseResult<List<FindUserInfo>>

    /**
     * The URL is the only parameter, so a call with no arguments reaches the environment-selected
     * endpoint; this POST declares no body.
     */
    @POST
    suspend fun queryImgEmo(
        @Url url: String = EvnMgr.redirect(if (EvnMgr.isTest()) "https://test-api.example/gateway/user/api/v1/queryEmojiIconList" else "https://api.example/gateway/user/api/v1/queryEmojiIconList")
    ): BaseResult<List<ImgEmoEntity>>
}
