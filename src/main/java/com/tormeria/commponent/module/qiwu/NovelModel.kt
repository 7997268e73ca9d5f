/*
 * Pairs one audio URL string with a mutable list of NovelWorks entries.
 */
package com.tormeria.commponent.module.qiwu

data class NovelModel(
    var audioUrl: String,
    var works: MutableList<NovelWorks>
)
