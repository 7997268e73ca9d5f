/*
 * Turns a HealthIndexDay and a list of per-period TrendData into UI state for the recovery and
 * strain screens: score, status texts, four metric tiles, the sleep card and four trend charts
 * each. Scores and values share helpers that treat negatives as missing and round, so absent data
 * shows as null or "--". Every chart builds one group of TrendPoints per trends entry, labelled
 * from yyyyMMdd day numbers through Calendar, then runs one relabelling pass per group. The group
 * at MONTH_PERIOD gets Monday month/day marks, and every other group may switch to month labels.
 */
package com.tormeria.feature.health.bodyindex.ui

import androidx.compose.ui.graphics.Color
import com.tormeria.feature.health.bodyindex.net.HealthIndexDay
import com.tormeria.feature.health.bodyindex.net.StrainComponents
import com.tormeria.feature.health.bodyindex.net.TrendBucket
import com.tormeria.feature.health.bodyindex.net.TrendData
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Index into the trends list whose group is relabelled by monthDayPoints; every other index goes
 * through yearMonthPoints.
 */
private const val MONTH_PERIOD = 1

fun recoveryScore(day: HealthIndexDay?): Int? = scoreOrNull(day?.recovery?.score)

fun strainScore(day: HealthIndexDay?): Int? = scoreOrNull(day?.strain?.score)

fun sleepCardState(day: HealthIndexDay?): SleepCardState {
    val minutes = day?.recovery?.sleepDurationMin
    // A negative duration counts as no data, so the card shows "--" with empty minutes and no
    // delta.
    if (minutes == null || minutes < 0.0) {
        return SleepCardState(false, "--", "", null)
    }

    val total = minutes.roundToInt()
    val baseline = day?.recovery?.sleepBaselineMin
    // The delta exists only for a non-negative baseline; 452 minutes against a baseline of 420.4
    // rounds to 420 and gives +32, shown as hours "7" and unpadded minutes "32".
    val deltaMinutes = if (baseline != null && !(baseline < 0.0)) {
        total - baseline.roundToInt()
    } else {
        null
    }

    return SleepCardState(
        hasData = true,
        hours = (total / 60).toString(),
        minutes = (total % 60).toString(),
        deltaMinutes = deltaMinutes,
    )
}

fun buildRecoveryUi(day: HealthIndexDay?, trends: List<TrendData?>): RecoveryIndexUi {
    val score = day?.recovery
    val scoreValue = scoreOrNull(score?.score)
    // The status is picked from the rounded score, so a raw 50.4 rounds to 50 and falls in the
    // lowest band.
    val status = recoveryStatus(scoreValue)
    return RecoveryIndexUi(
        score = scoreValue,
        syncLabel = day?.syncLabel.orEmpty(),
        statusEmoji = status.emoji,
        statusText = status.text,
        statusDesc = status.desc,
        items = listOf(
            BodyIndexMetric("睡眠表现", pctText(score?.sleepPerformancePct), Color(0xFF846DFE)),
            BodyIndexMetric("静息心率", bpmText(score?.minHeartRate), Color(0xFFED6B0F)),
            BodyIndexMetric("血氧饱和度", pctText(score?.minSpo2), Color(0xFF11C3E5)),
            BodyIndexMetric("睡眠连续性", pctText(score?.sleepContinuityPct), Color(0xFF846DFE)),
        ),
        charts = listOf(
            chart("睡眠表现", ChartStyle.Bar, listOf("100", "50", "0"), Color(0xFF846DFE), trends, solidGrid = true) {
                it.sleepPerformancePct to "%"
            },
            chart("静息心率", ChartStyle.Line, listOf("80", "60", "40"), Color(0xFFED6B0F), trends, tableGrid = true) {
                // The suffix is empty here, so chart value texts carry no unit even though the
                // tile uses bpm.
                it.minHeartRate to ""
            },
            chart("血氧饱和度", ChartStyle.Line, listOf("100%", "95%", "90%"), Color(0xFF11C3E5), trends, tableGrid = true) {
                it.minSpo2 to "%"
            },
            chart("睡眠连续性", ChartStyle.Bar, listOf("100", "50", "0"), Color(0xFF846DFE), trends, solidGrid = true) {
                it.sleepContinuityPct to "%"
            },
        ),
    )
}

fun buildStrainUi(day: HealthIndexDay?, trends: List<TrendData?>): StrainIndexUi {
    val score = day?.strain
    val components = score?.components
    val scoreValue = scoreOrNull(score?.score)
    val status = strainStatus(scoreValue)
    return StrainIndexUi(
        score = scoreValue,
        syncLabel = day?.syncLabel.orEmpty(),
        statusEmoji = status.emoji,
        statusText = status.text,
        statusDesc = status.desc,
        items = listOf(
            BodyIndexMetric("步数", numberText(components?.sSteps), Color(0xFF08BDE0)),
            BodyIndexMetric("运动时长", numberText(components?.sMvpa), Color(0xFFFA7020)),
            BodyIndexMetric("活动消耗", numberText(components?.sCal), Color(0xFF6D6E75)),
            BodyIndexMetric("中低心率", numberText(components?.sHr), Color(0xFF846DFE)),
        ),
        charts = listOf(
            strainChart("步数", ChartStyle.Line, Color(0xFFFA7020), trends) { it?.sSteps },
            strainChart("运动时长", ChartStyle.Bar, Color(0xFF08BDE0), trends) { it?.sMvpa },
            strainChart("活动消耗", ChartStyle.Bar, Color(0xFFFA7020), trends) { it?.sCal },
            strainChart("中低心率", ChartStyle.Bar, Color(0xFF846DFE), trends) { it?.sHr },
        ),
    )
}

