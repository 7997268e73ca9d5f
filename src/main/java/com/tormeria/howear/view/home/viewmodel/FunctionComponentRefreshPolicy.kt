/*
 * Chooses a function component refresh action from four flags. Branches are checked in order, and
 * the first true one wins.
 */
package com.tormeria.howear.view.home.viewmodel

object FunctionComponentRefreshPolicy {
    fun resolve(
        featureEnabled: Boolean,
        hasCache: Boolean,
        remoteSucceeded: Boolean,
        remoteChanged: Boolean
    ): FunctionComponentRefreshAction {
        return when {
            // With the feature off, a failed remote keeps the cache. Otherwise remote data renders
            // only when there is no cache or the data changed.
            !featureEnabled && !remoteSucceeded ->
                FunctionComponentRefreshAction.RETAIN_CACHE

            !featureEnabled && (!hasCache || remoteChanged) ->
                FunctionComponentRefreshAction.RENDER_REMOTE

            !featureEnabled ->
                FunctionComponentRefreshAction.RETAIN_CACHE

            // With the feature on, a failed remote keeps any cache. For example, enabled, no cache
            // and failed gives RENDER_EMPTY_FALLBACK.
            !remoteSucceeded && hasCache ->
                FunctionComponentRefreshAction.RETAIN_CACHE

            !remoteSucceeded ->
                FunctionComponentRefreshAction.RENDER_EMPTY_FALLBACK

            // Only reached with the feature enabled and a successful remote. An unchanged result
            // with a cache is just marked as remote.
            hasCache && !remoteChanged ->
                FunctionComponentRefreshAction.MARK_REMOTE

            else ->
                FunctionComponentRefreshAction.RENDER_REMOTE
        }
    }
}
