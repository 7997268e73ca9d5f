/*
 * Holds the latest glucose reading, its time, and a series of points.
 */
package com.tormeria.howear.model.entity.health

const val DEFAULT_GLUCOSE = 6.5F

data class BloodGlucoseDataInfoBean(
    var nearGlucose: Float = 0f,
    var nearGlucoseAppTime: Long = 0L,
    var pointList: List<ListBean> = mutableListOf(),
    var isTrueData: Boolean = false
) {
    /**
     * Points built without a y value get DEFAULT_GLUCOSE.
     */
    data class ListBean(
        var x: Long = 0L,
        var y: Float = DEFAULT_GLUCOSE,
        var z: Float = 0f
    )
}
