package com.tormeria.common.network.wsh

/**
 * A selected topic of the life page: title, subtitle, background picture, where its "more" leads
 * (jumpTarget by jumpType) and its welfares.
 */
class SelectedBean(
    var title: String? = null,
    var subtitle: String? = null,
    var backgroundImage: String? = null,
    var jumpTarget: String = "",
    var jumpType: Int = 0,
    var welfareList: List<Welfare> = emptyList()
) {
    /** One welfare of a topic: its icon, name, description and where it leads. */
    class Welfare(
        var icon: String? = null,
        var description: String? = null,
        var name: String? = null,
        var jumpTarget: String = "",
        var jumpType: Int = 0
    )
}
