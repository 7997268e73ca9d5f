package com.tormeria.feature.health.bloodGlucose.diabetes

import java.io.Serializable

/** 近周期血糖概要，用于预填糖尿病风险表单（可选）。 */
data class DiabetesFormPrefill(
    val periodLabel: String = "",
    val selectedGlucose: String = "",
    val selectedTimeType: String = "",
    val rangeMin: String = "",
    val rangeMax: String = "",
    val average: String = "",
) : Serializable
