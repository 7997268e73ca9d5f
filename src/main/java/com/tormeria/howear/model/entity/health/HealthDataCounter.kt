/*
 * Holds per-metric summary records as Kotlin data classes, with no logic of their own, so
 * equality, hashing, toString and copy come from their constructor properties. Every record
 * carries appTime and dayNo next to its metric values, and all of them share that pair.
 */
package com.tormeria.howear.model.entity.health

/**
 * Acts only as a namespace for the nested classes and holds no state.
 */
object HealthDataCounter {

    /**
     * Because these properties are var, changing one after the object is stored in a hash set or
     * used as a map key changes its hashCode, so lookups can miss it.
     */
    data class HeartBeat(
        var appTime:Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    data class BloodOxygen(
        var appTime:Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    /**
     * Measured values here are Float while unusually stays an Int.
     */
    data class Temperature(
        var appTime:Long,
        var average: Float,
        var dayNo: Long,
        var highest: Float,
        var lowest: Float,
        var recently: Float,
        var unusually: Int
    )

    data class Breathe(
        var appTime:Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    data class Stress(
        var appTime:Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    /**
     * Keeps systolic and diastolic in separate fields and has no highest or lowest.
     */
    data class BloodPressure(
        var appTime:Long,
        var averageDiastolic: Int,
        var averageSystolic: Int,
        var dayNo: Long,
        var recentlyDiastolic: Int,
        var recentlySystolic: Int,
        var unusually: Int
    )

    data class Met(
        var appTime:Long,
        var dayNo: Long,
        var met: Int,
        var unusually: Int
    )

    data class BloodGlucose(
        var appTime:Long,
        var average: Float,
        var dayNo: Long,
        var highest: Float,
        var lowest: Float,
        var recently: Float,
        var unusually: Int
    )

    data class Immunity(
        var appTime:Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int
    )

    /**
     * Unlike most records here, this one has no unusually field.
     */
    data class Sleep(
        var appTime: Long,
        var awakeDuration: Int,
        var dayNo: Long,
        var deepDuration: Int,
        var shallowDuration: Int,
        var sumDuration: Int
    )

    /**
     * Here dayNo and kcal are val, so changing them needs copy(), while the other fields can be
     * reassigned in place.
     */
    data class Step(
        var appTime:Long,
        val dayNo: Long,
        var distance: Double,
        val kcal: Int,
        var stepCount: Int
    )
}
