package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.glasses.AiTimbreData
import com.tormeria.common.network.entity.glasses.ChatTextCase
import com.tormeria.common.network.entity.glasses.GiftVipStatus
import com.tormeria.common.network.entity.glasses.GlassesFeatureResult
import com.tormeria.common.network.entity.glasses.GlassesFunctionResult
import com.tormeria.common.network.entity.glasses.GlassesKeyConfigV2
import com.tormeria.common.network.entity.glasses.VideoShakeInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 眼镜设备网络服务
 */
@JvmSuppressWildcards
interface GlassesService {

    /**
     * 获取全部功能列表
     * @param pid 产品ID
     * @param code 设备code
     * @param mac 设备mac地址
     * @param version 设备版本
     * @return 功能结果
     */
    @GET("userEyeglassesEquipment/getAllFunctionListV2")
    suspend fun getAllFunctionList(
        @Query("pid") pid: String,
        @Query("code") code: String,
        @Query("mac") mac: String,
        @Query("version") version: String
    ): BaseResult<GlassesFunctionResult>

    /**
     * 获取功能列表
     * @param code 设备code
     * @param mac 设备mac地址
     * @param version 设备版本
     * @return 眼镜功能结果
     */
    @GET("userEyeglassesEquipment/getUserFunctionListV2")
    suspend fun getFunctionList(
        @Query("code") code: String,
        @Query("mac") mac: String,
        @Query("version") version: String
    ): BaseResult<GlassesFeatureResult>

    /**
     * 保存选中的功能
     * @param params 参数
     * @return 保存结果
     */
    @POST("userEyeglassesEquipment/updateUserFunctionList")
    suspend fun saveSelectedFunction(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResult<Any?>

    /**
     * 获取Key列表
     * @param code 设备code
     * @return Key列表
     */
    @GET("userEyeglassesEquipment/v2/getKeyListV2")
    suspend fun getKeyList(@Query("code") code: String): BaseResult<List<GlassesKeyConfigV2>?>

    /**
     * 赠送VIP
     * @return 赠送VIP结果
     */
    @POST("userEyeglassesEquipment/giftVip")
    suspend fun giftVip(): BaseResult<Any?>

    /**
     * 获取赠送VIP状态
     * @return 赠送VIP状态
     */
    @GET("userEyeglassesEquipment/getGiftVipStatus")
    suspend fun getGiftVipStatus(): BaseResult<GiftVipStatus?>

    /**
     * 保存弹窗
     * @return 保存弹窗结果
     */
    @POST("userEyeglassesEquipment/confirmPopUp")
    suspend fun savePop(): BaseResult<Any?>

    /**
     * 获取视频和图像防抖信息
     * @param code 防抖码
     * @return 视频摇动信息
     */
    @GET("videoShake/api/v1/getVideoShakeCode")
    suspend fun getVideoShakeInfo(@Query("code") code: String): BaseResult<VideoShakeInfo>

    /**
     * 视频稳定化健康检查接口
     * @param url 健康检查URL
     * @param token 授权令牌
     * @return 健康检查响应
     */
    @GET
    suspend fun checkHealth(
        @Url url: String = "https://ai-cloud.4paradigm.com:9443/preview/video_stab/health_check",
        @Header("Authorization") token: String
    ): Response<ResponseBody>

    /**
     * 获取预测时间
     * @param url 预测时间URL
     * @param token 授权令牌
     * @param apikey API密钥
     * @param params 参数
     * @return 预测时间响应
     */
    @POST
    suspend fun getPredictTime(
        @Url url: String,
        @Header("Authorization") token: String,
        @Header("apikey") apikey: String = "YOUR_API_KEY",
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Response<ResponseBody>

    /**
     * 获取系统音色列表
     * @param url 系统音色列表URL
     * @param headers 请求头
     * @param body 请求体
     * @return AI音色数据列表
     */
    @POST
    suspend fun getSystemTimbreList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: BasicRequest.TimbreListRequestBody
    ): BaseResult<List<AiTimbreData>>

    /**
     * 获取音色
     * @param url 获取音色URL
     * @param headers 请求头
     * @param languageId 语言ID
     * @param deviceVersion 设备版本
     * @return 音色信息
     */
    @GET
    suspend fun getTimbre(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("languageId") languageId: String,
        @Query("deviceVersion") deviceVersion: String
    ): BaseResult<String>

    /**
     * 设置音色
     * @param url 设置音色URL
     * @param headers 请求头
     * @param body 请求体
     * @return 设置结果
     */
    @POST
    suspend fun setTimbre(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: BasicRequest.SetTimbreRequestBody
    ): BaseResult<Any?>

    /**
     * 获取聊天文本案例
     * @param url 聊天文本案例URL
     * @param type 类型
     * @param headers 请求头
     * @return 聊天文本案例
     */
    @GET
    suspend fun getChatTextCase(
        @Url url: String,
        @Query("type") type: Int,
        @HeaderMap headers: Map<String, String>
    ): BaseResult<ChatTextCase>
}
