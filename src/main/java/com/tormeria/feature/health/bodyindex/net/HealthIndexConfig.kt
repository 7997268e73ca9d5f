/*
 * Holds the fixed Authorization value and picks the backend base URL by environment.
 */
package com.tormeria.feature.health.bodyindex.net

import com.tormeria.common.network.host.EvnMgr

object HealthIndexConfig {
    const val AUTH_HEADER = "Basic YOUR_BASE64_CREDENTIALS"

    /** 测试环境（[EvnMgr.isTest]）用 [BASE_TEST]，否则用 [BASE_PRO] */
    private const val BASE_TEST = "http://scores.example/dev/ac-adapter/"
    private const val BASE_PRO = "https://scores.example/ac-adapter/"

    /**
     * This is re-evaluated on each read, but HealthIndexApi reads it only once.
     */
    val baseUrl: String
        get() = if (EvnMgr.isTest()) BASE_TEST else BASE_PRO
}
