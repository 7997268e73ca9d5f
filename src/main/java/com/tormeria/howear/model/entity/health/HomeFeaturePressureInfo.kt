/*
 * Holds average diastolic and systolic pressure for a begin–end span plus a point series; averages
 * default to 0, the list to empty, and both times must be given.
 */
package com.tormeria.howear.model.entity.health

data class HomeFeaturePressureInfo(
    var averageDiastolic: Int? = 0,
    var averageSystolic: Int? = 0,
    var list: List<ResultXyBlutdruck>? = ArrayList(),
    var beginTime: String?,
    var endTime: String?
) {
    /**
     * One point of that series, carrying its own diastolic and systolic averages.
     */
    data class ResultXyBlutdruck(
        var averageDiastolicY: Int,
        var averageSystolicY: Int,
        var x: Int
    )
}