/**
 * With a null day and four null trends, every tile reads "--", the status is the no-data one and
 * each chart gets four empty groups.
 */
fun emptyRecoveryUi(): RecoveryIndexUi = buildRecoveryUi(null, List(4) { null })

fun emptyStrainUi(): StrainIndexUi = buildStrainUi(null, List(4) { null })

private fun chart(
    title: String,
    style: ChartStyle,
    yLabels: List<String>,
    accent: Color,
    trends: List<TrendData?>,
    solidGrid: Boolean = false,
    tableGrid: Boolean = false,
    valueOf: (TrendBucket) -> Pair<Double?, String>,
): TrendChartSpec {
    // Groups keep the order of trends; a null entry or missing detail yields an empty group rather
    // than being dropped.
    val groups = trends.mapIndexed { index, data ->
        val buckets = data?.detail.orEmpty()
        val useDateLabels = useDateLabels(buckets)
        val pointsForGroup = buckets.map { bucket ->
            val (value, suffix) = valueOf(bucket)
            point(bucket, value, suffix, useDateLabels)
        }
        // The relabelling pass runs after all points are built and overwrites label and subLabel
        // of the points it matches.
        if (index == MONTH_PERIOD) monthDayPoints(buckets, pointsForGroup) else yearMonthPoints(buckets, pointsForGroup)
    }
    return TrendChartSpec(title, accent, style, yLabels, groups, solidGrid, tableGrid)
}

private fun strainChart(
    title: String,
    style: ChartStyle,
    accent: Color,
    trends: List<TrendData?>,
    valueOf: (StrainComponents?) -> Double?,
): TrendChartSpec {
    val groups = trends.mapIndexed { index, data ->
        val buckets = data?.detail.orEmpty()
        val useDateLabels = useDateLabels(buckets)
        // Values come from each bucket's components with no suffix; a bucket without components
        // gives an inactive point.
        val pointsForGroup = buckets.map { bucket ->
            point(bucket, valueOf(bucket.components), "", useDateLabels)
        }
        if (index == MONTH_PERIOD) monthDayPoints(buckets, pointsForGroup) else yearMonthPoints(buckets, pointsForGroup)
    }
    return TrendChartSpec(
        title = title,
        accent = accent,
        style = style,
        yLabels = listOf("100", "50", "0"),
        groups = groups,
    )
}

private fun useDateLabels(buckets: List<TrendBucket>): Boolean {
    // Date labels need more than seven buckets, all single-day; seven daily buckets still use
    // weekday characters.
    return buckets.size > 7 && buckets.all { it.beginDay == it.endDay }
}

private fun point(bucket: TrendBucket, rawValue: Double?, suffix: String, useDateLabels: Boolean): TrendPoint {
    // Negative values count as missing, so the point becomes inactive with value 0f and text "--"
    // but keeps its slot on the axis.
    val value = rawValue?.takeUnless { it < 0.0 }
    val calendar = dayCalendar(bucket.beginDay)
    // On date-labelled axes a single-day Monday bucket shows month and day of month
    val mondayMark = useDateLabels && bucket.beginDay == bucket.endDay &&
        calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
    val label = if (mondayMark) {
        "%02d".format(calendar.get(Calendar.MONTH) + 1)
    } else {
        bucketLabel(bucket.beginDay, bucket.endDay, useDateLabels)
    }
    val subLabel = if (mondayMark) {
        "%02d".format(calendar.get(Calendar.DATE))
    } else {
        weekDateLabel(bucket.beginDay, bucket.endDay, useDateLabels)
    }
    return TrendPoint(
        label = label,
        value = value?.toFloat() ?: 0f,
        valueText = value?.let { numberText(it) + suffix } ?: "--",
        active = value != null,
        subLabel = subLabel,
    )
}

private fun monthDayPoints(buckets: List<TrendBucket>, points: List<TrendPoint>): List<TrendPoint> {
    if (buckets.size != points.size) return points
    // Unlike point(), this marks every bucket whose begin day is a Monday, whether or not date
    // labels are on; a Monday on the 9th of March becomes label "03", subLabel "09".
    return points.mapIndexed { index, point ->
        val calendar = dayCalendar(buckets[index].beginDay)
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            point.copy(
                label = "%02d".format(calendar.get(Calendar.MONTH) + 1),
                subLabel = "%02d".format(calendar.get(Calendar.DATE)),
            )
        } else {
            point
        }
    }
}

