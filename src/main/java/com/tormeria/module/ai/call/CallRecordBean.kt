/*
 * Serializable record of one call recording, passed as an intent extra and persisted with its
 * transcript and display names.
 */
package com.tormeria.module.ai.call

import java.io.Serializable

data class CallRecordBean(
    var name: String,
    val createTime: Long,
) : Serializable {
    var isSelect = false
    var isEnd = false

    //录音路径
    var filePath: String = ""

    //opus路径
    var opusPath: String = ""

    //是否已转写
    var isConvert: Boolean = false

    //录音时长
    var duration = -1

    //定时任务的书籍名称
    var bookName = ""

    //通话录音文本
    var callAsrContent = ""
}
