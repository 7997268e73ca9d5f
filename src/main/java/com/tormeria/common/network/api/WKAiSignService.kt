/*
 * Declares the Retrofit contract for the AI features: speech to text, music generation and lookup,
 * translation, language lists, intent lookup, OCR, summaries and text to speech. Every method
 * takes a full @Url, which replaces the base URL, and a @HeaderMap the caller fills for each
 * request, so host and headers are chosen outside this interface. Calls are either RxJava 2
 * Observables, which need an RxJava 2 call adapter on the Retrofit instance, or suspend functions.
 * For large audio, speechBigFileToText2 uploads the file and yields a BigFileAsrTaskBean, the same
 * type getBigFileAsrResult then posts to fetch the result.
 */
package com.tormeria.common.network.api

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.ai.AICreateMusicBean
import com.tormeria.common.network.entity.ai.AIMusicListBean
import com.tormeria.common.network.entity.ai.AIMusicRandomBean
import com.tormeria.common.network.entity.ai.AiIntent
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.ai.CreateMusicBean
import com.tormeria.common.network.entity.ai.FileToTextBean
import com.tormeria.common.network.entity.ai.BigFileAsrTaskBean
import com.tormeria.common.network.entity.ai.FileToTextResultBean
import com.tormeria.common.network.entity.ai.BigFileAsrResultBean
import com.tormeria.common.network.entity.ai.OcrResultList
import com.tormeria.common.network.entity.ai.OneTransResult
import com.tormeria.common.network.entity.ai.SaveMusicBean
import com.tormeria.common.network.entity.ai.TransferLang
import com.tormeria.common.network.entity.meeting.CreateSummaryBean
import com.tormeria.common.network.entity.meeting.CreateSummaryToWordBean
import com.tormeria.common.network.entity.meeting.SummaryTextReq
import com.tormeria.common.network.entity.other.WKAsrResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * AI服务接口契约
 */
@JvmSuppressWildcards
interface WKAiSignService {

    /**
     * 语音转文字API，传输音频文件
     */
    @POST
    @Multipart
    fun postAudioFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Observable<BaseResult<WKAsrResult>>

    /**
     * 语音转文字API，传输音频文件（同步）
     */
    @POST
    @Multipart
    suspend fun postAudioFileSync(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): BaseResult<WKAsrResult>

    /**
     * 文本/语音转音乐列表
     */
    @POST
    suspend fun getTextToMusic(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: CreateMusicBean
    ): BaseResult<List<AICreateMusicBean>>

    /**
     * 通过音乐ID查询音乐数据
     */
    @GET
    suspend fun getTextToMusicById(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("ids") ids: String
    ): BaseResult<List<AICreateMusicBean>>

    /**
     * AI音乐保存
     */
    @POST
    suspend fun saveTextToMusic(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SaveMusicBean
    ): BaseResult<String>

    /**
     * 智能音乐广场
     */
    @GET
    suspend fun getMusicPiazza(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("audioSort") audioSort: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("businessId") businessId: String,
        @Query("order") order: String = "asc"
    ): BaseResult<AIMusicListBean>

    /**
     * 随机推荐
     */
    @GET
    suspend fun getMusicRandomLyric(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): BaseResult<AIMusicRandomBean>

    /**
     * 图片翻译
     */
    @POST
    @Multipart
    suspend fun imageTrans(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part filePart: MultipartBody.Part,
        @Query("toLanguageId") toLanguageId: Int
    ): Response<ResponseBody>

    /**
     * 一键翻译
     */
    @POST
    @Multipart
    fun oneClickTrans(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part filePart: MultipartBody.Part,
        @Query("fromLanguage") fromLanguage: String,
        @Query("toLanguage") toLanguage: String,
        @Query("biDirection") biDirection: Boolean = true,
        @Query("swLanguageIdentifyEnable") swLanguageIdentifyEnable: Boolean = true,
        @Query("swAsrEnable") swAsrEnable: Boolean = true,
        @Query("swTranslateEnable") swTranslateEnable: Boolean = true,
        @Query("swTtsEnable") swTtsEnable: Boolean = false
    ): Observable<BaseResult<OneTransResult>>

    /**
     * 语言配置查询（同步）
     */
    @POST
    fun transferLangSync(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body resp: TransferLang.Request
    ): Observable<BaseResult<TransferLang.Response>>

    /**
     * 语言配置查询（异步）
     */
    @POST
    suspend fun transferLang(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body resp: TransferLang.Request
    ): BaseResult<TransferLang.Response>

    /**
     * 获取意图信息
     */
    @GET
    suspend fun getIR(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("text")
        text: String
    ): BaseResult<AiIntent>

    /**
     * 图片文字识别
     */
    @Multipart
    @POST
    suspend fun ocrIdentifyPic(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part filePart: MultipartBody.Part
    ): BaseResult<OcrResultList>

    /**
     * 文字转语音（流式，同步）
     */
    @POST
    fun ttsStream(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): Observable<BaseResult<String>>

    /**
     * 上传图片
     */
    @Multipart
    @POST
    suspend fun imageUploads(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Part filePart: MultipartBody.Part
    ): BaseResult<List<String>>

    /**
     * 大文件转文字
     */
    @POST
    suspend fun speechBigFileToText(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): BaseResult<FileToTextBean>


    /**
     * 获取大文件转文字结果
     */
    @POST
    suspend fun getBigFileAsrResult(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: BigFileAsrTaskBean
    ): BaseResult<BigFileAsrResultBean>

    /**
     * 查询大文件转文字结果
     * @param taskId 任务ID
     */
    @GET
    suspend fun getIdentifyFileToText(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("taskId") taskId: String
    ): BaseResult<FileToTextResultBean>

    /**
     * 上传文件以转文字
     */
    @Multipart
    @POST
    suspend fun speechBigFileToText2(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("languageId") languageId: Int,
        @Part file: MultipartBody.Part
    ): BaseResult<BigFileAsrTaskBean>

    /**
     * 获取总结
     */
    @POST
    suspend fun getNewSummary(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: SummaryTextReq
    ): BaseResult<CreateSummaryBean>

    /**
     * 获取总结word
     */
    @POST
    suspend fun getSummaryToWord(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: CreateSummaryToWordBean
    ): Response<ResponseBody>

    /**
     * 语言获取
     */
    @POST
    suspend fun transferLangList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("languageInType") languageInType: String = "2"
    ): BaseResult<List<AiLanguage>>

    /**
     * 生成思维导图
     */
    @POST
    suspend fun generateXMind(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun ttsFile(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, String>
    ): Response<ResponseBody>

    /**
     * 选择渠道（语音转文字）
     */
    @POST
    suspend fun transferAsrLangList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): BaseResult<List<AiLanguage>>

    /**
     * 选择渠道（语音转文字）
     */
    @POST
    suspend fun transferChannelLangList(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): BaseResult<List<AiLanguage>>
}
