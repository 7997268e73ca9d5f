/*
 * Immutable record of one manual sleep entry and its upload flag.
 */
package com.tormeria.module.data.sync

internal data class ManualSleepOss(
    val timestamp: Long,
    val mac: String,
    val isUpload: Int,
    val dataType: Int,
    val duration: Int,
    val name: String
)
