package com.telrolin.iot.smartsdk.options

/** The device joins a Wi-Fi network (STATION) or opens its own access point (SOFT_AP). */
enum class WifiMode { STATION, SOFT_AP }
