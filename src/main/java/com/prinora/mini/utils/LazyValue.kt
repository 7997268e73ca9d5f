package com.prinora.mini.utils

import java.util.concurrent.Callable

/**
 * Not synchronized, so concurrent first calls may each run call.
 */
data class LazyValue<T>(private val defValue: T, private val call: Callable<T?>) {
    private var v: T? = null

    val value: T
        get() = v ?: try {
            // Only a non-null result is cached; otherwise the default is returned and the call is retried next time
            call.call()?.also { v = it } ?: defValue
        } catch (e: Exception) {
            // A thrown exception also returns defValue and caches nothing, so later calls retry.
            e.printStackTrace()
            defValue
        }
}
