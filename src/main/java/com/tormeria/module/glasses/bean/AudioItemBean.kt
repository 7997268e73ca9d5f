/*
 * Serializable audio entry whose name and selection flag can change.
 */
package com.tormeria.module.glasses.bean

import com.tormeria.module.ai.audioRecord.AudioRecordBean
import java.io.Serializable

data class AudioItemBean(
    val file: String,
    var name: String,
    val createTime: Long,
    val duration: Int,
    var isSelect: Boolean = false
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy leave it out.
     */
    var audioRecordBean: AudioRecordBean? = null
}
