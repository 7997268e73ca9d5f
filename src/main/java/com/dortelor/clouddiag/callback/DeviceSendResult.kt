package com.dortelor.clouddiag.callback

/**
 * Flow-control status returned by application device sender.
 */
enum class DeviceSendResult {
    /** Command was accepted by the transport. */
    SENT,

    /** Transport currently owns an unrelated in-flight write. */
    BUSY,

    /** Transport hit a temporary internal retry window; counts as accepted. */
    RETRYING,

    /** Transport failed and the command was not accepted. */
    FAILED;

    /**
     * True for SENT and RETRYING; BUSY and FAILED both mean the transport did not take the
     * command.
     */
    val accepted: Boolean
        get() = this == SENT || this == RETRYING
}
