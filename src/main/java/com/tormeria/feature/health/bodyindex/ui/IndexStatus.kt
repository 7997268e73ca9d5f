/*
 * Groups an emoji, a short status text and a longer description into one value.
 */
package com.tormeria.feature.health.bodyindex.ui

public data class IndexStatus(
    val emoji: String,
    val text: String,
    val desc: String,
)
