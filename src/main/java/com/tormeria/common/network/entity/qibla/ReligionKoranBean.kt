package com.tormeria.common.network.entity.qibla

/** A verse of the Koran: its text, its number text (aya) and whether it is being read aloud. */
data class ReligionKoranBean(
    var content: String = "",
    var aya: String = ""
) {
    var playing: Boolean = false
}
