package com.telrolin.iot.smartsdk.options

/** Pixel format of the device display. */
enum class LcdFormat(val format: Int) { RGB565(0), RGB888(1) }
