/*
 * Holds the settings for starting a text-to-speech session tied to one meeting: source and target
 * language IDs, auth, access method and output format, with defaults for the last two.
 */
package com.tormeria.module.ai.bean

/**
 * 纯语音合成启动配置
 */
data class PureTTSStartConfig(
    /** 关联业务功能编号，枚举 BusinessFunction */
    val relatedBusinessFunction: Int,
    /** 关联会议 ID */
    val relatedMeetingId: String,
    /** 会议录音语言 ID（ASR 语言，即源语言） */
    val asrLanguageId: Int,
    /** 翻译目标语言 ID */
    val translationLanguageId: Int,
    /** 鉴权配置 */
    val authConfig: AuthConfig,
    /** 通道接入方式，默认 1 */
    val accessMethod: Int = 1,
    /** 输出格式配置 */
    val outputConfig: PureTTSOutputConfig = PureTTSOutputConfig()
) {
    /**
     * Accepts a BusinessFunction and stores only its value, so equals and copy compare the int
     * field.
     */
    constructor(
        relatedBusinessFunction: BusinessFunction,
        relatedMeetingId: String,
        asrLanguageId: Int,
        translationLanguageId: Int,
        authConfig: AuthConfig,
        accessMethod: Int = 1,
        outputConfig: PureTTSOutputConfig = PureTTSOutputConfig()
    ) : this(
        relatedBusinessFunction.value,
        relatedMeetingId,
        asrLanguageId,
        translationLanguageId,
        authConfig,
        accessMethod,
        outputConfig
    )
}
