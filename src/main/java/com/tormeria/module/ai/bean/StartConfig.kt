package com.tormeria.module.ai.bean

/**
 * 传入给 SDK 的开始配置对象
 */
data class StartConfig(
    /**
     * 源语言相关
     */
    val fromLanguageId: Int,

    /**
     * 目标语言相关
     */
    val toLanguageId: Int,

    /**
     * 鉴权
     */
    val authConfig: AuthConfig,

    /**
     * 句子编号，初始值为1
     */
    val sentenceIndex: Long = 1L,

    /**
     * 接入方式，默认为 1
     */
    val accessMethod: Int = 1,

    /**
     * 音频相关配置
     */
    val audioConfig: AudioConfig = AudioConfig()
)
