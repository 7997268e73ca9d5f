package com.tormeria.common.network.entity.qibla

/** A page of a prayer scene's paragraphs and how many there are in all. */
data class SceneContentList(
    var total: Int = 0,
    var list: List<SceneContentBean> = emptyList()
)
