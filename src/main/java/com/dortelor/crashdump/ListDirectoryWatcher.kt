/*
 * Polls every 10 ms until the list is completed or the scope is inactive. It throws if the shared
 * cancelled flag is set, or marks completion once entries have arrived and data has been idle long
 * enough.
 */
package com.dortelor.crashdump

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ListDirectoryWatcher(
    private val completed: AtomicBoolean,
    private val cancelled: AtomicBoolean,
    private val completionReason: Ref.ObjectRef<String?>,
    private val items: MutableList<BoardFileItem>,
    private val lastDirectoryDataAtMs: Ref.LongRef,
    private val provider: ProtocolBoardFileProvider
) {

    /**
     * Cancellation is checked first on each pass; it records "cancelled" as the reason before
     * throwing.
     */
    suspend fun CoroutineScope.watch() { while (isActive && !completed.get()) { if (cancelled.get()) { completionReason.element = "cancelled"; throw CancellationException("文件查询已取消") }
        val now = System.currentTimeMillis()
        // 仅在已收到条目且最后一条数据后的空闲时间达到阈值时才结束。
        if (items.isNotEmpty() && lastDirectoryDataAtMs.element > 0L && now - lastDirectoryDataAtMs.element >= provider.protocolConfig.queryIdleCompletionMs) {
            // With a 500 ms threshold, data last at 1000 and now at 1500, the gap is 500, so the
            // listing completes here.
            completionReason.element = "idle-after-data"
            completed.set(true)
            break
        }
        // The delay also suspends, so cancelling the coroutine can end the loop here.
        delay(10)
    } }
}
