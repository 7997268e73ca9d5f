package com.tormeria.common.network.entity.ring

/** One kind of ringtone the ringtone page offers: its name and picture, and the type and category it opens. */
data class RingListType(
    var name: String = "",
    var icon: String? = null,
    var typeId: Int = 0,
    var categoryId: Int = 0
)
