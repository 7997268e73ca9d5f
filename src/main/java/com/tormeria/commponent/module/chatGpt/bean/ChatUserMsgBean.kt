/*
 * Model for one user question, with an image URL, an integer id, the text and an error flag.
 */
package com.tormeria.commponent.module.chatGpt.bean

import com.tormeria.common.temp.BleUtil

class ChatUserMsgBean (
    val imgUrl: String? = null, //用户提问的
    val messageId: Int,
    val question:String? = null,
    var isError:Boolean = false
){
    companion object{
        /**
         * The id depends only on the current seconds timestamp, so calls within the same second
         * return the same value.
         */
        fun createChatQuestionId(): Int {
            return BleUtil.crcTable(BleUtil.longToBytes(System.currentTimeMillis() / 1000))
        }
    }

}
