/*
 * Builds the request URLs and headers for the AI gateway services and loads the LLM prompt
 * configuration. Most endpoint builders add a fixed path, and sometimes a query, to the host that
 * SwitchHostMgr currently returns. A few use the ASR host, Host, or fixed addresses chosen by
 * EvnMgr.isTest(). Headers and ids come from the last stored device in DeviceDao. getAppLLMConfig
 * runs on an IO coroutine: it first hands back a cached config younger than 12 hours, then queries
 * the config and prompt endpoints, stores the merged result in CacheManager, and passes the
 * network result on only if no cached one was delivered; cancelLLMConfig and refreshConfigCache
 * act on that same job and cache entry.
 */
package com.tormeria.commponent.module.ai

import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ai.AppLLMPromptConfig
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.network.host.Host
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.commponent.module.ai.roam.SwitchHostMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Singleton whose only mutable state is mLLMConfigJob; every other member re-reads the device and
 * host on each call, so results follow the current last device and the selected host.
 */
object DeviceChannel {
    val TAG = "DeviceChannel"

    /**
     * Holds only the most recently launched config job; a second getAppLLMConfig call overwrites
     * it, so cancelLLMConfig can cancel just the latest one.
     */
    private var mLLMConfigJob: Job? = null
    fun getProductId(): String {
        // With no stored device the product id is "0", the same string getChannelId falls back to.
        val device = DeviceDao.getLastDevice() ?: return "0"
        return device.productId.toString()
    }

    // 产品 7、23、15 使用渠道 9，其余为 0
    fun getChannelId(): String {
        // For example, productId 23 yields "9", while productId 8 or no device at all yields "0".
        val device = DeviceDao.getLastDevice()
        if (null != device) {
            if (device.productId == 7 || device.productId == 23 || device.productId == 15) {
                return "9"
            }
        }
        return "0"
    }

    /**
     * Rule-Content-Type is projectId as text, so getHeads(1) sends "1". Sn-Code is read from the
     * cache key "device_sn_" plus the last device MAC, and Device-Code becomes "" when no device
     * is stored.
     */
    fun getHeads(projectId: Int): Map<String, String> {
        val snCode = CacheManager.getString("device_sn_" + DeviceDao.getLastDeviceMac())
        val deviceVersionCode = DeviceDao.getLastDevice()?.code
        return mapOf(
            "Channel-Id" to getChannelId(),
            "Product-Id" to getProductId(),
            "Model-Type" to "2",
            "Client-Type" to "2",
            "Rule-Content-Type" to "$projectId",
            "Sn-Code" to snCode,
            "Device-Code" to (DeviceDao.getLastDevice()?.code ?: ""),
        )
    }


    /**
     * The host is joined with no separator, so it must end with a slash. The result depends on
     * SwitchHostMgr at call time, so URLs built earlier do not follow a later host switch.
     */
    private fun getUrl(): String {
        return SwitchHostMgr.getAiHost() + "gateway/machine/v2"
    }

    /**
     * Unversioned gateway base; getAppLLMConfig uses it for the config query.
     */
    internal fun getUrl2(): String {
        return SwitchHostMgr.getAiHost() + "gateway/machine"
    }

    /**
     * For example, languageId 3 gives the v2 base plus "/bj/stt/v1/getSpeechToText?languageId=3".
     */
    fun getAsrSingleUrl(languageId: Int): String {
        return getUrl() + "/bj/stt/v1/getSpeechToText?languageId=${languageId}"
    }

    /**
     * Uses the separate ASR host. meetingNo and versionNo are inserted without encoding, so they
     * must already be URL safe.
     */
    fun getAsrURL(meetingNo: String, versionNo: String): String {
        return SwitchHostMgr.getAiASRHost() + "machine/websocket/speechIdentify?meetingNo=${meetingNo}&versionNo=${versionNo}"
    }
    /**
     * Same host and query as getAsrURL, with sign appended unencoded as the last parameter.
     */
    fun getRealTimeURL(meetingNo: String, versionNo: String,sign:String): String {
        return SwitchHostMgr.getAiASRHost() + "machine/websocket/realTimeCommunication?meetingNo=${meetingNo}&versionNo=${versionNo}&sign=$sign"
    }


