/*
 * Defines integer project ids for each device line and AI feature, and turns them into request
 * headers, display labels and per-device choices. The selector functions read
 * DeviceDao.getLastDevice() on every call and switch on its productId, so their answer follows
 * whichever device was last recorded. Each selector returns a fixed id when no device is stored or
 * when the productId is not listed. getHeads puts a chosen id into the Rule-Content-Type header
 * next to the serial and device code of that same last device. getProjectStr maps an id back to a
 * label from string resources.
 */
package com.tormeria.commponent.module.aipay

import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R

/**
 * Ids are compared only by their Int value, so two constants with the same number cannot be told
 * apart by any when below. This one, 68, is what getOneTransProjectId returns for productId 13.
 */
const val PROJECT_ONE_TRANS_S = 68 // 手表一对一（server）
const val PROJECT_PHONE_SHELL_P2P = 80005 // 手机壳一对一
const val PROJECT_SOUND_TS = 12 // 有声电音-一对一翻译
const val PROJECT_POWER_BANK_P2P = 41 // 充电宝一对一
const val PROJECT_JACKET_P2P = 31 // 夹克一对一
const val PROJECT_HEADSET_TS = 17 // 耳机一对一
const val PROJECT_GLASSES_TS = 58 // 眼镜一对一
const val PROJECT_SOUND_THEME = 15 // 声动星球
const val PROJECT_AUDIO_GLASSES_TS = 88006 // 音频眼镜一对一
const val PROJECT_VIDEO_HEADSET_TS = 88105 // 视频眼镜一对一

const val PROJECT_WATCH = 40002 // 手表
const val PROJECT_WHATSAPP = 40004 // whatsApp
const val PROJECT_VIDEO_HEADSET_CALL = 88115 // 视频眼镜 通话辅助
/**
 * Holds 60004, the same value as PROJECT_GLASSES_CALL, so any branch matching one of them also
 * matches the other.
 */
const val PROJECT_CALL_RECORD = 60004 // 8 系 通话录音
const val PROJECT_CALL_RECORD2 = 88016 // 通话录音模块

const val PROJECT_SOUND_SI = 11 // 有声电音-同声传译
const val PROJECT_SOUND_ROBOT = 13 // 有声电音AI问答
const val PROJECT_SOUND_MUSIC = 14 // 有声电音-AI play
const val PROJECT_HEADSET_ROBOT_VOICE = 18 // 耳机Ai对话（耳机语音）
const val PROJECT_WATCH_TS = 21 // 手表一对一翻译
const val PROJECT_HEADSET_ROBOT = 19 //耳机Ai对话（手表）
const val PROJECT_GLASSES_I2T = 45 //眼镜看图说话
const val PROJECT_GLASSES_INTENT = 75
const val PROJECT_GLASSES_SCHEDULE = 63 // 智能日程
const val PROJECT_WATCH_WECHAT_REPLY = 62 // 手表微信回复
const val PROJECT_GLASSES_WEAR_AI = 61 // 眼镜AI问答
const val PROJECT_GLASSES_LIVE = 60 //眼镜实时通话推荐回复
/**
 * getSimInterRuleContentType returns this id (40006) for productId 0, where the other selectors
 * return a watch feature id.
 */
const val PROJECT_WATCH_DEVICE = 40006 // 新一代手表
/**
 * getSimInterRuleContentType returns this id (67) for productId 13.
 */
const val PROJECT_AGENT_SI = 67
const val PROJECT_PHONE_SHELL_INTENT = 80008 // 手机壳意图
const val PROJECT_SHARE_SOUND_INTENT = 81008 // 分享星球（意图分析）

//耳机 I2T头显
const val PROJECT_VIDEO_HEADSET_WEAR_AI = 88108 // Wear ai
const val PROJECT_VIDEO_HEADSET_INTENT = 88110 // 意图分析
const val PROJECT_VIDEO_HEADSET_SCHEDULE = 88109 // 会议日程
const val PROJECT_VIDEO_HEADSET_LIVE = 88107 // 头显实时通话推荐回复
const val PROJECT_VIDEO_HEADSET_OCR = 88103 // 头显拍照识别



