package com.tormeria.module.data.entity

/**
 * The day summaries HealthUpLoadManager sends to the health server, one class per kind, and the
 * abnormal readings WakeUploadHandler reports. Times are seconds, dayNo is yyyyMMdd. The fields
 * follow the order HealthUpLoadManager hands them in; the names follow howear's older
 * HealthDataCounter where the shapes match.
 */
object HealthDataCounter {

    /** Heart rate, blood oxygen, stress, breathing, immunity; the heart rate's readings above 160 and below 40. */
    data class HealthCommon(
        var appTime: Long,
        var average: Int,
        var dayNo: Long,
        var highest: Int,
        var lowest: Int,
        var recently: Int,
        var unusually: Int,
        var highUnusually: Int,
        var lowUnusually: Int
    )

    /** Temperature. */
    data class HealthCommonFloat(
        var appTime: Long,
        var average: Float,
        var dayNo: Long,
        var highest: Float,
        var lowest: Float,
        var recently: Float,
        var unusually: Int
    )

    /** Blood glucose with the measuring time type of its lowest and highest reading and the abnormal count per time type. */
    data class BloodGlucose(
        var appTime: Long,
        var average: Float,
        var dayNo: Long,
        var highest: Float,
        var lowest: Float,
        var recently: Float,
        var unusually: Int,
        var minValueTimeType: Int,
        var maxValueTimeType: Int,
        var valueTimeTypeOdd: Int,
        var valueTimeTypeEven: Int,
        var valueTimeTypeTwo: Int,
        var valueTimeTypeOne: Int
    )

    data class BloodPressure(
        var appTime: Long,
        var averageDiastolic: Int,
        var averageSystolic: Int,
        var dayNo: Long,
        var recentlyDiastolic: Int,
        var recentlySystolic: Int,
        var unusually: Int,
        var averagePulse: Int
    )

    data class Met(
        var appTime: Long,
        var dayNo: Long,
        var met: Int,
        var unusually: Int
    )

    data class Sleep(
        var appTime: Long,
        var awakeDuration: Int,
        var dayNo: Long,
        var shallowDuration: Int,
        var deepDuration: Int,
        var sumDuration: Int
    )

    data class Weight(
        var appTime: Long,
        var dayNo: Long,
        var uid: Int,
        var weight: Double
    )

    /** Shares (0..100) of the day's strength by kind; strength is the share of the day's target. */
    data class ActiveStrength(
        var appTime: Long,
        var dayNo: Long,
        var nordicStrength: Int,
        var trainStrength: Int,
        var strength: Int,
        var strengthSum: Int,
        var runStrength: Int,
        var walkStrength: Int
    )

    /** The day's active hours and their share (0..100) of the target. */
    data class ActiveTime(
        var sum: Int,
        var appTime: Long,
        var dayNo: Long,
        var time: Int
    )

    /** Shares (0..100) of the day's kcal by kind; kcal is the share of the day's target. */
    data class ActiveHeat(
        var appTime: Long,
        var dayNo: Long,
        var nordicKcal: Int,
        var trainKcal: Int,
        var kcal: Int,
        var kcalSum: Int,
        var runKcal: Int,
        var walkKcal: Int
    )

    data class SleepApnea(
        var appTime: Long,
        var dayNo: Long,
        var times: Int
    )

    data class Step(
        var appTime: Long,
        var dayNo: Long,
        var distance: Float,
        var kcal: Int,
        var stepCount: Int,
        var percentage: Int,
        var sportCount: Int
    )

    /** One abnormal reading: its kind's code, time and value (a blood glucose one also its measuring time type). */
    data class UnusuallyRecord(
        var type: Int,
        var time: Int,
        var value: String,
        var timeType: Int = 0
    )
}
