package com.telrolin.iot.smartsdk.options

/** Audio codec; format is the device codec value (1 G.711 A-law, 3 G.711 u-law, 0 plain PCM). */
enum class AudioFormat(val format: Int) { PCM(0), G711A(1), G711U(3) }
