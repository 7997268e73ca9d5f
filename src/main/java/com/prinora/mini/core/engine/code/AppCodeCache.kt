/*
 * Holds two small LRU caches keyed by app id and build version joined with "@", and parses HTML
 * into one ScriptElement per script tag, in document order.
 */
package com.prinora.mini.core.engine.code

import android.util.LruCache

import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.resource.MiniPack

import org.jsoup.Jsoup

object AppCodeCache {
    /**
     * Keeps at most three app script lists, evicting the least recently used; serviceElements
     * keeps five.
     */
    val serviceScripts = LruCache<String, List<AppCodeFile>>(3)
    val serviceElements = LruCache<String, List<ScriptElement>>(5)

    fun createCacheKey(app: MiniApp): String {
        val appId = app.appId
        // An app without a resource pack gets the empty key, so every such app shares one cache
        // slot.
        val buildVer = app.resource?.appPack?.mainBuildVersion ?: return ""
        return "$appId@$buildVer"
    }

    /**
     * For appId "a1" and build version 7 this gives "a1@7", matching the MiniApp overload.
     */
    fun createCacheKey(appPack: MiniPack): String {
        return "${appPack.appId}@${appPack.mainBuildVersion}"
    }

    fun buildElements(htmlData: String): List<ScriptElement> {
        val elements = mutableListOf<ScriptElement>()
        val scriptElements = Jsoup.parse(htmlData).getElementsByTag("script")

        for (element in scriptElements) {
            val src = element.attr("src") ?: ""
            var html = ""
            // Inline content is only kept for scripts without a src
            if (src.isEmpty()) {
                html = element.html() ?: ""
            }
            elements.add(
                ScriptElement(
                    src,
                    html
                )
            )
        }
        return elements
    }
}
