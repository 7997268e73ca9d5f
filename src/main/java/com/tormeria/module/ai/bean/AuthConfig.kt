/*
 * Bundles a token, numeric channel, product, model, client and rule type codes, and two device
 * identifiers, and turns them into an org.json JSONObject with one entry per property.
 */
package com.tormeria.module.ai.bean

import org.json.JSONObject

data class AuthConfig(
    val token: String,
    val channelId: Int,
    val productId: Int,
    val modelType: Int,
    val clientType: Int,
    val ruleContentType: Int,
    val deviceCode: String,
    val deviceSnCode: String
) {
    /**
     * Builds a new JSONObject on each call with hand-written keys equal to the property names, so
     * renaming a property leaves its key unchanged.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("token", token)
            put("channelId", channelId)
            put("productId", productId)
            put("modelType", modelType)
            put("clientType", clientType)
            put("ruleContentType", ruleContentType)
            put("deviceCode", deviceCode)
            put("deviceSnCode", deviceSnCode)
        }
    }
}
