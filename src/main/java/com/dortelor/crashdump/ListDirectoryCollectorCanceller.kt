/*
 * Cancels the list-directory collector coroutine and suspends until it has finished.
 */
package com.dortelor.crashdump

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancelAndJoin

internal class ListDirectoryCollectorCanceller(
    private val collector: Deferred<Unit>
) {
    // 取消收集协程并等待其结束。
    suspend fun cancel() {
        collector.cancelAndJoin()
    }
}
