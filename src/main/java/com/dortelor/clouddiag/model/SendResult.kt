/*
 * Outcome of a message send; both cases keep the message id, failure also its cause.
 */
package com.dortelor.clouddiag.model

sealed class SendResult {
    data class Success(val messageId: String) : SendResult()
    data class Failed(val messageId: String, val error: Throwable) : SendResult()
}
