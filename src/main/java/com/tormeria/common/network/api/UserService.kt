package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.QrCodeModel
import com.tormeria.common.network.entity.other.IntegralListModel
import com.tormeria.common.network.entity.other.MyOrderModel
import com.tormeria.common.network.entity.user.GradeModel
import com.tormeria.common.network.entity.user.SaveBatchIntegralRecordModel
import com.tormeria.common.network.entity.user.UserIntegralInfo
import com.tormeria.common.network.entity.user.UserLabel
import com.tormeria.common.network.entity.user.VipPayModel
import com.tormeria.common.network.entity.user.VipPriceModel
import com.tormeria.common.storage.model.UserModel
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 用户相关接口
 */
@JvmSuppressWildcards
interface UserService {

    /**
     * 用户信息
     */
    @GET("user/auth/personal/allInfo")
    suspend fun getUserInfo(
        @Query("timestamp") timestamp: String
    ): BaseResult<UserModel>

    /**
     * 用户等级信息
     */
    @GET("user/auth/grade/getgradeInfo/{type}")
    suspend fun getGrade2(
        @Path("type") type:Int
    ): BaseResult<GradeModel>

    /**
     * 获取vip金额
     */
    @POST("vip/members/getMembersKindListByLocation")
    suspend fun getMembersKindListByLocation(
        @Body body: BasicRequest.MembersUserInfoOverseas
    ): BaseResult<List<VipPriceModel>>


    /**
     * 更新用户信息
     */
    @POST("user/v2/auth/personal/userAllInfoUpdate")
    suspend fun userAllInfoUpdate(
        @Body body: RequestBody
    ): BaseResult<String>

    /**
     * 获取用户订单信息
     */
    @POST("vip/members/getUserOrderList")
    suspend fun getUserOrderList(
        @Body body: BasicRequest.UserOrder
    ): BaseResult<BasicResponse.UserOrderPageVO>

    /**
     * 获取用户订单信息
     */
    @POST("pay/en/dial/order/getUserOrderList")
    suspend fun getUserOrderList(
        @Body body: BasicRequest.DialOrder
    ): BaseResult<BasicResponse.UserOrderPageVO>

    /**
     * 获取用户积分信息
     */
    @POST("vip/integral/getUserIntegralInfo")
    fun getUserIntegralInfo(
        @Body map: Map<String, Any>
    ): Observable<BaseResult<UserIntegralInfo>>

    /**
     * 获取用户积分信息
     */
    @POST("vip/integral/getUserIntegralInfo")
    suspend fun getUserIntegralInfoSync(
        @Body map: Map<String, Any>
    ): BaseResult<UserIntegralInfo>

    /**
     * 批量保存积分记录
     */
    @POST("vip/integral/saveBatchIntegralRecord")
    fun saveBatchIntegralRecord(
        @Body list: List<SaveBatchIntegralRecordModel>
    ): Observable<BaseResult<Any>>

    /**
     * 获取用户今日积分任务获取的积分
     */
    @POST("vip/integral/integralSgin")
    fun integralSgin(
        @Body map: Map<String, Any>
    ): Observable<BaseResult<Int>>

    /**
     * 获取用户账号服务协议
     */
    @POST("vip/integral/getIntegralAgreement")
    fun getIntegralAgreement(
        @Body map: Map<String, Any>
    ): Observable<BaseResult<String>>

    /**
     * 获取用户会计等级icon
     */
    @POST("vip/integral/getIntegralList")
    fun getIntegralList(
        @Body map: Map<String, Any>
    ): Observable<BaseResult<IntegralListModel>>

    /**
     * 获取产品列表
     */
    @POST("vip/members/getMemberskindList")
    suspend fun getMembersKindList(
        @Body body: BasicRequest.MembersUserInfo
    ): BaseResult<List<VipPriceModel>>

    /**
     * 获取产品列表
     */
    @POST("vip/members/getMemberskindList")
    suspend fun getMemberContainsFreeKindList(
        @Body body: BasicRequest.MembersUserInfoFree
    ): BaseResult<List<VipPriceModel>>

    /**
     * 获取用户反馈历史记录
     */
    @GET("user/auth/feedback/history")
    suspend fun getHistoryFeedback(
        @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int
    ): BaseResult<List<BasicResponse.FeedBackRecord>>

    /**
     * 获取用户userInfo信息
     */
    @POST("vip/members/getMembersUserInfo")
    suspend fun getMembersUserInfo(
        @Body body: BasicRequest.MembersUserInfo
    ): BaseResult<UserModel>


    /**
     * 获取vip协议
     */
    @POST("vip/members/getMemberAgreement")
    suspend fun getMemberAgreement(
        @Body body: BasicRequest.MembersUserInfo
    ): BaseResult<String>

    /**
     * 查询活动是否开通会员
     */
    @GET("cdkey/getActivityIsOpenMember")
    suspend fun hasXmlyVip(@Query("userId") userId: String): BaseResult<Int>

    /**
     * 开通会员
     */
    @POST("vip/members/callback/payed")
    fun membersPayed(@Body map: Map<String, Any>): Observable<BaseResult<UserModel>>

    /**
     * 开通会员
     */
    @POST("vip/members/callback/payed")
    suspend fun membersPayedSync(@Body map: Map<String, Any>): BaseResult<UserModel>

    /**
     * 设置用户标签信息
     */
    @POST("personalizationLabel/insertLabelList")
    suspend fun setUserLabel(@Body map: Map<String, Any>): BaseResult<String>

    /**
     * 获取用户标签信息
     */
    @GET("label/findByLanguageCodeList")
    suspend fun getLabelList(): BaseResult<List<UserLabel>>

    /**
     * 获取二维码信息
     */
    @GET("user/auth/qrcode")
    suspend fun userQrCode(): BaseResult<QrCodeModel>

    /**
     * 获取用户订单详情
     */
    @POST("vip/members/getUserOrderDesc")
    suspend fun getOrderDetailsList(@Body body: BasicRequest.UserOrderDetail): BaseResult<MyOrderModel>

    /**
     * 解绑
     */
    @POST("vip/members/alipayCloseAutoRenewal")
    suspend fun unbindAilPay(): BaseResult<Any>

    /**
     * 开通VIP
     */
    @POST("vip/members/order")
    suspend fun openVip(@Body map: Map<String, Any>): BaseResult<VipPayModel>

}
