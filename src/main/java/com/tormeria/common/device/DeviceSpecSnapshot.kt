/*
 * Holds one device's specs as preformatted strings plus a low-RAM flag, and toLogLine flattens
 * them into a single space-separated key=value line for logs.
 */
package com.tormeria.common.device

/**
 * 单机设备规格快照
 */
data class DeviceSpecSnapshot(
    val phoneName: String,
    val brandModel: String,
    val ramTotal: String,
    val ramAvail: String,
    val romAvail: String,
    val romTotal: String,
    val cpuArch: String,
    val cpuBit: String,
    val allAbis: String,
    val osVersion: String,
    val tierLabel: String,
    val totalMemGb: String,
    val lowRam: Boolean,
) {
    /**
     * RAM is printed as total/available but ROM as available/total, so read each pair by position.
     */
    fun toLogLine(): String =
        "phone=$phoneName model=$brandModel ram=$ramTotal/$ramAvail rom=$romAvail/$romTotal " +
            "cpu=$cpuArch($cpuBit) abis=$allAbis os=$osVersion tier=$tierLabel totalMemGb=$totalMemGb lowRam=$lowRam"
}