    /**
     * Each fixed-path getter below appends its own path to getUrl(), so a host switch takes effect
     * on the next call.
     */
    fun getTTTUrl(): String {
        return getUrl() + "/function/getStreamCompletions"
    }

    fun getTTSUrl(): String {
        return getUrl() + "/ms/tts/v1/getTextToSpeech"
    }

    fun getTsListUrl(): String {
        return getUrl() + "/ms/translate/v1/getTransLateDict"
    }

    fun getTsUrl(): String {
        return getUrl() + "/aiatoms/v1/getTransLate"
    }

    fun getRandomLyricUrl(): String {
        return getUrl() + "/ms/ttm/v1/getMusicRandomLyric"
    }

    fun getTtmUrl(): String {
        return getUrl() + "/aiatoms/v1/getTextToMusic"
    }

    fun getSaveTtmUrl(): String {
        return getUrl() + "/ms/ttm/v1/inertMusicResult"
    }

    fun getTtmByIdUrl(): String {
        return getUrl() + "/sound/ttm/v1/getTextToMusicById"
    }

    fun getTtmListUrl(): String {
        return getUrl() + "/ms/ttm/v1/getMusicPiazza"
    }

    fun postAudioUrl(): String {
        return getUrl() + "/aiatoms/v1/speechBigFileToText"
    }

    fun postBigFileAsrUrl(): String {
        return getUrl() + "/function/bigFileSpeechRecognition"
    }

    fun getBigFileAsrResult(): String {
        return getUrl() + "/function/getBigFileSpeechRecognitionResult"
    }

    fun getAudioResult(): String {
        return getUrl() + "/aiatoms/v1/getSpeechBigFileToText"
    }

    fun getNewSummaryUrl(): String {
        return getUrl() + "/function/summary/text"
    }

    fun getSummaryToWordUrl(): String {
        return getUrl() + "/aiatoms/v1/summaryToWordFile"
    }

    fun generateNewXMindUrl(): String {
        return getUrl() + "/function/mindMap/text"
    }

    fun getOcrUrl(): String {
        return getUrl() + "/ocr/ocrDocumentFile"
    }

    fun getOneClickTransUrl(): String {
        return getUrl() + "/aiatoms/v1/oneClickTranslationFile"
    }

    fun getSpeechRecognitionUrl(
        sourceLanId: String,
        transLanId: String,
        isTrans: Boolean,
        isTts: Boolean,
        isMutualTrans: Boolean,
        inputAudioType: Int,
        outputAudioType: Int,
        inputProtocol: Int,
        outputProtocol: Int,
        outputAudioChunkSize: Int,
    ): String {
        // Booleans are written as "true" or "false"; for example, isTrans=true and isTts=false
        // give transFlag=true&ttsFlag=false. No value is URL-encoded.
        return getUrl() + "/api/recognition/speechRecognitionOct?fromLanguageId=${sourceLanId}&toLanguageId=${transLanId}&mutualTranslationFlag=${isMutualTrans}&transFlag=${isTrans}&ttsFlag=${isTts}&inputAudioType=${inputAudioType}&outputAudioType=${outputAudioType}&inputProtocol=${inputProtocol}&outputProtocol=${outputProtocol}&outputAudioChunkSize=${outputAudioChunkSize}"
    }

    /**
     * With only a language given, getSpeechRecognitionUrl2("5") produces
     * languageId=5&audioType=1&startEndFlag=true&apiVersion=2.
     */
    fun getSpeechRecognitionUrl2(
        sourceLanId: String, audioType: Int = 1, startEndFlag: Boolean = true, apiVersion:Int = 2,
    ): String {
        return getUrl() + "/function/singleSpeechRecognition?languageId=${sourceLanId}&audioType=${audioType}&startEndFlag=${startEndFlag}&apiVersion=${apiVersion}"
    }

    fun getTsStreamUrl(): String {
        return getUrl() + "/api/recognition/textRecognitionOct"
    }

