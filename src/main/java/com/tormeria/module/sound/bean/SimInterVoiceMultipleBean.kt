/*
 * List item for a multi-type adapter: a voice text row (itemType 3) or a placeholder (itemType 2).
 * Only the factories set itemType, but data stays publicly writable after creation.
 */
package com.tormeria.module.sound.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SimInterVoiceMultipleBean private constructor() : MultiItemEntity {
    /**
     * 翻译
     */
    var data: String = ""
    override var itemType = DATA_VOICE_VIEW
        private set

    companion object {
        /**
         * Kept apart from SimInterTransMultipleBean's types 0 and 1.
         */
        const val NONE_VOICE_VIEW = 2
        const val DATA_VOICE_VIEW = 3

        fun createSimInterVoiceMultipleBean(data: String): SimInterVoiceMultipleBean {
            val simInterVoiceMultipleBean = SimInterVoiceMultipleBean()
            simInterVoiceMultipleBean.data = data
            simInterVoiceMultipleBean.itemType = DATA_VOICE_VIEW
            return simInterVoiceMultipleBean
        }

        fun createNoneSimInterVoiceMultipleBean(): SimInterVoiceMultipleBean {
            val simInterVoiceMultipleBean = SimInterVoiceMultipleBean()
            simInterVoiceMultipleBean.itemType = NONE_VOICE_VIEW
            return simInterVoiceMultipleBean
        }
    }
}
