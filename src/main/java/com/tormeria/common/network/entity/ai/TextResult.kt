/*
 * Groups the sentence segments and word segments of one result as two lists.
 */
package com.tormeria.common.network.entity.ai

data class TextResult(
    val sentences: List<Sentences>,
    val words: List<Words>
)
