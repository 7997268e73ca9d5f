package com.tormeria.module.jacket.bean

import com.tormeria.common.network.entity.ai.AiLanguage

/** A saved live call: its id and name, when it was last saved, its two languages and its sentences. */
class LiveHistoryBean {
    var id: Int = 0
    var name: String = ""
    var startTime: Long = 0L
    var sourceLan: AiLanguage = AiLanguage()
    var transLan: AiLanguage = AiLanguage()
    var data: MutableList<LiveChatEntity> = mutableListOf()
}
