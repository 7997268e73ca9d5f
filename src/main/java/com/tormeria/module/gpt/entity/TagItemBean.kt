/*
 * Holds one tag's display text and a mutable flag marking whether that tag is selected.
 */
package com.tormeria.module.gpt.entity

data class TagItemBean(
    val text: String,
    var isSelect: Boolean = false
)
