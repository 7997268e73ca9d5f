/*
 * Holds the outcome of one AT task, together with the command it belongs to.
 */
package com.dortelor.clouddiag.manager

data class CloudAtTaskCompletion(
    val command: CloudAtCommand,
    val success: Boolean,
    val ret: String,
    val errorCode: String? = null,
    val errorMsg: String? = null
) {
    companion object {
        /**
         * Always sets success to false, and ret defaults to an empty string when no command output
         * is available.
         */
        fun failure(
            command: CloudAtCommand,
            errorCode: String,
            errorMsg: String,
            ret: String = ""
        ) = CloudAtTaskCompletion(
            command = command,
            success = false,
            ret = ret,
            errorCode = errorCode,
            errorMsg = errorMsg
        )
    }
}
