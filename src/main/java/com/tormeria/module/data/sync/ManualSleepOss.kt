package com.tormeria.module.data.sync

/**
 * Private, so only code in this file can construct it.
 */
private data class ManualSleepOss(
    val timestamp: Long,
    val mac: String,
    val isUpload: Int,
    val dataType: Int,
    val duration: Int,
    val name: String
)
