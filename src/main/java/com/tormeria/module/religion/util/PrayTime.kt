package com.tormeria.module.religion.util

import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * The day's prayer times at a place, from the sun's position: Fajr and Isha when the sun is a
 * method's angle below the horizon, Sunrise and Sunset at 0.833°, Dhuhr at noon, Asr when a
 * shadow is (1 or 2) × its length plus the noon shadow, Maghrib at sunset (or an angle).
 * getPrayerTimes answers seven "HH:mm" times in the order of timeNames.
 *
 * calcMethod (the tags the method screen saves): 0 Ithna Ashari, 1 Karachi, 2 ISNA,
 * 3 Muslim World League, 4 Umm al-Qura (Makkah), 5 Egyptian authority, 6 Tehran.
 * asrJuristic: 0 Shafii (shadow factor 1), 1 Hanafi (factor 2).
 */
class PrayTime {

    val time24 = 0
    val time12 = 1
    var timeFormat = time24

    var calcMethod = 1
    var asrJuristic = 0

    val none = 0
    val midNight = 1
    val oneSeventh = 2
    val angleBased = 3
    var adjustHighLats = midNight

    val timeNames = arrayListOf("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha")

    /** Minutes added to each of the seven times, in timeNames order. */
    private var offsets = IntArray(7)

    private var latitude = 0.0
    private var longitude = 0.0
    private var timeZone = 0.0
    private var julianDate = 0.0

    /**
     * fajr angle, maghrib (angle when isAngle, else minutes after sunset), isha (angle when
     * isAngle, else minutes after maghrib).
     */
    private class Method(val fajr: Double, val maghrib: Double, val maghribIsAngle: Boolean,
                         val isha: Double, val ishaIsAngle: Boolean)

    private val methods = mapOf(
        0 to Method(16.0, 4.0, true, 14.0, true),
        1 to Method(18.0, 0.0, false, 18.0, true),
        2 to Method(15.0, 0.0, false, 15.0, true),
        3 to Method(18.0, 0.0, false, 17.0, true),
        4 to Method(18.5, 0.0, false, 90.0, false),
        5 to Method(19.5, 0.0, false, 17.5, true),
        6 to Method(17.7, 4.5, true, 14.0, true)
    )

    fun tune(offsetTimes: IntArray) {
        for (i in offsets.indices) offsets[i] = offsetTimes.getOrElse(i) { 0 }
    }