    fun getStreamAsrRecognitionUrl(languageId: Int, audioType: Int = 5, opusDecodeType: Int = 1, version: Int = 1): String {
        // streamFlag is always true; the defaults give audioType=5, version=1 and
        // opusDecodeType=1.
        return getUrl() + "/function/streamAsrRecognition?streamFlag=true&audioType=${audioType}&version=${version}&languageId=${languageId}&opusDecodeType=${opusDecodeType}"
    }

    fun getTsAsrListUrl(pageNum: Int, pageSize: Int, languageId: Int): String {
        // Paging values are inserted as given, with no range check.
        return getUrl() + "/aiChargeClient/languageList?pageNum=${pageNum}&pageSize=${pageSize}&languageId=${languageId}"
    }

    fun getTTSStreamUrl(): String {
        return getUrl() + "/function/ttsStreamChunk"
    }

    fun getTextGenerationTextStream(): String {
        return getUrl() + "/gpt/textGenerationText"
    }

    fun textGenerationImage(): String {
        return getUrl() + "/gpt/textGenerationImage"
    }

    fun aiStyleList(): String {
        return getUrl() + "/gpt/aiStyleList"
    }

    fun getImgUploadUrl(): String {
        return getUrl() + "/aiChargeClient/imageUploads"
    }

    fun getIRUrl(): String {
        return getUrl() + "/function/getIntentionIdentify"
    }

    fun getTTSFile(): String {
        return getUrl() + "/function/ttsStreamSseFile"
    }

    fun getImageTransUrl(): String {
        return getUrl() + "/function/imageTranslate"
    }

