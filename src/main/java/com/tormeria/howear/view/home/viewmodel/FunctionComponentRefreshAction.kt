/*
 * Enumerates the four actions a function component refresh can resolve to.
 */
package com.tormeria.howear.view.home.viewmodel

enum class FunctionComponentRefreshAction {
    RETAIN_CACHE,
    RENDER_EMPTY_FALLBACK,
    RENDER_REMOTE,
    MARK_REMOTE
}
