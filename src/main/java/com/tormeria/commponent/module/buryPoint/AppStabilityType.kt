/*
 * Lists each tracked request as a link kind, reported as type, and a URL. AppStabilityPointMgr
 * uses that URL as the key of the open record, so entries with equal URLs share one record.
 */
package com.tormeria.commponent.module.buryPoint

import com.tormeria.common.network.host.Host
import com.tormeria.commponent.module.ai.AiSearchChannel
import com.tormeria.commponent.module.ai.DeviceChannel

/**
 * 统一管理各个类型的请求稳定性质量
 */
enum class AppStabilityType(val type: String, val url: String) {
    /**
     * URLs built from calls or host fields are evaluated once, when the enum is first initialized,
     * so later host changes do not reach these entries.
     */
    TYPE_CHAT_GPT("http_link_sse", DeviceChannel.getTextGenerationTextStream()),
    TYPE_AI_SEARCH("http_link_sse", AiSearchChannel.getAiSearchUrl()),
    TYPE_AI_SEARCH_STOP("http_link_sse", AiSearchChannel.stopAiSearchUrl()),
    /**
     * Host.aiASRHost is joined to the path directly, so it must end with a slash for the URL to be
     * well formed.
     */
    TYPE_SIMULTANEOUS_INTERPRETATIONS(
        "long_link_ws", Host.aiASRHost + "machine/websocket/speechIdentify"
    ),
    TYPE_REAL_TIME_COMMUNICATION(
        "long_link_ws", Host.aiASRHost + "machine/websocket/realTimeCommunication"
    ),
    /**
     * Fixed URLs like this one do not follow host configuration.
     */
    TYPE_SPEECH_SYNTHESIS("http_link_sse", "https://tts-api-sg.xf-yun.com/v2/tts"),
    TYPE_WECHAT_LOGIN_TOKEN("http_link_sse", "https://api.weixin.qq.com/sns/oauth2/access_token"),
    TYPE_WECHAT_LOGIN_INFO("http_link_sse", "https://api.weixin.qq.com/sns/userinfo"),
    TYPE_STREAM_TTS(
        "http_link_sse", "https://nls-gateway-cn-shanghai.aliyuncs.com/stream/v1/tts"
    ), //阿里实时获取语音
    /**
     * Host.aiHost is joined the same way, so it too needs a trailing slash.
     */
    TYPE_ASR_STREAM(
        "http_link_sse",
        Host.aiHost + "gateway/machine/v2/api/recognition/speechRecognitionOct"
    ), //语音识别：单个
    TYPE_IMAGE_GENERATION_TEXT(
        "http_link_sse",
        "https://gateway.wearable.example/gateway/machine/v2/function/imageGenerationTextStream"
    ), //图片生成文本
    TYPE_VIDEO_STABILIZATION(
        "http_link_sse",
        "https://ai-cloud.4paradigm.com:9443/preview/video_stab/video_stabilization"
    ),
    TYPE_ASR_STREAM2(
        "http_link_sse",
        Host.aiHost + "gateway/machine/v2/function/singleSpeechRecognition"
    ), //ASR OCT

    TYPE_STREAM_ASR_RECOGNITION(
        "http_link_sse",
        Host.aiHost + "gateway/machine/v2/function/streamAsrRecognition"
    ), //ASR OCT

    TYPE_GET_STREAM_COMPLETION(
        "http_link_sse",
        DeviceChannel.getTTTUrl()
    ),
    TYPE_ASR_LLM(//识别 + 文本大模型
        "http_link_sse", Host.aiHost + "gateway/machine/v2/function/asrLlmTtsStream"
    ),
    TYPE_IMAGE_GENERATION_TEXT_STREAM(
        "http_link_sse",
        Host.aiHost + "gateway/machine/v2/function/imageAndTextGenerationTextStream"
    ),
    TYPE_TS_STREAM("http_link_sse", DeviceChannel.getTsStreamUrl()),
    TYPE_TTS_STREAM("http_link_sse", DeviceChannel.getTTSStreamUrl()),

    /**
     * Both SDK entries have an empty URL and so share one key: starting one replaces any open
     * record of the other.
     */
    TYPE_ALI_RIDE_CODE("ali_sdk_code", ""),  //阿里sdk
    TYPE_BAIDU_MAP_INIT("baidu_sdk_map", ""),  //百度地图sdk初始化

    TYPE_WECHAT_REPLY("long_link_ws", "ws://chat-sync.wearable.example/ws/GetSyncMsg"),//微信服务：微信消息回调
}
