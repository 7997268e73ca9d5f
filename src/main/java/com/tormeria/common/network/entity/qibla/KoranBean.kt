package com.tormeria.common.network.entity.qibla

/** A sura of the Koran as the sura list (asset koranSura.json) holds it: its number and "name:..." text. */
data class KoranBean(
    var id: Int = 0,
    var content: String = ""
)
