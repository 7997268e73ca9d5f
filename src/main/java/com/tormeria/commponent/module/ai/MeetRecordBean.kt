/*
 * Holds one meeting recording as a mutable, serializable item that a multi-type list adapter tells
 * apart by itemType. The constructor fixes id, source and itemType. Paths, texts, languages and
 * integer status flags start empty, zero or null, and callers fill them in for the audio,
 * transcript, translation, summary and mind-map stages.
 */
package com.tormeria.commponent.module.ai

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.ai.AiLanguage
import java.io.Serializable
import java.util.UUID

class MeetRecordBean(val id: String, val source: Int, var time: Long = 0L, override val itemType: Int) : MultiItemEntity, Serializable {
    /**音频文件本地路径*/
    var audioPath: String = ""
    /**复制一份用于wav*/
    var copyAudioPath: String = ""
    /**保存为wav格式的本地路径*/
    var wavPath: String = ""
    /**文字稿文件本地路径*/
    var wordPath: String = ""
    var text: String = ""
    var summaryText: String = ""
    var meetTheme: String = ""
    var meetPerson: String = ""
    var meetAddress: String = ""
    var translateText: String = ""
    var translateSummaryText: String = ""
    var xMindTranslateText: String = ""
    var audioDuration: Int = 0
    var oldLanguage: AiLanguage? = null
    var langBefore: AiLanguage? = null
    var langAfter: AiLanguage? = null
    var mindLanguage: AiLanguage? = null
    var summaryLanguage: AiLanguage? = null
    /**文字稿是否转写成功*/
    var oldTextStatus: Int = 0
    /**是否翻译成功*/
    var translateStatus: Int = 0
    /**会议纪要是否翻译成功*/
    var summaryTextStatus: Int = 0
    /**脑图是否成功*/
    var mindTextStatus: Int = 0
    /**后续业务使用 生成的文件名*/
    var exportFileName = ""
    var xMindFileName = ""
    var xMindTransFileName = ""

    companion object {
        /**
         * Each call returns a fresh random UUID string, suitable as the id constructor argument.
         */
        fun generateId(): String = UUID.randomUUID().toString()
    }
}
