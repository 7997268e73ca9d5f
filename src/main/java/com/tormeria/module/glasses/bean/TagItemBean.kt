/*
 * Holds one tag with its text, selected flag and position.
 */
package com.tormeria.module.glasses.bean

data class TagItemBean(
    val text: String,
    var isSelect: Boolean = false,
    val position: Int
)
