package com.tormeria.common.network.entity.qibla

/** A prayer of the scene list (asset DuasSura.json): its sura id, its scene tag and its title. */
data class PraySceneSuraBean(
    var sura: Int = 0,
    var tag: Int = 0,
    var title: String = ""
)
