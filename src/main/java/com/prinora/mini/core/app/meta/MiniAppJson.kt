/*
 * Reads the app configuration JSON. pages lists routes, with the first as the home page, and
 * window holds display settings. prinora.pagesConfig holds per-page settings keyed by path without
 * a leading slash. Every accessor copes with a null appData or a wrong-typed field: it prints the
 * exception and answers null or false. Lazy values are computed once and reused, including nulls
 * from failures.
 */
package com.prinora.mini.core.app.meta

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

class MiniAppJson(val appData: JSONObject?) {

    val prinora: JSONObject? by lazy {
        try {
            appData?.getJSONObject("prinora")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    val pagesConfig: JSONObject? by lazy {
        try {
            prinora?.getJSONObject("pagesConfig")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    val pages: JSONArray? by lazy {
        try {
            appData?.getJSONArray("pages")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    val window: JSONObject? by lazy {
        try {
            appData?.getJSONObject("window")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    val isLandscape: Boolean
        get() = try {
            // This is recomputed on each access, though window itself is cached. A missing
            // orientation, or any value other than landscape, returns false.
            window?.getString("pageOrientation") == LANDSCAPE
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    val homePage: String? by lazy {
        // A missing or empty pages array gives null; otherwise element 0 is returned as text, so
        // ["pages/index"] gives "pages/index".
        val size = pages?.size ?: 0
        if (size > 0) pages?.get(0)?.toString() else null
    }

    fun hasPage(page: String?): Boolean {
        var path = page
        if (path != null && path.startsWith("/")) {
            // Only one leading slash is removed: "/pages/a" looks up "pages/a", but "//pages/a"
            // looks up "/pages/a".
            path = path.substring(1)
        }
        // Membership is judged by pagesConfig keys, not by the pages array, so a page listed only
        // in pages returns false.
        return path != null && pagesConfig?.containsKey(path) == true
    }

    fun isCustomNavigationStyle(page: String?): Boolean {
        var path = page
        if (path != null && path.startsWith("/")) {
            path = path.substring(1)
        }
        return try {
            // A page with no config entry, or with no navigationStyle, is not custom.
            path != null && pagesConfig?.getJSONObject(path)
                ?.getString("navigationStyle") == "custom"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        const val PORTRAIT = "portrait"
        const val LANDSCAPE = "landscape"
    }

}
