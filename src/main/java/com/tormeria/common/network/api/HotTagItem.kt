/*
 * Holds one tag and its count, defaulting to empty and zero.
 */
package com.tormeria.common.network.api

data class HotTagItem(
    val tag: String = "",
    val count: Int = 0
)
