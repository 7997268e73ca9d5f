/*
 * Immediate answer to a write request: a status with an optional message. The factories build each
 * status, and every one except accepted requires a message.
 */
package com.dortelor.clouddiag.callback

data class DeviceWriteStartResult(
    val status: DeviceWriteStartStatus,
    val errorMessage: String? = null
) {
    /**
     * Only ACCEPTED counts. BUSY, UNSUPPORTED and FAILED are all rejections.
     */
    val accepted: Boolean
        get() = status == DeviceWriteStartStatus.ACCEPTED

    companion object {
        /**
         * Builds an ACCEPTED result with no message.
         */
        fun accepted(): DeviceWriteStartResult = DeviceWriteStartResult(DeviceWriteStartStatus.ACCEPTED)

        fun busy(message: String): DeviceWriteStartResult = DeviceWriteStartResult(
            status = DeviceWriteStartStatus.BUSY,
            errorMessage = message
        )

        fun unsupported(message: String): DeviceWriteStartResult = DeviceWriteStartResult(
            status = DeviceWriteStartStatus.UNSUPPORTED,
            errorMessage = message
        )

        fun failed(message: String): DeviceWriteStartResult = DeviceWriteStartResult(
            status = DeviceWriteStartStatus.FAILED,
            errorMessage = message
        )
    }
}
