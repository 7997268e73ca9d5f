package com.tormeria.common.network.entity.qibla

/** A prayer of the scene list (asset DuasSura.json): its sura id, its scene tag and its title
 * (tagName: the scene's name, set for the scene search's rows). */
data class PraySceneSuraBean(
    var sura: Int = 0,
    var tag: Int = 0,
    var title: String = "",
    var tagName: String = ""
)
