package com.telrolin.iot.smartsdk.options

/** TELROLIN frames carry the device's own header before the first frame; STANDARD frames do not. */
enum class ImageEncodingProtocolType { TELROLIN, STANDARD }
