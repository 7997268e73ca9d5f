package com.tormeria.commonui.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Exact conversions between length units, rounded half up to the scale asked for. */
object UnitConversion {

    /** Length units, each with its size in metres. */
    enum class UnitsEnum(val metres: BigDecimal) {
        LG_M(BigDecimal.ONE),
        LG_FOOT(BigDecimal("0.3048")),
        LG_MILES(BigDecimal("1609.344"))
    }

    fun conversion(value: BigDecimal, from: UnitsEnum, to: UnitsEnum, scale: Int): BigDecimal =
        value.multiply(from.metres).divide(to.metres, scale, RoundingMode.HALF_UP)
}
