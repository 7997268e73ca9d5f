/*
 * Carries glucose points together with today's average, maximum and minimum.
 */
package com.tormeria.howear.model.entity.health

data class BloodGlucoseShowModel(
    var list: ArrayList<BloodGlucoseDataInfoBean.ListBean> = arrayListOf(),
    var todayAvg: Float = 0f,
    var todayMax: Float = 0f,
    var todayMin: Float = 0f,
)
