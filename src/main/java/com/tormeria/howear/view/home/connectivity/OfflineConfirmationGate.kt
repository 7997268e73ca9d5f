/*
 * Remembers one pending candidate. begin returns false only for a repeat of that candidate,
 * including a repeated null, and clear re-opens the gate.
 */
package com.tormeria.howear.view.home.connectivity

/** 只允许一个离线确认，避免每个并发请求失败都重置候选网络的计时器。 */
class OfflineConfirmationGate<T> {
    private var pending = false
    private var candidate: T? = null

    fun begin(candidate: T?): Boolean {
        if (pending && this.candidate == candidate) return false

        pending = true
        this.candidate = candidate
        return true
    }

    fun clear() {
        pending = false
        candidate = null
    }
}
