package com.tormeria.feature.sport.bean

import com.tormeria.common.network.entity.sport.SportTypeTotal
import com.tormeria.commponent.module.data.SportData

/**
 * The sport list's totals: of all months (the header row) or of one month (dayNo, yyyyMM), with the
 * totals of each sport category and, once the month is opened, its records.
 *
 * @param totalDistance metres
 * @param totalTime seconds
 */
class SportListBean(
    var dayNo: Int = 0,
    var totalDistance: Int = 0,
    var totalTime: Int = 0,
    var totalNumber: Int = 0,
    var totalKcal: Float = 0f,
    var statisticsList: List<SportTypeTotal>? = null,
) {
    /** The month's records are shown. */
    var isExpanded = false

    /** All categories are shown, not only the first six. */
    var isTypeExpanded = false

    var dataList: List<SportData> = emptyList()
}