// 模型1:AIGC
const val FUNCTION_AIGC = 35
/**
 * getOneTransProjectId returns this id for productId 27; PROJECT_ONE_TRANS_S_W_S below is its
 * choice for productId 28.
 */
const val PROJECT_ONE_TRANS_S_S = 88304 // aigc宣传片 手机到手机
const val PROJECT_ONE_TRANS_S_W_S = 88404 // aigc宣传片 手机到手表到手机

// 模型2:GPT
const val FUNCTION_GPT = 22
const val PROJECT_WATCH4G_GPT = 82001 // 4G手表GPT

// 模型3:其他
const val FUNCTION_OTHER = 25
/**
 * getOneTransProjectId returns this id (82000) for productId 17.
 */
const val PROJECT_WATCH4G_TS = 82000 // 4G手表一对一
const val PROJECT_WATCH4G_P2P = 82002


const val PROJECT_JACKET_SUMMARY = 27 // 夹克实时总结
const val PROJECT_JACKET_SI = 29 // 夹克同声传译
const val PROJECT_JACKET_OCR = 28 // 夹克拍照识别
const val PROJECT_JACKET_ROBOT = 44 // 夹克AI问答
const val PROJECT_JACKET_MEETING = 26 // 夹克会议AI
const val PROJECT_JACKET_AI_SUBTITLES = 30001 // 夹克Ai视频字幕
const val PROJECT_JACKET_LIVE = 34 // 夹克实时通话推荐回复
const val PROJECT_JACKET_TS = 30 // 夹克一对一翻译


const val PROJECT_POWER_BANK_SUMMARY = 37 // 充电宝实时总结
const val PROJECT_POWER_BANK_SI = 39 // 充电宝同声传译
const val PROJECT_POWER_BANK_OCR = 38 // 充电宝拍照识别
const val PROJECT_POWER_BANK_MEETING = 36 // 充电宝会议AI
const val PROJECT_POWER_BANK_AI_SUBTITLES = 50001 // 充电宝Ai视频字幕
const val PROJECT_POWER_BANK_LIVE = 42 // 充电宝实时通话推荐回复
const val PROJECT_POWER_BANK_ROBOT = 43 // 充电宝AI问答
const val PROJECT_POWER_BANK_TS = 40 // 充电宝一对一翻译

// 耳机Wearfit
const val PROJECT_HEADSET_SUMMARY = 20003 // 耳机实时总结
const val PROJECT_HEADSET_OCR = 20001 // 耳机拍照识别
const val PROJECT_HEADSET_MEETING = 20002 // 耳机会议AI
const val PROJECT_HEADSET_BOX_AI_SUBTITLES = 85011 // 耳机Ai视频字幕

// 手机壳
const val PROJECT_PHONE_SHELL_SUMMARY = 80001 // 手机壳实时总结
const val PROJECT_PHONE_SHELL_SI = 80003 // 手机壳同声传译
const val PROJECT_PHONE_SHELL_OCR = 80002 // 手机壳拍照识别
const val PROJECT_PHONE_SHELL_ROBOT = 80007 // 手机壳Ai问答
const val PROJECT_PHONE_SHELL_MEETING = 80000 // 手机壳会议AI
const val PROJECT_PHONE_SHELL_LIVE = 80006 // 手机壳实时通话推荐回复
const val PROJECT_PHONE_SHELL_AGENT = 80009 // 手机壳Agent
const val PROJECT_PHONE_SHELL_AI_SUBTITLES = 80010 // 手机壳Ai视频字幕
const val PROJECT_PHONE_SHELL_TS = 80004 // 手机壳一对一翻译


// 分享星球
const val PROJECT_SHARE_SOUND_SUMMARY = 81001 // 分享星球实时总结
const val PROJECT_SHARE_SOUND_SI = 81003 // 分享星球同声传译
const val PROJECT_SHARE_SOUND_OCR = 81002 // 分享星球拍照识别
const val PROJECT_SHARE_SOUND_MEETING = 81000 // 分享星球会议AI
const val PROJECT_SHARE_SOUND_LIVE = 81006 // 分享星球实时通话推荐回复
const val PROJECT_SHARE_SOUND_WEAR_AI = 81007 // 分享星球AI问答
const val PROJECT_SHARE_SOUND_AGENT = 81009 // 分享星球Agent
const val PROJECT_SHARE_SOUND_TS = 81004 // 分享星球一对一翻译
const val PROJECT_SHARE_SOUND_P2P = 81005 // 分享星球一对一

