package com.tormeria.common.network.api

import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.baidu.Result
import com.tormeria.common.utils.BaiduCommon
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * GPT服务
 */
@JvmSuppressWildcards
interface GptService {

    /**
     * 生成音频
     * @param url 音频生成URL
     * @param heads 请求头
     * @param params 参数
     * @return 音频生成结果
     */
    @POST
    suspend fun genAudio(
        @Url url: String = "https://duer-kids.baidu.com/botwatch/api/operation/aigc/stream/dcschat",
        @HeaderMap heads: Map<String, @JvmSuppressWildcards String>,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Result

    /**
     * 获取百度访问令牌
     * @param url 访问令牌URL
     * @param grantType 授权类型
     * @param clientId 客户端ID
     * @param clientSecret 客户端密钥
     * @return 百度访问令牌响应
     */
    @GET
    suspend fun getBaiduAccessToken(
        @Url url: String = "https://openapi.baidu.com/oauth/2.0/token",
        @Query("grant_type") grantType: String = "client_credentials",
        @Query("client_id") clientId: String = BaiduCommon.clientId,
        @Query("client_secret") clientSecret: String = BaiduCommon.clientSecret
    ): BasicResponse.BaiduAccessToken

    /**
     * 识别语言
     * @param url 识别语言URL
     * @return 语言检测响应
     */
    @GET
    suspend fun getDetectLanguage(
        @Url url: String
    ): BasicResponse.GetDetectLanguageResponse
}
