/*
 * Model for one reply row; notes has no default, so every caller must pass it, even as null.
 */
package com.tormeria.commponent.module.chatGpt.bean

class ChatGptMsgBean (

    val imgResId: Int = 0, //chat的图像id
    var content: String? = null,
    var notes: ChatNotesBean? ,
    var loadingShow: Boolean = false, //正在加载，对应点点点点，默认不显示
    var isError:Boolean = false,
    var isBaiduEmptyContent:Boolean = false,
)
