package com.tormeria.common.temp.event

/**
 * Progress of a dial install, posted on EventBus: type 0 started, 1 running with progress in
 * percent, 2 completed, -1 aborted or failed.
 */
class DialEvent @JvmOverloads constructor(
    val type: Int,
    val progress: Int = 0
)
