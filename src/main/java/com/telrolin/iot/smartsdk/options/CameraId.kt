package com.telrolin.iot.smartsdk.options

/** Which camera of the device to open; id is the command argument. */
enum class CameraId(val id: Int) { DVP(0), UVC(1) }
