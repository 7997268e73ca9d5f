package com.telrolin.iot.smartsdk.options

/** How the app reaches the camera: the CS2 P2P service, or directly on the LAN over TCP or UDP. */
enum class Transmission { CS2, TCP, UDP }
