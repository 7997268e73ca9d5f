package com.tormeria.commonui.progress

/**
 * No-op progress callback that ignores every value.
 */
object AddActionListener2 : (Float) -> Unit {
    override fun invoke(progress: Float) {
    }
}
