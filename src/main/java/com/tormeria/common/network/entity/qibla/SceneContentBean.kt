package com.tormeria.common.network.entity.qibla

/**
 * A paragraph of a prayer scene's text: the verse it belongs to (ayaId), its text, its alignment
 * (1: none) and whether the user keeps it (0: not a favourite).
 */
data class SceneContentBean(
    var ayaId: Int = 0,
    var content: String = "",
    var pageAlign: Int = 0,
    var favorite: Int = 0
)