// 手表Wearfit
const val PROJECT_WATCH_AI_SUBTITLES = 40010 // 手表Ai视频字幕
const val PROJECT_WATCH_MEET = 40005 // 手表会议AI
const val PROJECT_WATCH_MEET_SUMMARY = 40007 // 手表会议纪要

// 耳机Wearfit
const val PROJECT_HEADSET_LIVE = 53 // 耳机实时通话推荐回复
const val PROJECT_HEADSET_SI = 16 // 耳机同声传译

// 眼镜
const val PROJECT_GLASSES_SUMMARY = 55 // 眼镜实时总结
const val PROJECT_GLASSES_SI = 57 // 眼镜同声传译
const val PROJECT_GLASSES_OCR = 56 // 眼镜拍照识别
const val PROJECT_GLASSES_AGENT = 60000 // 眼镜Agent
const val PROJECT_GLASSES_MEETING = 54 // 眼镜会议AI
const val PROJECT_GLASSES_GUIDE = 60003 // 眼镜导游
const val PROJECT_GLASSES_P2P = 59 // 眼镜一对一
const val PROJECT_GLASSES_PPT = 60001 // 眼镜ppt
const val PROJECT_GLASSES_WRITE = 60002 // 眼镜写作
const val PROJECT_GLASSES_CALL = 60004 // 眼镜通话辅助

//耳机 I2T头显
const val PROJECT_VIDEO_HEADSET_AGENT = 88111 // 头显Agent
const val PROJECT_VIDEO_HEADSET_WRITE = 88113 // 头显写作
const val PROJECT_VIDEO_HEADSET_P2P = 88106 // 头显一对一
const val PROJECT_VIDEO_HEADSET_GUIDE = 88114 // 头显导游
const val PROJECT_VIDEO_HEADSET_MEETING = 88101 // 头显会议AI
const val PROJECT_VIDEO_HEADSET_SUMMARY = 88102 // 头显实时总结
const val PROJECT_VIDEO_HEADSET_SI = 88104 // 头显同声传译
const val PROJECT_VIDEO_HEADSET_PPT = 88112 // 头显ppt

// 音频眼镜
const val PROJECT_AUDIO_GLASSES_MEETING = 88002 // 音频眼镜会议AI
const val PROJECT_AUDIO_GLASSES_SUMMARY = 88003 // 音频眼镜实时总结
const val PROJECT_AUDIO_GLASSES_OCR = 88004 // 音频眼镜拍照识别
const val PROJECT_AUDIO_GLASSES_SI = 88005 // 音频眼镜同声传译
const val PROJECT_AUDIO_GLASSES_P2P = 88007 // 音频眼镜一对一
const val PROJECT_AUDIO_GLASSES_LIVE = 88008 // 音频眼镜实时通话推荐回复
const val PROJECT_AUDIO_GLASSES_WEAR_AI = 88009 // 音频眼镜weat ai

/**
 * Used only by getOneTransProjectId, and only when productId is 0 and source is 1.
 */
const val PROJECT_ONE_TRANS_D = 40008 // 一代一对一翻译

/**
 * Builds a new header map on each call. Rule-Content-Type is the project id as text; for example,
 * getHeads() with the default FUNCTION_OTHER gives "25", and getHeads(PROJECT_JACKET_SI) gives
 * "29". Sn-Code is read from CacheManager under a key built from the last device's MAC, so it
 * follows whichever device DeviceDao last stored. Device-Code falls back to "" when no device is
 * stored. The other four headers are fixed strings.
 */
fun getHeads(projectId: Int = FUNCTION_OTHER) = mapOf(
    "Channel-Id" to "0",
    "Product-Id" to "7",// 产品id
    "Model-Type" to "2",// 型号
    "Client-Type" to "2",
    "Rule-Content-Type" to projectId.toString(),
    "Sn-Code" to CacheManager.getString("device_sn_${DeviceDao.getLastDeviceMac()}"),
    "Device-Code" to (DeviceDao.getLastDevice()?.code ?: "")
)

