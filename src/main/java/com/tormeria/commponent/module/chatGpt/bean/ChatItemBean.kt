/*
 * Row model for a multi-type chat list, carrying an identity and three optional payloads alongside
 * itemType.
 */
package com.tormeria.commponent.module.chatGpt.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChatItemBean constructor( override val itemType: Int ,
                                val identity:Int = 0,
                                val commonMsg : ChatCommonMsgBean? = null,
                                val userMsg : ChatUserMsgBean? = null,
                                val gptMg : ChatGptMsgBean? = null )
                                :MultiItemEntity{
    /**
     * Values for itemType, which MultiItemEntity exposes so the list adapter can choose a row
     * layout.
     */
    companion object{
        const val CHAT_GPT = 0
        const val USER = 1
        const val COMMON = 2
    }


}
