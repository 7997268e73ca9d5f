package com.dortelor.clouddiag.callback

import com.dortelor.clouddiag.model.CoredumpCommand

/**
 * Cloud Crash/Dump command callback.
 */
@Deprecated("Cloud Crash/Dump commands are executed automatically by SDK 2.0.0")
interface CoredumpCommandCallback {
    /**
     * Execute Crash/Dump command.
     *
     * @param command Crash/Dump command details.
     * @return Raw response data, hex string.
     */
    suspend fun onCoredumpCommand(command: CoredumpCommand): String
}
