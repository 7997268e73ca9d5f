package com.tormeria.feature.device.dial.ring.bean

/**
 * A ring the user cut from a song on the phone, kept in the local ring list: its id (the save
 * time in seconds), name, singer and album from the song's tags, the cut file, its size in bytes
 * and its duration.
 */
class LocalRingBean {
    var id: Long = 0
    var name: String = ""
    var singer: String? = null
    var album: String? = null
    var fileUrl: String = ""
    var fileSize: Long = 0
    var duration: Int = 0
}