/**
 * Maps a project id to a display label. Labels come from string resources, except for the AI
 * question ids, which return the literal "Wearfit AI". Ids with no branch, including every
 * audio-glasses and video-headset id, return "".
 */
fun getProjectStr(projectId: Int): String {
    return when (projectId) {
        // These four AI question ids, together with PROJECT_SOUND_ROBOT further down, give the
        // same untranslated text rather than a resource string.
        PROJECT_PHONE_SHELL_ROBOT, // 手机壳Ai问答
        PROJECT_SHARE_SOUND_WEAR_AI, // 分享星球AI问答
        PROJECT_GLASSES_WEAR_AI, PROJECT_HEADSET_ROBOT // 耳机（手镯）AI问答
            -> "Wearfit AI"

        PROJECT_SOUND_THEME
            -> StringUtils.getString(R.string.ai_dial_plate2)

        PROJECT_SOUND_MUSIC
            -> StringUtils.getString(R.string.ai_music_name)

        // The *_TS ids map to string_one_trans, while the *_P2P ids in the next branch map to
        // string_face_trans, so the two families keep separate labels. For example,
        // PROJECT_GLASSES_TS (58) gets string_one_trans and PROJECT_GLASSES_P2P (59) gets
        // string_face_trans.
        PROJECT_SOUND_TS, PROJECT_HEADSET_TS, // 耳机一对一翻译
        PROJECT_JACKET_TS, // 夹克一对一翻译
        PROJECT_POWER_BANK_TS, // 充电宝一对一翻译
        PROJECT_GLASSES_TS, // 眼镜一对一
        PROJECT_PHONE_SHELL_TS, // 手机壳一对一翻译
        PROJECT_SHARE_SOUND_TS // 分享星球一对一翻译
            -> StringUtils.getString(R.string.string_one_trans)

        PROJECT_JACKET_P2P, // 夹克一对一
        PROJECT_POWER_BANK_P2P, // 充电宝一对一
        PROJECT_PHONE_SHELL_P2P, // 手机壳一对一
        PROJECT_GLASSES_P2P, // 眼镜一对一
        PROJECT_SHARE_SOUND_P2P // 分享星球一对一
            -> StringUtils.getString(R.string.string_face_trans)

        PROJECT_SOUND_SI, PROJECT_JACKET_SI, PROJECT_POWER_BANK_SI, // 充电宝同声传译
        PROJECT_PHONE_SHELL_SI, // 手机壳同声传译
        PROJECT_SHARE_SOUND_SI, // 分享星球同声传译
        PROJECT_HEADSET_SI, // 耳机同声传译
        PROJECT_GLASSES_SI // 眼镜同声传译
            -> StringUtils.getString(R.string.sound_sim_inter)

        // This is a separate branch, but it returns the same "Wearfit AI" text as the first
        // branch.
        PROJECT_SOUND_ROBOT // 有声电音AI问答
            -> "Wearfit AI"

        PROJECT_SHARE_SOUND_OCR, PROJECT_POWER_BANK_OCR, PROJECT_JACKET_OCR, // 夹克拍照识别
        PROJECT_PHONE_SHELL_OCR, // 手机壳拍照识别
        PROJECT_HEADSET_OCR, // 耳机拍照识别
        PROJECT_GLASSES_OCR // 眼镜拍照识别
            -> StringUtils.getString(R.string.string_photo_recognition)

        PROJECT_SHARE_SOUND_MEETING, PROJECT_POWER_BANK_MEETING, PROJECT_JACKET_MEETING, // 夹克会议AI
        PROJECT_HEADSET_MEETING, // 耳机会议AI
        PROJECT_PHONE_SHELL_MEETING, // 手机壳会议AI
        PROJECT_GLASSES_MEETING // 眼镜会议AI
            -> StringUtils.getString(R.string.energy_meet_real_time)

        PROJECT_SHARE_SOUND_SUMMARY, // 分享星球实时总结
        PROJECT_POWER_BANK_SUMMARY, PROJECT_JACKET_SUMMARY, // 夹克实时总结
        PROJECT_HEADSET_SUMMARY, // 耳机实时总结
        PROJECT_PHONE_SHELL_SUMMARY, // 手机壳实时总结
        PROJECT_GLASSES_SUMMARY // 眼镜实时总结
            -> StringUtils.getString(R.string.jacket_m_l_summary)

        PROJECT_SHARE_SOUND_LIVE, PROJECT_POWER_BANK_LIVE, PROJECT_JACKET_LIVE, // 夹克实时通话推荐回复
        PROJECT_PHONE_SHELL_LIVE, // 手机壳实时辅助通话
        PROJECT_HEADSET_LIVE, // 耳机实时通话推荐回复
        PROJECT_GLASSES_LIVE // 眼镜实时通话推荐回复
            -> StringUtils.getString(R.string.real_time_communication)

        // All subtitle ids, the watch one included, share the headset_box resource label.
        PROJECT_POWER_BANK_AI_SUBTITLES, // 充电宝Ai视频字幕
        PROJECT_JACKET_AI_SUBTITLES, // 夹克Ai视频字幕
        PROJECT_HEADSET_BOX_AI_SUBTITLES, // 耳机Ai视频字幕
        PROJECT_PHONE_SHELL_AI_SUBTITLES, // 手机壳Ai视频字幕
        PROJECT_WATCH_AI_SUBTITLES // 手表Ai视频字幕
            -> StringUtils.getString(R.string.headset_box_ai_video_subtitles)

        // Glasses, phone-shell and share-sound intent ids all share one label.
        PROJECT_GLASSES_INTENT, PROJECT_PHONE_SHELL_INTENT, PROJECT_SHARE_SOUND_INTENT -> StringUtils.getString(
            R.string.glasses_f_name_intent
        )

        PROJECT_GLASSES_I2T -> StringUtils.getString(R.string.glasses_f_name_vision)

        PROJECT_GLASSES_SCHEDULE // 智能日程
            -> StringUtils.getString(R.string.string_schedule_reminder)

        else ->
            ""
    }
}

