package com.dortelor.clouddiag.protocol

/**
 * Board information data class
 */
data class BoardInfo(
    val version: String,
    val sn: String,
    val hardwareModel: String,
    val chipModel: String?,
    val rawData: ByteArray
)
