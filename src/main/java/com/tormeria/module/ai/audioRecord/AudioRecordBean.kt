/*
 * Holds one recording's paths, duration and flags; createTime, the only constructor field,
 * identifies it, so equality ignores the mutable fields.
 */
package com.tormeria.module.ai.audioRecord

import java.io.Serializable

data class AudioRecordBean(val createTime: Long) : Serializable {
    var filePath: String = ""

    /**
     * Opus文件路径
     */
    var opusPath: String = ""

    var duration = -1

    /**
     * 是否已转换
     */
    var isConvert = false

    /**
     * 是否已结束录音
     */
    var isEnd = false

    var isSelect = false
}
