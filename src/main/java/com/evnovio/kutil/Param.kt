package com.evnovio.kutil

import java.net.URLEncoder

/**
 * Request parameters in the order they were put: a query string for GET, a JSON object for POST.
 */
class Param {
    val map = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): Param {
        map[key] = value
        return this
    }

    /** "?a=1&b=x" with the values URL-encoded; "" when there are none. */
    fun toGetParam(): String =
        if (map.isEmpty()) ""
        else map.entries.joinToString("&", prefix = "?") { (k, v) ->
            URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v?.toString() ?: "", "UTF-8")
        }
}
