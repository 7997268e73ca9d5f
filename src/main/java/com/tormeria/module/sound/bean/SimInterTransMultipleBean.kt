/*
 * List item for a multi-type adapter: a translation text row (itemType 1) or an empty placeholder
 * row (itemType 0). The private constructor means items come only from the two factories, which
 * set itemType.
 */
package com.tormeria.module.sound.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SimInterTransMultipleBean private constructor() : MultiItemEntity {
    /**
     * 翻译
     */
    var data: String = ""
        private set
    override var itemType = DATA_TRANS_VIEW
        private set

    companion object {
        /**
         * Kept apart from SimInterVoiceMultipleBean's types 2 and 3.
         */
        const val NONE_TRANS_VIEW = 0
        const val DATA_TRANS_VIEW = 1

        fun createSimInterTransMultipleBean(data: String): SimInterTransMultipleBean {
            val simInterTransMultipleBean = SimInterTransMultipleBean()
            simInterTransMultipleBean.data = data
            simInterTransMultipleBean.itemType = DATA_TRANS_VIEW
            return simInterTransMultipleBean
        }

        /**
         * The placeholder keeps data empty.
         */
        fun createNoneSimInterTransMultipleBean(): SimInterTransMultipleBean {
            val simInterTransMultipleBean = SimInterTransMultipleBean()
            simInterTransMultipleBean.itemType = NONE_TRANS_VIEW
            return simInterTransMultipleBean
        }
    }
}
