package com.telrolin.iot.smartsdk.options

/** Clockwise rotation in degrees, as sent to the device. */
enum class Rotate(val rotate: Int) { ROTATE_0(0), ROTATE_90(90), ROTATE_180(180), ROTATE_270(270) }
