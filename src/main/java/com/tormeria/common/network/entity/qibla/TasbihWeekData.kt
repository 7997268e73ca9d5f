package com.tormeria.common.network.entity.qibla

/** The praises counted per day over the asked time span (the week or day chart). */
data class TasbihWeekData(var list: List<TasbihBean>? = null)
