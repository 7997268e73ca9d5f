/*
 * Holds running totals of request attempts, successes and failures.
 */
package com.prinora.mini.core.app.status

/**
 * 请求跟踪
 */
class RequestTrack {
    var count = 0L
    var successCount = 0L
    var failCount = 0L
}
