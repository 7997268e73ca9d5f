/*
 * Request body for the batch endpoint, wrapping the list of BatchItem entries.
 */
package com.tormeria.feature.health.bodyindex.net

data class BatchRequest(
    val items: List<BatchItem>,
)
