/*
 * Waits 1300 ms, then reloads the coin float's count and progress from the backend.
 */
package com.tormeria.feature.wkvideo.activity

import kotlinx.coroutines.delay

/**
 * 延迟1300毫秒后从后端刷新金币浮标
 */

internal suspend fun PlayRangeActivity.delayedCoinFloatRefresh() {
    delay(1300)
    refreshCoinFloatFromBackend()
}
