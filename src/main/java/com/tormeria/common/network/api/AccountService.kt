package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.BindEntity
import com.tormeria.common.storage.model.UserModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Most calls return BaseResult; the captcha calls return the raw Response, so the image bytes
 * bypass the wrapper and an HTTP error status does not throw.
 */
@JvmSuppressWildcards
interface AccountService {
    /**
     * Confirms a scan login for the QR code's uid, with the user's latest health figures (the same
     * request as ScanLoginService.loginQr)
     */
    @POST("scanLogin/qr/login")
    suspend fun scanCodeLogin(@Body body: BasicRequest.ScanCodeLongin): BaseResult<String>

    /**
     * login with password
     */
    @POST("user/login")
    suspend fun login(@Body body: BasicRequest.Login): BaseResult<UserModel>

    /**
     * register interface
     */
    @POST("user/register")
    suspend fun register(@Body body: BasicRequest.Register): BaseResult<UserModel>

    /**
     * Takes an untyped map, so field names and value types are not checked at compile time.
     */
    @POST("sysCode/sendcode")
    suspend fun sendcode2(@Body params: Map<String, Any>): BaseResult<String>


    @POST("user/smsCheckRegister")
    suspend fun smsCheckRegister(@Body body: BasicRequest.SmsCheckRegister): BaseResult<Any>

    @POST("user/smsLogin")
    suspend fun smsLogin(@Body body: BasicRequest.SmsLogin): BaseResult<UserModel>

    /**
     * login: one key (fast login)
     */
    @POST("user/fast/login")
    suspend fun loginWithOneKey(@Body body: BasicRequest.LoginWithOneKey): BaseResult<UserModel>

    /**
     * login by social platform
     */
    @POST("user/platformlogin")
    suspend fun platformlogin(@Body body: BasicRequest.PlatformLogin): BaseResult<UserModel>

    /**
     * Posts to the valid path; forceBinding below posts to the same path without that segment and
     * takes a different request type.
     */
    @POST("user/valid/platformBindPhone")
    suspend fun platformBindPhone(@Body body: BasicRequest.PlatformBindPhone): BaseResult<String>

    @POST("user/platformBindPhone")
    suspend fun forceBinding(@Body body: BasicRequest.ForceBinding): BaseResult<String>

    /**
     * signout (delete account)
     */
    @POST("user/auth/off/user")
    suspend fun logout(@Body body: BasicRequest.Logout): BaseResult<String>

    /**
     * get captcha
     */
    @GET("user/auth/off/getCaptcha")
    suspend fun getCaptcha() : Response<ResponseBody>


    /**
     * get captcha( account )
     */
    @GET("user/v2/captcha/image/{account}")
    suspend fun getCaptcha2(@Path("account") account: String): Response<ResponseBody>


    /**
     * signout verification code
     */
    @POST("sysCode/auth/off/getCode")
    suspend fun logoutSendCode(@Body body: Map<String, String>): BaseResult<String>

    @POST("user/verification")
    suspend fun verification(@Body body: BasicRequest.Verification): BaseResult<String>

    @POST("user/repassword")
    suspend fun rePassword(@Body body: BasicRequest.Repassword): BaseResult<String>

    /**
     * modify phone
     */
    @POST("user/update/phone")
    suspend fun modifyPhone(@Body body: BasicRequest.ModifyPhoneRequest): BaseResult<String>

    /** Verifies a phone number with its captcha and SMS code (the path is made from the call name). */
    @POST("user/verify/phone")
    suspend fun verityPhone(@Body body: BasicRequest.VerityPhone): BaseResult<String>

    /** Sends the sign-in code to the account's phone. */
    @GET("user/sendcode/{account}")
    suspend fun sendLoginCode(@Path("account") account: String): BaseResult<String>

    /**
     * modify login password
     */
    @POST("user/auth/password")
    suspend fun updatePwd(@Body body: BasicRequest.UpdatePwd): BaseResult<String>


    /**
     * one-key login with cache
     */
    @POST("user/fast/login")
    suspend fun loginWithOneKeyCache(@Body body: BasicRequest.LoginWithOneKeyCache): BaseResult<UserModel>


    /**
     * The last path segment is fixed, so every call requests the same country list.
     */
    @GET("sys/areas/0")
    suspend fun getCountry(): BaseResult<List<BasicResponse.CountryModel>>

    /**
     * bind third-party platform
     */
    @POST("user/auth/platform/bind")
    suspend fun bind(@Body body: BasicRequest.Bind): BaseResult<Boolean>


    /**
     * bind account
     */
    @POST("user/auth/bind/account")
    suspend fun bindAccount(@Body body: BasicRequest.BindAccount): BaseResult<String>

    /**
     * get bind info
     */
    @GET("user/auth/platform/bind/get")
    suspend fun getBind(): BaseResult<BindEntity>


    /**
     * set login password
     */
    @POST("user/set/password")
    suspend fun setPassword(@Body body: BasicRequest.setPasswordRequest): BaseResult<String>

    /**
     * The only call in this interface with static headers, sending Channel-Id and Product-Id as 0;
     * the other account calls add none of their own.
     */
    @Headers("Channel-Id:0", "Product-Id:0")
    @POST("equipmentQrCode/upsetEquipmentQrcode")
    suspend fun upsetEquipmentQrcode(@Body body: Map<String, Any>): BaseResult<Any>

}
