/*
 * Holds the state of a suspended SdkBoardByteTransport.beginSession call. spill0 keeps one value
 * across the suspension, label records the resume point, and result keeps the awaited outcome.
 * invokeSuspend stores that outcome, sets label's sign bit and calls beginSession again with this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortelor.clouddiag.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SdkBoardByteTransportBeginSessionContinuation(
    private val transport: CloudDiagManager.SdkBoardByteTransport,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var spill0: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return transport.beginSession(null, this)
    }
}
