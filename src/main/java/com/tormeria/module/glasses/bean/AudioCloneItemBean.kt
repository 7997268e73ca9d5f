/*
 * Holds an audio file entry with a mutable play flag, which defaults to false.
 */
package com.tormeria.module.glasses.bean

data class AudioCloneItemBean(
    val file: String,
    val name: String,
    val time: Long,
    var isPlay: Boolean = false
)
