package com.tormeria.common.storage.memorandum

/**
 * One voice memo: its audio file, when it was recorded (seconds), its title, its length, and the
 * name and text made from it.
 */
data class MemorandumModel(
    var path: String,
    var createTime: Long,
    var name: String,
    var duration: Long = 0,
    var generateName: String? = null,
    var convertText: String? = null
) : java.io.Serializable
