package com.tormeria.commonui.utils

import com.blankj.utilcode.util.Utils
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Conversions between metric and imperial units. getUnit() is the user's choice: 1 metric, any
 * other value imperial. Km2Mile, Meter2Foot and CM2Inch follow that choice (metric values come
 * back as they are); kmToMile, Mile2Km, kgToLb, lbToKg and cToF always convert.
 */
object UnitConvertUtils {

    private const val KM_PER_MILE = 1.609344f
    private const val LB_PER_KG = 2.2046225f
    private const val KG_PER_LB = 0.45359236f
    private const val METER_PER_FOOT = 0.3048f
    private const val CM_PER_INCH = 2.54f

    /** 1 metric, other values imperial; metric while nobody is logged in. */
    @JvmStatic
    fun getUnit(): Int = UserDao.getUnit()

    /** The unit that energy (calories) is shown in. */
    @JvmStatic
    fun getEnergyUnit(): String = Utils.getApp().getString(R.string.home_qianka)

    @JvmStatic
    fun Km2Mile(km: Float): Float = if (getUnit() == 1) km else km / KM_PER_MILE

    @JvmStatic
    fun Meter2Foot(meter: Float): Float = if (getUnit() == 1) meter else meter / METER_PER_FOOT

    @JvmStatic
    fun CM2Inch(cm: Float): Float = if (getUnit() == 1) cm else cm / CM_PER_INCH

    @JvmStatic
    fun CM2Inch(cm: Int): Float = CM2Inch(cm.toFloat())

    @JvmStatic
    fun kmToMile(km: Float): Float = km / KM_PER_MILE

    @JvmStatic
    fun Mile2Km(mile: Float): Float = mile * KM_PER_MILE

    @JvmStatic
    fun kgToLb(kg: Float): Float = kg * LB_PER_KG

    @JvmStatic
    fun lbToKg(lb: Float): Float = lb * KG_PER_LB

    /** Celsius to Fahrenheit, to one decimal: 37 gives 98.6. */
    @JvmStatic
    fun cToF(celsius: Float): Float =
        BigDecimal((celsius * 1.8 + 32).toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
}
