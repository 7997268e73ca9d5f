package com.dortelor.clouddiag.callback

/**
 * Board actively reported its version information to SDK.
 */
interface BoardInfoCallback {
    /**
     * Callback when board information is received.
     *
     * @param deviceId Device ID
     * @param version Board firmware version
     * @param sn Device serial number
     * @param hardwareModel Hardware model identifier
     * @param chipModel Chip model identifier
     * @param rawData Original raw data
     */
    fun onBoardInfoReceived(
        deviceId: String,
        version: String?,
        sn: String?,
        hardwareModel: String?,
        chipModel: String?,
        rawData: ByteArray?
    )
}
