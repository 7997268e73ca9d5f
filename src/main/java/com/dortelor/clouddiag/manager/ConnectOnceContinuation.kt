/*
 * Holds the state of a suspended connectOnce call so that it can resume where it stopped. j0 and
 * the two spill fields keep values across the suspension, label records the resume point, and
 * result keeps the outcome of the awaited step. invokeSuspend stores that outcome, sets label's
 * sign bit and calls connectOnce again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dortelor.clouddiag.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConnectOnceContinuation(
    private val manager: CloudDiagManager,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var j0: Long = 0L
    var spill0: Any? = null
    var spill1: Any? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return manager.connectOnce(0L, this)
    }
}
