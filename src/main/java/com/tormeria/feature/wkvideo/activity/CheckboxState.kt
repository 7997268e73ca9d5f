/*
 * Immutable value holding a position, a sub-item position and whether that entry is checked.
 */
package com.tormeria.feature.wkvideo.activity

data class CheckboxState(
    val position: Int,
    val subItemPosition: Int,
    val isChecked: Boolean
)
