package com.telrolin.iot.smartsdk.options

/** Version of the camera frame protocol, as sent in the open command. */
enum class CameraProtocolVersion(val version: Int) { V1(1), V2(2) }
