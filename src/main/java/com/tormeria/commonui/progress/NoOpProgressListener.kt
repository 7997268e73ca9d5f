/*
 * A shared progress callback that ignores every value passed to it.
 */
package com.tormeria.commonui.progress

object NoOpProgressListener : (Float) -> Unit {
    override fun invoke(progress: Float) {
    }
}
