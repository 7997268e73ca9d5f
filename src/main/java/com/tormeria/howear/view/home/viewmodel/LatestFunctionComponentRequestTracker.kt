/*
 * Issues increasing tokens from begin; isLatest holds only until the next begin, so callers can
 * detect superseded requests.
 */
package com.tormeria.howear.view.home.viewmodel

import java.util.concurrent.atomic.AtomicLong

class LatestFunctionComponentRequestTracker {

    private val generation = AtomicLong(0L)

    fun begin(): Long {
        return generation.incrementAndGet()
    }

    fun isLatest(token: Long): Boolean {
        return generation.get() == token
    }
}
