/*
 * Reads single string fields from the JSON text kept in a video's extend value, with one getter
 * per key. Every getter returns an empty string when the input is null or blank, when parsing
 * throws, or when the key is absent, so callers never get null or an exception.
 */
package com.tormeria.common.network.entity.video

import org.json.JSONObject

/**
 * VideoEntity extend 字段解析工具
 */
object VideoExtendParser {

    fun getDeeplink(extend: String?): String {
        if (extend.isNullOrBlank()) return ""
        // Each call parses the whole text again, so reading several fields means one parse per
        // field.
        return runCatching { JSONObject(extend).optString("deeplink") }.getOrDefault("")
    }

    fun getZlink(extend: String?): String {
        if (extend.isNullOrBlank()) return ""
        return runCatching { JSONObject(extend).optString("zlink") }.getOrDefault("")
    }

    fun getProductName(extend: String?): String {
        if (extend.isNullOrBlank()) return ""
        return runCatching { JSONObject(extend).optString("productName") }.getOrDefault("")
    }

    fun getProductPrice(extend: String?): String {
        if (extend.isNullOrBlank()) return ""
        return runCatching { JSONObject(extend).optString("productPrice") }.getOrDefault("")
    }

    fun getProductFinalPrice(extend: String?): String {
        if (extend.isNullOrBlank()) return ""
        return runCatching { JSONObject(extend).optString("productFinalPrice") }.getOrDefault("")
    }

    fun getProductImage(extend: String?): String {
        if (extend.isNullOrBlank()) return ""
        return runCatching { JSONObject(extend).optString("productImage") }.getOrDefault("")
    }
}
