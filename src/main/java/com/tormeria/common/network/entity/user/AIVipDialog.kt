/*
 * An immutable title and show flag, with data-class equality and copy.
 */
package com.tormeria.common.network.entity.user

data class AIVipDialog(
    val title: String,
    val show: Boolean,
)
