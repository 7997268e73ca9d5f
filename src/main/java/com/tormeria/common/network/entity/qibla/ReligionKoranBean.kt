package com.tormeria.common.network.entity.qibla

/**
 * A verse of the Koran: its text, its number text (aya), where it ends in the recitation (duration,
 * ms) and whether it is being read aloud.
 */
data class ReligionKoranBean(
    var content: String = "",
    var aya: String = "",
    var duration: Int = 0
) {
    var playing: Boolean = false
}
