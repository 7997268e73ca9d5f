/*
 * Enumerates three data sources: cache, remote and empty fallback.
 */
package com.tormeria.howear.view.home.viewmodel

enum class FunctionComponentDataSource {
    CACHE,
    REMOTE,
    EMPTY_FALLBACK
}