    /**
     * Parameters are added in a fixed order. inputText comes last, so every earlier piece can end
     * with "&", and it is the only value that is URL-encoded.
     */
    fun getAsrLlmTts(sessionId: String, languageId: Int, isDialogue: Int, isTextFlag: Int, inputText: String): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append(getUrl() + "/function/asrLlmTtsStream?")
        // sessionId is left out when it is empty. For example, "", 2, 1, 0, "hi there" gives
        // "...asrLlmTtsStream?languageId=2&ttsFlag=false&...&isDialogue=1&isTextFlag=0&inputText=hi+there".
        if (!TextUtils.isEmpty(sessionId)) {
            stringBuffer.append("sessionId=" + sessionId + "&")
        }
        stringBuffer.append("languageId=" + languageId + "&")
            .append("ttsFlag=false&retuenSentenceFlag=true&inputAudioType=1&outputAudioType=1&ttsFormat=1&")
            .append("isDialogue=" + isDialogue + "&").append("isTextFlag=" + isTextFlag + "&")
            .append("inputText=" + URLEncoder.encode(inputText, "UTF-8"))
        return stringBuffer.toString()
    }

    fun getGlassChatCase() = getUrl() + "/function/initDialogueText"

    fun getImageAndTextUrl(): String {
        return getUrl() + "/function/imageAndTextGenerationTextStream"
    }

    /**
     * 获取唤醒大模型地址
     */
    fun getWakeLLMUrl(): String {
        // The address is fixed per environment and does not go through SwitchHostMgr.
        if (EvnMgr.isTest()) {
            return "wss://ai-cloud-hk.4paradigm.com/preview/ac-adapter/chat/ws"
        } else {
            return "wss://ai-cloud-hk.4paradigm.com/ac-adapter/chat/ws"
        }
    }

    /**
     * MainScope uses the main dispatcher, but getAppLLMConfig launches with Dispatchers.IO, so its
     * callback runs on an IO thread and callers must switch threads before touching UI.
     */
    private val mScope = MainScope()

    /**
     * The full key is this prefix plus code, "_" and languageId; for example, code "A1" and
     * language "en" give "appllm_config_cache_key_A1_en". The same format is rebuilt in three
     * methods, so change them together.
     */
    internal val cacheKey = "appllm_config_cache_key_"

    /**
     * 获取服务端配置
     */
    fun getAppLLMConfig(
        mac: String, languageId: String, code: String, run: (config: AppLLMPromptConfig?) -> Unit,
    ) {
        val scope = mScope
        mLLMConfigJob = scope.launch(Dispatchers.IO) {
            // Set to false once the cache is delivered. The network result is then still stored
            // but not passed to run again.
            var runIsNet = true
            try {
                // getConfigCache returns null when the entry is absent, blank or older than 12
                // hours; the cache is also used only when its url is non-empty.
                val cacheConfig = getConfigCache(languageId, code)
                // 先返回缓存
                if (null != cacheConfig && !TextUtils.isEmpty(cacheConfig.url)) {
                    LogUtils.i(TAG, "getAppLLMConfig return cache")
                    run(cacheConfig)
                    runIsNet = false
                }
                val device = DeviceInfoDao.getDeviceInfoModel(mac)
                // deviceVersion is the OTA version recorded for this mac, or "" when there is no
                // record.
                val deviceVersionCode = device?.otaVersionCode ?: ""
                val configUrl = getUrl2() + "/functionCall/SysMcpToolsInOneUrl/getAiConfigData?languageId=$languageId&deviceVersion=$deviceVersionCode"
                // The headers start from getHeads(1), but Device-Code is replaced by the code
                // argument, so the request describes the caller's device rather than the last
                // stored one.
                val heads = getHeads(1).toMutableMap()
                heads["Device-Code"] = code
                val api = RetrofitManager.getInstance().apiOther
                val response = api.getAppLLMConfig(
                    configUrl, heads
                )
                // The cache is read before the server call. If that call fails or throws, the
                // caller gets null only when no valid cached config was delivered.
                if (response.isSuccess) {
                    val config = response.data
                    // 解析获取通用地址
                    val jsonUrl = JSONObject(config.url)
                    val baseUrl = jsonUrl.optString("domain")
                    // 获取 promptUrl
                    val promptUrl = config.prompt_endpoint + "&modelType=2&deviceCode=$code"
                    // If the response is not a JSONObject, this cast throws. The catch below then
                    // reports null unless a cached config was already delivered.
                    val json = api.getAppLLMConfigJson(promptUrl) as JSONObject
                    val prompt = json.optString("system_prompt")
                    // The tool arrays are turned back into JSON text, and a missing array becomes
                    // "".
                    var tool = json.optJSONArray("tools")?.toString() ?: ""
                    val mcpServerConfig = json.optJSONArray("mcp_server_config")?.toString() ?: ""
                    val asrLanguageCode = config.asrLanguageCode
                    val ttsVoiceCode = config.ttsVoiceCode
                    var offlineTool = json.optJSONArray("offline_tools")?.toString() ?: ""
                    // Stamps the new entry; getConfigCache later measures its age from the stored
                    // createTime.
                    val time = System.currentTimeMillis()
                    val asrConvertLanguage = json.optString("asr_chinese_convert") ?: ""
                    val ttsConvertLanguage = json.optString("tts_chinese_convert") ?: ""

                    val wrapData = AppLLMPromptConfig(
                        prompt,
                        tool,
                        mcpServerConfig,
                        offlineTool,
                        asrLanguageCode,
                        ttsVoiceCode,
                        baseUrl,
                        time,
                        asrConvertLanguage,
                        ttsConvertLanguage
                    )
                    // Saved even when the cache was already delivered, so the next call within 12
                    // hours receives this newer config.
                    val key = cacheKey + code + "_" + languageId
                    CacheManager.saveString(key, Gson().toJson(wrapData))
                    if (runIsNet) {
                        LogUtils.i(TAG, "getAppLLMConfig return network")
                        run(wrapData)
                    }
                } else {
                    // The server reported failure; the message is only logged, and run gets null
                    // only if no cache was delivered.
                    val errMsg = response.msg
                    val errTip = "getAppLLMConfig fail: $errMsg"
                    LogUtils.e(TAG, errTip)
                    if (runIsNet) {
                        run(null)
                    }
                }
            } catch (e: Exception) {
                // Any exception from cache parsing, the requests or JSON handling ends here; the
                // callback gets null only while it is still owed.
                LogUtils.e(TAG, "getAppLLMConfig error: ", e)
                if (runIsNet) {
                    run(null)
                }
            }
        }
    }

    fun cancelLLMConfig() {
        // Clearing the field afterwards makes repeated calls harmless no-ops until a new job is
        // launched.
        mLLMConfigJob?.cancel()
        mLLMConfigJob = null
    }

    internal fun getConfigCache(languageId: String, code: String): AppLLMPromptConfig? {
        val key = cacheKey + code + "_" + languageId
        val cache = CacheManager.getString(key)
        if (TextUtils.isEmpty(cache)) return null
        // A cached string that is not valid JSON makes Gson throw here; inside getAppLLMConfig
        // that is caught and treated like a failed load.
        val config = Gson().fromJson(cache, AppLLMPromptConfig::class.java)

        val currTime = System.currentTimeMillis()
        val cacheTime = config.createTime
        // 缓存12小时
        val time = (12 * 60 * 60 * 1000).toLong()
        if (currTime - cacheTime >= time) {
            // 超时
            return null
        }
        return config
    }

    fun refreshConfigCache(languageId: String, code: String) {
        val key = cacheKey + code + "_" + languageId
        // Writes an empty string instead of removing the key. getConfigCache treats that as
        // missing, so the next getAppLLMConfig call reports the network result.
        CacheManager.saveString(key, "")
    }

    /**
     * Fixed fallback addresses; isGlasses picks the glasses endpoint, which differs only in host
     * and port.
     */
    fun getAppLlmDefAiDomain(isGlasses: Boolean = false):String {
        return if (isGlasses) {
            "wss://glasses-llm.example:9441/ws"
        } else {
            "wss://default-llm.example:9440/ws"
        }
    }

    fun getAiUrlQuery(): String {
        // The test environment swaps only the prefix; the path is the same in both cases.
        val prefix = if (EvnMgr.isTest()) {
            "https://test-service.example/apptest"
        } else {
            "https://app-service.example"
        }
        return prefix + "/microLife/button-tab-config/getConfigByChannelAndVersion"
    }

    fun licenseVerify(): String {
        // The host comes from Host rather than SwitchHostMgr, so host switching made there does
        // not reach this URL.
        return Host.getAiHost() + "gateway/user/license/api/v1/function/authentication"
    }
    //语言接口，获取支持的语言列表
    enum class LanguageChannel(val path: String) {
        /**
         * path is the segment inserted into getLanguageListUrl.
         */
        RTC("meetingRtc"),
        NCA("meetingNca"),
        NSI("meetingNsi"),
        NOCT("meetingNoct")
    }
    fun getLanguageListUrl(channel: LanguageChannel): String {
        // Rebuilds the v2 base inline instead of calling getUrl(); for example, NCA gives the host
        // plus "gateway/machine/v2/meetingNca/languageList".
        return SwitchHostMgr.getAiHost() + "gateway/machine/v2/${channel.path}/languageList"
    }

    // Callers read these also as properties; each is its getX() above.
    val productId: String @JvmName("productId") get() = getProductId()
    val channelId: String @JvmName("channelId") get() = getChannelId()
    val tTTUrl: String @JvmName("tTTUrl") get() = getTTTUrl()
    val TTSUrl: String @JvmName("TTSUrl") get() = getTTSUrl()
    val tsListUrl: String @JvmName("tsListUrl") get() = getTsListUrl()
    val tsUrl: String @JvmName("tsUrl") get() = getTsUrl()
    val randomLyricUrl: String @JvmName("randomLyricUrl") get() = getRandomLyricUrl()
    val ttmListUrl: String @JvmName("ttmListUrl") get() = getTtmListUrl()
    val ocrUrl: String @JvmName("ocrUrl") get() = getOcrUrl()
    val TTSStreamUrl: String @JvmName("TTSStreamUrl") get() = getTTSStreamUrl()
    val TTSFile: String @JvmName("TTSFile") get() = getTTSFile()
    val imageTransUrl: String @JvmName("imageTransUrl") get() = getImageTransUrl()
    val imageAndTextUrl: String @JvmName("imageAndTextUrl") get() = getImageAndTextUrl()
}
