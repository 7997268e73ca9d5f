/*
 * Describes a saved record by id, one of the TYPE_ kinds and creation time, with mutable paths,
 * texts and upload flags assigned after construction.
 */
package com.tormeria.module.ai.bean

import java.io.Serializable
import java.util.UUID

data class HSRecord(
    val id: String,
    val type: Int,
    val createTime: Long
) : Serializable {

    companion object {
        const val TYPE_SI = 1
        const val TYPE_SCENE = 2
        const val TYPE_FT = 3
        const val TYPE_VIDEO = 4
        const val TYPE_MEETING = 5

        fun generateId(): String = UUID.randomUUID().toString()
    }

    /**
     * Declared in the body, so these fields are excluded from the data class equals, hashCode,
     * copy and toString.
     */
    var customTitle: String = ""
    var describe: String = ""
    var audioPath: String = ""
    var wavPath: String = ""
    var audioDuration: Long = -1
    var beforeTextPath: String = ""
    var afterTextPath: String = ""
    var beforeText: String = ""
    var afterText: String = ""

    var isAudioUp = false
    var isBeforeUp = false
    var isAfterUp = false
    var isUpload = isAudioUp && isBeforeUp && isAfterUp
}
