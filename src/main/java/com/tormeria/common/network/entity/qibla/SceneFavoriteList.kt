package com.tormeria.common.network.entity.qibla

/** The prayers the user keeps as favourites. */
data class SceneFavoriteList(var data: List<SceneFavoriteBean> = emptyList())

/** A favourite prayer, by its sura. */
data class SceneFavoriteBean(var sura: Int = 0)
