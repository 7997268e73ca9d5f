/*
 * Hands out speech-recognition ports; the V2 and V22 ports are given the same OkHttp client built
 * once here, and the STATUS_ codes are what the V2 port reports to its callback.
 */
package com.tormeria.module.ai.asr

import okhttp3.OkHttpClient

object ASRFactory {
    const val STATUS_ERR = -1
    const val STATUS_SUCCESS = 0
    const val STATUS_RESULT = 1
    const val STATUS_RESULT_TRANSLATE = 2
    const val STATUS_CLOSE = 3
    const val STATUS_STEAM = 5

    private val client = OkHttpClient.Builder().build()

    fun createStreamV2(): ASRStreamPortV2 {
        return ASRStreamPortV2(client)
    }

    fun createStreamV22(): ASRStreamPortV22 {
        return ASRStreamPortV22(client)
    }

    fun createSingle(): ASRSinglePort {
        return ASRSinglePort()
    }

}