/**
 * The same value as [getSimInterRuleContentType], for callers that read it as a property.
 */
val simInterRuleContentType: Int
    @JvmName("simInterRuleContentType") get() = getSimInterRuleContentType()

/**
 * Picks the simultaneous-interpretation id for the last device. For example, productId 11 gives
 * PROJECT_GLASSES_SI (57), productId 23 gives 88005, and an unlisted productId such as 99, or no
 * stored device, gives PROJECT_JACKET_SI (29).
 */
fun getSimInterRuleContentType(): Int {
    val lastDevice = DeviceDao.getLastDevice() ?: return PROJECT_JACKET_SI
    return when (lastDevice.productId) {
        0 -> PROJECT_WATCH_DEVICE
        2 -> PROJECT_SOUND_SI
        4 -> PROJECT_JACKET_SI
        11 -> PROJECT_GLASSES_SI
        12 -> PROJECT_POWER_BANK_SI
        13 -> PROJECT_AGENT_SI
        14 -> PROJECT_PHONE_SHELL_SI
        15 -> PROJECT_SHARE_SOUND_SI

        7 -> PROJECT_HEADSET_SI
        23 -> PROJECT_AUDIO_GLASSES_SI
        25 -> PROJECT_VIDEO_HEADSET_SI

        else -> PROJECT_JACKET_SI
    }
}

/**
 * Picks the live call-reply id for the last device. There is no branch for productId 0 or 2, so
 * those devices get PROJECT_JACKET_LIVE (34), the same result as having no device stored.
 */
fun getRealTimeRuleContentType(): Int {
    val lastDevice = DeviceDao.getLastDevice() ?: return PROJECT_JACKET_LIVE
    return when (lastDevice.productId) {
        4 -> PROJECT_JACKET_LIVE
        11 -> PROJECT_GLASSES_LIVE
        12 -> PROJECT_POWER_BANK_LIVE
        14 -> PROJECT_PHONE_SHELL_LIVE
        15 -> PROJECT_SHARE_SOUND_LIVE

        7 -> PROJECT_HEADSET_LIVE
        23 -> PROJECT_AUDIO_GLASSES_LIVE
        25 -> PROJECT_VIDEO_HEADSET_LIVE

        else -> PROJECT_JACKET_LIVE
    }
}

/**
 * Picks the meeting id from the last device's productId alone. For example, 0 gives
 * PROJECT_WATCH_MEET (40005), 25 gives 88101, and anything unlisted gives PROJECT_JACKET_MEETING
 * (26).
 */
