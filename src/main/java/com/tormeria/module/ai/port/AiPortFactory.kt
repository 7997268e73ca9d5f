/*
 * Builds the AI module's port objects and hands each one the network piece it needs: an SSE
 * EventSource.Factory over the Brotli AI client, one over the file ASR client, or the plain AI
 * OkHttpClient. Some ports are built with no argument. It also holds the status codes that ASR and
 * TTS listeners compare against. Each create call runs a constructor, so callers always get a new
 * port, and the object keeps no state besides constants.
 */
package com.tormeria.module.ai.port

import com.tormeria.common.network.WKHttpClient
import com.tormeria.module.ai.asr.ASRSinglePort
import com.tormeria.module.ai.bean.BusinessFunction

import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources

object AiPortFactory {


    /**
     * This is a getter, not a stored value, so every port built with it gets a factory from a new
     * EventSources.createFactory call over whatever WKHttpClient.aiBrotliClient returns at that
     * moment.
     */
    private val factory: EventSource.Factory
        get() = EventSources.createFactory(WKHttpClient.aiBrotliClient)

    /**
     * Same per-read pattern over WKHttpClient.fileAsrClient; only createASRStream and
     * createASRStream2 use it.
     */
    private val fileFactory: EventSource.Factory
        get() = EventSources.createFactory(WKHttpClient.fileAsrClient)

    internal fun createAsrStream(isReconnect: Boolean): ASRStreamPortV1New {
        return ASRStreamPortV1New(client, isReconnect)
    }

    fun createAsrStream2(isReconnect: Boolean): ASRStreamPortV2New {
        return ASRStreamPortV2New(client, isReconnect)
    }

    fun createAsrTest(function: BusinessFunction, isReconnect: Boolean): SpeechIdentifyBilingualPort {
        return SpeechIdentifyBilingualPort(function, client, isReconnect)
    }

    fun createAsrSingle(): ASRSinglePort {
        return ASRSinglePort()
    }

    /**
     * Read on each access like the two factories; the ports built from it receive a raw
     * OkHttpClient instead of an SSE factory.
     */
    private val client: OkHttpClient
        get() = WKHttpClient.aiClient


    fun createT2T(): T2TPort {
        return T2TPort(factory)
    }

    /**
     * The false default leaves AudioPort without audio-focus handling; see the init block in
     * AudioPort.
     */
    fun createAudio(handleAudioFocus: Boolean = false): AudioPort {
        return AudioPort(handleAudioFocus)
    }

    fun createI2TSport(): I2TSport {
        return I2TSport()
    }

    fun createMeet(): MeetPort {
        return MeetPort()
    }

    fun createBigFileAsr(): BigFileAsrPort {
        return BigFileAsrPort()
    }

    fun createMusic(): MusicPort {
        return MusicPort()
    }

    fun createASRStream(): ASRStreamPort {
        return ASRStreamPort(fileFactory)
    }

    fun createASRStream2(): ASRStreamPortV2 {
        return ASRStreamPortV2(fileFactory)
    }

    fun createASRStream3(): ASRStreamPortV3 {
        return ASRStreamPortV3(factory)
    }

    fun createTSStream(): TSStreamPort {
        return TSStreamPort(factory)
    }

    fun createTTSStream(): TTSStreamPort {
        return TTSStreamPort(factory)
    }


    fun createIR(): IRPort {
        return IRPort()
    }

    fun createP2PTrans(): P2PTransPort {
        return P2PTransPort()
    }

    fun createAsrLlmTts(): ASRLlmTtsFileStreamPort {
        return ASRLlmTtsFileStreamPort(factory)
    }

    fun createIT2TPort(): IT2TPort {
        return IT2TPort(factory)
    }

    fun createZero(): ZeroClient {
        return ZeroClient(client)
    }

    fun createZeroTTS(): ZeroTTSClient {
        return ZeroTTSClient(client)
    }

    fun createZeroVision(): ZeroVisionClient {
        return ZeroVisionClient(factory)
    }

    fun createTTSDownload(): TTSDownloadPort {
        return TTSDownloadPort(factory)
    }

    /**
     * Unlike the other ports that take isReconnect, this one defaults it to true.
     */
    fun createPureTTS(isReconnect: Boolean = true): PureTTSWebSocketPort {
        return PureTTSWebSocketPort(client, isReconnect)
    }

    fun createParadigmAsr(): ParadigmAsrPort {
        return ParadigmAsrPort(client)
    }

    internal fun createMoeAgiChat(): MoeAgiChatClient {
        return MoeAgiChatClient(factory)
    }

    // ========== ASR监听 ==========
    const val ASR_STATUS_SUCCESS = 0

    const val ASR_STATUS_RESULT = 1

    const val ASR_STATUS_RESULT_TRANSLATE = 2

    const val ASR_STATUS_CLOSE = 3

    const val ASR_STATUS_STEAM = 5

    const val ASR_STATUS_STEAM_TRANSLATE = 6

    const val ASR_STATUS_LANGUAGE_ID = 7
    /**
     * The failure outcomes are negative, from here down to ASR_STATUS_CANCEL at -5, while success
     * and result codes are zero or above.
     */
    const val ASR_STATUS_ERR = -1

    // 余额不足
    const val ASR_STATUS_ARREARS = -2

    // 超时
    const val ASR_STATUS_TIMEOUT = -3
    const val ASR_STATUS_NET_ERROR = -4
    const val ASR_STATUS_CANCEL = -5

    //暂停成功状态码
    const val ASR_STATUS_PAUSE_STATE = 96

    //暂停失败状态码
    const val ASR_STATUS_PAUSE_STATE_ERR = 97

    //恢复成功状态码
    const val ASR_STATUS_RESUME_STATE = 98

    //恢复失败状态码
    const val ASR_STATUS_RESUME_STATE_ERR = 99
    /**
     * TTS codes sit in their own 10 to 13 range, apart from the ASR codes and the 96 to 99 pause
     * and resume codes.
     */
    const val TTS_STATUS_START = 10
    const val TTS_STATUS_CLOSE = 11
    const val TTS_STATUS_ERR = 12
    const val TTS_STATUS_ING = 13

}