    fun getPrayerTimes(date: Calendar, latitude: Double, longitude: Double, tZone: Double): ArrayList<String> {
        this.latitude = latitude
        this.longitude = longitude
        this.timeZone = tZone
        julianDate = julian(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)) -
                longitude / (15.0 * 24.0)
        return ArrayList(computeTimes().mapIndexed { i, t -> format(t + offsets[i] / 60.0) })
    }

    private fun computeTimes(): DoubleArray {
        val method = methods[calcMethod] ?: methods.getValue(1)
        // First guesses in hours of the day; each time is computed for its own part of the day.
        val fajr = sunAngleTime(method.fajr, 5.0, true)
        val sunrise = sunAngleTime(0.833, 6.0, true)
        val dhuhr = midDay(12.0)
        val asr = asrTime(if (asrJuristic == 1) 2.0 else 1.0, 13.0)
        val sunset = sunAngleTime(0.833, 18.0, false)
        val maghrib = if (method.maghribIsAngle) sunAngleTime(method.maghrib, 18.0, false) else sunset + method.maghrib / 60.0
        val isha = if (method.ishaIsAngle) sunAngleTime(method.isha, 18.0, false) else maghrib + method.isha / 60.0
        val times = doubleArrayOf(fajr, sunrise, dhuhr, asr, sunset, maghrib, isha)
        // From local solar time to the zone's clock.
        for (i in times.indices) times[i] += timeZone - longitude / 15.0
        adjustHighLatitudes(times, method)
        return times
    }

    /**
     * Where the sun never gets deep enough (high latitudes, summer), Fajr and Isha are kept within
     * a portion of the night: the angle's share of 60 (angleBased), half, or a seventh.
     */
    private fun adjustHighLatitudes(times: DoubleArray, method: Method) {
        if (adjustHighLats == none) return
        val night = timeDiff(times[4], times[1])
        val fajrPortion = nightPortion(method.fajr) * night
        if (times[0].isNaN() || timeDiff(times[0], times[1]) > fajrPortion) times[0] = times[1] - fajrPortion
        if (method.ishaIsAngle) {
            val ishaPortion = nightPortion(method.isha) * night
            if (times[6].isNaN() || timeDiff(times[4], times[6]) > ishaPortion) times[6] = times[4] + ishaPortion
        }
        if (method.maghribIsAngle) {
            val maghribPortion = nightPortion(method.maghrib) * night
            if (times[5].isNaN() || timeDiff(times[4], times[5]) > maghribPortion) times[5] = times[4] + maghribPortion
        }
    }

    private fun nightPortion(angle: Double): Double = when (adjustHighLats) {
        angleBased -> angle / 60.0
        oneSeventh -> 1.0 / 7.0
        else -> 0.5
    }

    /** Hours from t1 forward to t2, round the clock. */
    private fun timeDiff(t1: Double, t2: Double) = fixHour(t2 - t1)

    private fun midDay(hours: Double): Double {
        val eqt = sunPosition(julianDate + hours / 24.0).second
        return fixHour(12.0 - eqt)
    }

    /** The time the sun is angle° below the horizon, before noon when ccw. */
    private fun sunAngleTime(angle: Double, hours: Double, ccw: Boolean): Double {
        val decl = sunPosition(julianDate + hours / 24.0).first
        val noon = midDay(hours)
        val cosT = (-sinD(angle) - sinD(decl) * sinD(latitude)) / (cosD(decl) * cosD(latitude))
        val t = acosD(cosT) / 15.0
        return noon + if (ccw) -t else t
    }

    private fun asrTime(factor: Double, hours: Double): Double {
        val decl = sunPosition(julianDate + hours / 24.0).first
        val angle = -atanD(1.0 / (factor + tanD(abs(latitude - decl))))
        return sunAngleTime(angle, hours, false)
    }

    /** The sun's declination (degrees) and the equation of time (hours) on a Julian day. */
    private fun sunPosition(jd: Double): Pair<Double, Double> {
        val d = jd - 2451545.0
        val g = fixAngle(357.529 + 0.98560028 * d)
        val q = fixAngle(280.459 + 0.98564736 * d)
        val l = fixAngle(q + 1.915 * sinD(g) + 0.020 * sinD(2 * g))
        val e = 23.439 - 0.00000036 * d
        val ra = fixHour(Math.toDegrees(atan2(cosD(e) * sinD(l), cosD(l))) / 15.0)
        val decl = Math.toDegrees(asin(sinD(e) * sinD(l)))
        return decl to (q / 15.0 - ra)
    }

    private fun julian(year: Int, month: Int, day: Int): Double {
        var y = year
        var m = month
        if (m <= 2) {
            y -= 1
            m += 12
        }
        val a = floor(y / 100.0)
        val b = 2 - a + floor(a / 4.0)
        return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + day + b - 1524.5
    }

    private fun format(time: Double): String {
        if (time.isNaN()) return "-----"
        val minutes = Math.round(fixHour(time) * 60.0).toInt() % (24 * 60)
        var hour = minutes / 60
        val minute = minutes % 60
        if (timeFormat == time12) hour = (hour + 11) % 12 + 1
        return String.format(Locale.US, "%02d:%02d", hour, minute)
    }

    private fun fixAngle(a: Double) = a - 360.0 * floor(a / 360.0)
    private fun fixHour(a: Double) = a - 24.0 * floor(a / 24.0)
    private fun sinD(d: Double) = sin(Math.toRadians(d))
    private fun cosD(d: Double) = cos(Math.toRadians(d))
    private fun tanD(d: Double) = tan(Math.toRadians(d))
    private fun acosD(x: Double) = Math.toDegrees(acos(x))
    private fun atanD(x: Double) = Math.toDegrees(atan(x))
}
