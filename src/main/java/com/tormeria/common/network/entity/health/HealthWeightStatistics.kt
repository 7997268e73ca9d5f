package com.tormeria.common.network.entity.health

/** Weight over a time span: average weight and BMI, the latest and current weight, and one point per slot. */
class HealthWeightStatistics(
    var avgWeight: Float = 0f,
    var avgBmi: Float = 0f,
    var lastWeight: Float = 0f,
    var weight: Float = 0f,
    var list: MutableList<ListBean> = mutableListOf()
) {
    class ListBean(
        var x: Float = 0f,
        var y: Float = 0f
    )
}
