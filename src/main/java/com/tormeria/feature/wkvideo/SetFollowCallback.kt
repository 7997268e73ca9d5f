/*
 * A no-argument callback that does nothing when invoked.
 */
package com.tormeria.feature.wkvideo

object SetFollowCallback : () -> Unit {
    override fun invoke() {}
}
