/*
 * Holds the state of a suspended SdkBoardByteTransport.send call. There are no spill fields, so
 * only label (the resume point) and result (the awaited outcome) are kept. invokeSuspend stores
 * the outcome, sets label's sign bit and calls send again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortelor.clouddiag.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SdkBoardByteTransportSendContinuation(
    private val transport: CloudDiagManager.SdkBoardByteTransport,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return transport.send(null, null, this)
    }
}
