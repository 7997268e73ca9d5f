package com.telrolin.iot.smartsdk.options

/** Which speaker of the device plays: the one on the board or an external one. */
enum class BoardSpeakerType(val type: Int) { ONBOARD(0), EXTERNAL(1) }
