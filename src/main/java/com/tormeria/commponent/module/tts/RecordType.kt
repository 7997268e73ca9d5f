package com.tormeria.commponent.module.tts

/**
 * Values are not contiguous: 0 to 7, 99 to 107, and 998 are taken. A new type needs an Int
 * distinct from all of them.
 */
object RecordType {

    /**
     * des: PTT表盘
     */
    const val AIGC_DIAL = 0

    /**
     * des: 百度翻译
     */
    const val BAIDU_TRANS = 1

    /**
     * des: 百度翻译-手机端
     */
    const val BAIDU_TRANS_APP = 101

    /**
     * des: AI录音
     */
    const val AI_AUDIO = 2

    /**
     * des: AI机器人
     */
    const val AI_ROBOT = 3

    /**
     * des: AI音乐
     */
    const val AI_MUSIC = 4

    /**
     * des: 巨量
     */
    const val SIMINTER = 5

    const val ONE_TRANS = 6

    const val WECHAT_REPLY = 7

    /**
     * des: 日志上传
     */
    const val LOG_UPDATE = 998

    /**
     * 系统默认
     */
    const val CHAT_GPT = 100

    /**
     * des: 会议(AI语音转写)
     */
    const val MEETING = 103

    /**
     * des: 天才
     */
    const val FACE_TRANS = 102

    /**
     * des: 意图识别
     */
    const val INTENT_RECOGNITION = 104

    /**
     * des: 眼镜翻译
     */
    const val GLASSES_WRITING = 105

    /**
     * des: WearFit AI
     */
    const val WEARFIT_AI = 106

    /**
     * des: 录音
     */
    const val SLEEP_SOUND_RECORD = 107

    /**
     * des: 优护
     */
    const val HEALTH_CHAT = 99


}
