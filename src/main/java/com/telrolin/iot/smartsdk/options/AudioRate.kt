package com.telrolin.iot.smartsdk.options

/** Audio sample rate in Hz. */
enum class AudioRate(val rate: Int) { RATE_8K(8000), RATE_16K(16000) }
