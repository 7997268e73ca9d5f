package com.telrolin.iot.smartsdk.options

/** Frame encoding the camera is asked for; format is the value sent in the open command. */
enum class CameraFormat(val format: Int) { MJPEG(0), H264(1), H265(2) }
