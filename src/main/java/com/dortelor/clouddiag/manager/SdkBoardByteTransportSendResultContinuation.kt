/*
 * Holds the state of a suspended SdkBoardByteTransport.sendResult call. spill0 to spill3 keep four
 * values across the suspension, label records the resume point, and result keeps the awaited
 * outcome. invokeSuspend stores that outcome, sets label's sign bit and calls sendResult again
 * with this object, so the call continues from the saved point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortelor.clouddiag.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SdkBoardByteTransportSendResultContinuation(
    private val transport: CloudDiagManager.SdkBoardByteTransport,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var spill0: Any? = null
    var spill1: Any? = null
    var spill2: Any? = null
    var spill3: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return transport.sendResult(null, null, this)
    }
}
