/*
 * A callback that takes an Int result and ignores it.
 */
package com.tormeria.feature.wkvideo

object SaveBrowseVideoTimeCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
