package com.tormeria.common.network.entity.qibla

/**
 * A prayer scene of the scene list (asset DuasScene.json): its tag, its title, the prayers of the
 * scene (filled from DuasSura.json by tag), its cover picture (a drawable id, 0 for none) and the
 * tag's name as the scene screen shows it.
 */
data class PraySceneBean(
    var tag: Int = 0,
    var title: String = "",
    var chapters: MutableList<PraySceneSuraBean>? = null,
    var cover: Int = 0,
    var tagName: String = ""
)
