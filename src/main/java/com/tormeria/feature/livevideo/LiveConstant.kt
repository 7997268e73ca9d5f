/*
 * One channel at a rate of 16000 with 320-sample frames (20 ms each), plus the stream ids.
 */
package com.tormeria.feature.livevideo

object LiveConstant {
    const val mAppId = "YOUR_APP_ID"

    const val VIDEO_CHANNEL = 1
    const val VIDEO_RATE = 16000
    const val VIDEO_SAMPLES = 320

    var VAD_STREAM_PROTOCOL = 6
    const val STREAM_ID_FROM: Short = 11
    const val STREAM_ID_TO: Short = 12
}
