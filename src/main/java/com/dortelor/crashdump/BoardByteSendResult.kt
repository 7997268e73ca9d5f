/*
 * The outcome of a send to a board, where accepted covers SENT and RETRYING.
 */
package com.dortelor.crashdump

enum class BoardByteSendResult {
    SENT,
    BUSY,
    RETRYING,
    FAILED;

    val accepted: Boolean
        get() = this == SENT || this == RETRYING
}