fun getMeetingProjectId(source: Int): Int {
    val lastDevice = DeviceDao.getLastDevice() ?: return PROJECT_JACKET_MEETING
    return when (lastDevice.productId) {
        0 -> PROJECT_WATCH_MEET
        4 -> PROJECT_JACKET_MEETING
        11 -> PROJECT_GLASSES_MEETING
        12 -> PROJECT_POWER_BANK_MEETING
        14 -> PROJECT_PHONE_SHELL_MEETING
        15 -> PROJECT_SHARE_SOUND_MEETING

        7 -> PROJECT_HEADSET_MEETING
        23 -> PROJECT_AUDIO_GLASSES_MEETING
        25 -> PROJECT_VIDEO_HEADSET_MEETING

        else -> PROJECT_JACKET_MEETING
    }
}

/**
 * Like the other selectors, both the no-device case and an unlisted productId fall back to the
 * jacket project, here PROJECT_JACKET_TS (30), a translation id.
 */
fun getOneTransProjectId(source: Int): Int {
    val lastDevice = DeviceDao.getLastDevice() ?: return PROJECT_JACKET_TS
    return when (lastDevice.productId) {
        // The watch, productId 0, is the only branch that depends on source. source == 1 yields
        // PROJECT_ONE_TRANS_D (40008), and any other value yields PROJECT_WATCH_TS (21).
        0 -> {
            if (source == 1) {
                PROJECT_ONE_TRANS_D
            } else {
                PROJECT_WATCH_TS
            }
        }

        2 -> PROJECT_SOUND_TS
        // productIds 28, 13 and 27 map to ids from the top one-to-one group, namely 88404, 68 and
        // 88304, rather than to a *_TS constant.
        28 -> PROJECT_ONE_TRANS_S_W_S
        12 -> PROJECT_POWER_BANK_TS
        4 -> PROJECT_JACKET_TS
        17 -> PROJECT_WATCH4G_TS
        13 -> PROJECT_ONE_TRANS_S
        27 -> PROJECT_ONE_TRANS_S_S
        11 -> PROJECT_GLASSES_TS
        7 -> PROJECT_HEADSET_TS
        14 -> PROJECT_PHONE_SHELL_TS
        15 -> PROJECT_SHARE_SOUND_TS
        23 -> PROJECT_AUDIO_GLASSES_TS
        25 -> PROJECT_VIDEO_HEADSET_TS

        else -> PROJECT_JACKET_TS
    }
}

/**
 * Unlike the other selectors, this one falls back to the watch id PROJECT_WATCH_AI_SUBTITLES
 * (40010), not to a jacket id. Only five productIds are listed, so glasses (11), for example, also
 * get 40010.
 */
fun getAiSubtitlesProjectId(): Int {
    val lastDevice = DeviceDao.getLastDevice() ?: return PROJECT_WATCH_AI_SUBTITLES
    return when (lastDevice.productId) {
        0 -> PROJECT_WATCH_AI_SUBTITLES
        12 -> PROJECT_POWER_BANK_AI_SUBTITLES
        4 -> PROJECT_JACKET_AI_SUBTITLES
        14 -> PROJECT_PHONE_SHELL_AI_SUBTITLES
        7 -> PROJECT_HEADSET_BOX_AI_SUBTITLES

        else -> PROJECT_WATCH_AI_SUBTITLES
    }
}

/**
 * Unlike the selectors above, this takes productId as a parameter instead of reading DeviceDao,
 * and it returns literal numbers that have no named constant in this file. For example,
 * getTimbreProjectId(4) returns 30002, and an unlisted productId such as 0 or 99 returns 40001.
 */
fun getTimbreProjectId(productId: Int): Int {
    return when (productId) {
        2 -> 10001
        4 -> 30002
        7 -> 20005
        11 -> 60005
        12 -> 50002
        13 -> 70001
        14 -> 80011
        15 -> 81010
        17 -> 82003
        18 -> 83012
        19 -> 84013
        20 -> 85013
        21 -> 86011
        23 -> 88018
        24 -> 80110
        25 -> 88116
        26 -> 88216
        27 -> 88310

        else -> 40001
    }
}
