/*
 * Holds the model type, channel and domain as one value.
 */
package com.tormeria.module.ai.bean

data class CacheDomain(
    val model_type: String,
    val channel: String,
    val domain: String
)
