/*
 * Both fields are nullable; hintType defaults to 0, which matches no named constant.
 */
package com.tormeria.commponent.module.chatGpt.bean

/**
 * 描述：common消息，1 表示 打招呼的模板
 */
class ChatCommonMsgBean(
    val hintType :Int? = 0,
    val hintContent:String? = null
) {
    companion object{
        const val WELCOME = 1
    }
}
