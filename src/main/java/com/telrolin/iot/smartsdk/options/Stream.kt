package com.telrolin.iot.smartsdk.options

/** One video stream, or a second one at secondWidth x secondHeight. */
enum class Stream(val stream: Int) { SINGLE_STREAM(0), DUAL_STREAM(1) }
