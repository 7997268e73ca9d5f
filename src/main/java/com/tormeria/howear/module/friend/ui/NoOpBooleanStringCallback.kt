/*
 * A private callback for (Boolean, String) that ignores both arguments.
 */
package com.tormeria.howear.module.friend.ui

private object NoOpBooleanStringCallback : (Boolean, String) -> Unit {
    override operator fun invoke(p1: Boolean, p2: String) = Unit
}
