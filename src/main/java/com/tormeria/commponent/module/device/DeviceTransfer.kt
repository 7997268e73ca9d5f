/*
 * Holds the integer state codes for device transfers: success and complete are separate codes, and
 * the failure states are negative.
 */
package com.tormeria.commponent.module.device

class DeviceTransfer {

    companion object {
        /**
         * 启动
         */
        const val STATE_START = 0

        /**
         * 进行
         */
        const val STATE_PROCESS = 1

        const val STATE_SUCCESS = 2

        const val STATE_COMPLETE = 3

        const val STATE_FAIL = -1

        const val STATE_LOW_MEMORY = -2
    }
}
