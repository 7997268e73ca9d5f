/*
 * Pairs a title with an optional list of sub-strings.
 */
package com.tormeria.feature.wkvideo.activity

data class ListItem(
    val title: String,
    val subList: List<String>? = null
)