private fun yearMonthPoints(buckets: List<TrendBucket>, points: List<TrendPoint>): List<TrendPoint> {
    // Fewer than ten buckets keep their labels; so does any group holding a bucket shorter than 20
    // days.
    if (buckets.size < 10 || buckets.size != points.size) return points
    val hasWeeklyBuckets = buckets.any { monthSpanDays(it.beginDay, it.endDay) < 20 }
    if (hasWeeklyBuckets) return points
    return points.mapIndexed { index, point ->
        val calendar = dayCalendar(buckets[index].endDay)
        point.copy(
            label = "%02d".format(calendar.get(Calendar.MONTH) + 1),
            subLabel = "月",
        )
    }
}

private fun monthSpanDays(beginDay: Int, endDay: Int): Int {
    val begin = dayCalendar(beginDay).timeInMillis
    val end = dayCalendar(endDay).timeInMillis
    // The millisecond difference is divided by one day and truncated to whole days.
    return ((end - begin) / 86_400_000L).toInt()
}

private fun weekDateLabel(beginDay: Int, endDay: Int, useDateLabels: Boolean): String {
    // The subLabel is the day of month only for single-day buckets on a weekday axis; a day number
    // ending in 07 gives "7".
    if (useDateLabels || beginDay != endDay) return ""
    return (beginDay % 100).toString()
}

private fun bucketLabel(beginDay: Int, endDay: Int, useDateLabels: Boolean): String {
    val begin = dayCalendar(beginDay)
    val end = dayCalendar(endDay)
    if (beginDay == endDay) {
        // Date axes show an unpadded "M/D"; otherwise the weekday character is used, with Sunday
        // falling to the else branch.
        return if (useDateLabels) {
            "${begin.get(Calendar.MONTH) + 1}/${begin.get(Calendar.DATE)}"
        } else {
            when (begin.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> "一"
                Calendar.TUESDAY -> "二"
                Calendar.WEDNESDAY -> "三"
                Calendar.THURSDAY -> "四"
                Calendar.FRIDAY -> "五"
                Calendar.SATURDAY -> "六"
                else -> "日"
            }
        }
    }
    val span = ((end.timeInMillis - begin.timeInMillis) / 86_400_000L).toInt()
    val endMonth = end.get(Calendar.MONTH) + 1
    val beginMonth = begin.get(Calendar.MONTH) + 1
    val beginDate = begin.get(Calendar.DATE)
    // Multi-day buckets of 20 or more days show the end month followed by 月; shorter ones show the
    // begin day as "M/D", for example "6/4".
    return if (span >= 20) {
        "${endMonth}月"
    } else {
        "$beginMonth/$beginDate"
    }
}

// dayNo is encoded as yyyyMMdd
private fun dayCalendar(dayNo: Int): Calendar {
    // Only year, month and date are overwritten, so the time of day stays at the current time; the
    // month field is zero-based, hence the minus one.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, dayNo / 10_000)
    calendar.set(Calendar.MONTH, dayNo / 100 % 100 - 1)
    calendar.set(Calendar.DATE, dayNo % 100)
    return calendar
}

private fun recoveryStatus(score: Int?): IndexStatus = when {
    score == null -> IndexStatus("⚡", "暂无数据", "数据不足，建议佩戴设备过夜以完整采集数据。")
    // Bounds are inclusive: 50 stays in this band and 51 moves to the next; anything above 80
    // reaches the top band.
    score <= 50 -> IndexStatus("⚡", "恢复不足", "今天请多休息，别太拼。")
    score <= 80 -> IndexStatus("⚡", "继续加油", "注意放松，保持规律作息。")
    else -> IndexStatus("⚡", "电量较高", "状态在线，可正常活动。")
}

private fun strainStatus(score: Int?): IndexStatus = when {
    score == null -> IndexStatus("🔥", "暂无数据", "")
    // 30 and 70 are inclusive upper bounds of their bands.
    score <= 30 -> IndexStatus("🔥", "消耗偏低", "")
    score <= 70 -> IndexStatus("🔥", "消耗适中", "")
    else -> IndexStatus("🔥", "消耗较高", "")
}

private fun scoreOrNull(value: Double?): Int? {
    // Negative values become null; roundToInt rounds halves up, so 49.5 becomes 50.
    return value?.takeUnless { it < 0.0 }?.roundToInt()
}

private fun pctText(value: Double?): String = numberText(value, "%")

private fun bpmText(value: Double?): String = numberText(value, "bpm")

private fun numberText(value: Double?, suffix: String = ""): String {
    val number = value?.takeUnless { it < 0.0 } ?: return "--"
    // Values within 0.05 of an integer print without decimals: 97.96 gives "98", while 98.06 gives
    // "98.1" with the default locale's decimal sign.
    val text = if (abs(number - number.roundToInt()) < 0.05) {
        number.roundToInt().toString()
    } else {
        "%.1f".format(number)
    }
    return text + suffix
}
