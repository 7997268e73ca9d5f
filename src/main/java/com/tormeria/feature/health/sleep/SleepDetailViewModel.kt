/*
 * Drives a sleep detail screen with day, week, month and year tabs, each identified by an index
 * from 0 to 3, around a day-start anchor in epoch seconds. Every tab or date change goes through
 * reload, which runs query on the IO dispatcher and publishes one SleepDetailUi through the ui
 * StateFlow. query turns the tab into a time range with rangeOf and fetches sleep records. It then
 * sends day records to mapDay and period statistics to mapPeriod. An empty day falls back to the
 * week statistics through dayFromStatistics, and any other empty result, or a failed query, falls
 * back to emptyUi.
 */
package com.tormeria.feature.health.sleep

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.feature.health.util.HealthDataAlgorithmUtils
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SleepDetailViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Incremented by every reload; a finished query publishes only if its number is still the
     * latest, so a slow earlier load cannot overwrite a newer one.
     */
    private var loadSeq = 0

    /**
     * Set synchronously in reload, before the query finishes, so selecting a tab that is still
     * loading returns early in selectTab.
     */
    private var selectedTab = 0

    /**
     * Day-start anchor in seconds that every tab's range and label are derived from; it survives
     * tab switches.
     */
    private var anchorSec: Long = defaultSleepDay()

    /**
     * Starts with an empty state for the day tab so collectors get labels before the first query
     * completes.
     */
    private val _ui = MutableStateFlow(
        emptyUi(tab = 0, anchor = anchorSec)
    )
    val ui: StateFlow<SleepDetailUi> = _ui

    /**
     * The first load uses the day tab and the default anchor.
     */
    init { reload(0, anchorSec) }

    fun selectTab(tab: Int) {
        if (tab == selectedTab) return
        reload(tab, anchorSec)
    }

    fun selectDate(sec: Long) {
        // Normalises any second within a day to that day's start, so picking 14:30 or 00:00 gives
        // the same anchor.
        anchorSec = DateUtil.getDayStartTime(sec)
        // Reuses the tab of the currently published state rather than selectedTab.
        reload(_ui.value.tab, anchorSec)
    }

    fun anchorSeconds(): Long = anchorSec

    private fun reload(tab: Int, anchor: Long) {
        val seq = ++loadSeq
        selectedTab = tab
        viewModelScope.launch {
            // A thrown query is logged and replaced by an empty state for the same tab and anchor,
            // so the screen always receives a value.
            val result = runCatching { query(tab, anchor) }
                .onFailure { LogUtils.w(TAG, "query", it) }
                .getOrElse { emptyUi(tab, anchor) }
            if (seq == loadSeq) _ui.value = result
        }
    }

    /** 默认展示昨天（睡眠日口径）。 */
    private fun defaultSleepDay(): Long =
        DateUtil.getDayStartTime(DateUtil.addDay(System.currentTimeMillis(), -1) / 1000)

    private suspend fun query(tab: Int, anchor: Long): SleepDetailUi = withContext(Dispatchers.IO) {
        // An empty MAC means no device filter is set on the query and no record filtering is done
        // later.
        val mac = DeviceDao.getCurrentDeviceMac().orEmpty()
        // For the day tab this is the day after the anchor, not the anchor day itself.
        val (begin, end) = rangeOf(tab, anchor)
        // 10005：睡眠数据类型
        val config = HealthConfig.Builder(10005)
            .setStartTime(begin)
            .setEndTime(end)
            .setLimitDay(1)
            .setStatistics(tab != 0) // 日视图取原始时段，周/月/年取统计
            .setIsDesc(false)
            .apply { if (mac.isNotEmpty()) setMac(mac) }
            .build()
        // Queries run on the IO dispatcher because the whole body is wrapped in withContext.
        val raw = HiDataManager.queryData(config)
        // 日视图仅保留当前设备的数据
        val list = if (tab == 0 && mac.isNotEmpty()) raw.filter { it.mac == mac } else raw
        LogUtils.i(
            TAG,
            "query tab=$tab mac=$mac label=${dayLabel(anchor)} " +
                "begin=${DateUtil.toString(begin * 1000, "yyyy-MM-dd HH:mm")} " +
                "end=${DateUtil.toString(end * 1000, "yyyy-MM-dd HH:mm")} " +
                "raw=${raw.size} shown=${list.size}",
        )
        // Branch order matters: the day tab is checked first so that an empty day still gets the
        // statistics fallback instead of emptyUi.
        when {
            tab == 0 && list.isNotEmpty() -> mapDay(anchor, list)
            tab == 0 -> dayFromStatistics(anchor) ?: emptyUi(tab, anchor)
            list.isEmpty() -> emptyUi(tab, anchor)
            else -> mapPeriod(tab, anchor, begin, end, list)
        }
    }

    /** 日视图兜底：时段数据为空时取所在周统计中当天的汇总。 */
    private suspend fun dayFromStatistics(anchor: Long): SleepDetailUi? {
        // Unlike rangeOf, this fallback looks up the week that contains the anchor day itself.
        val weekBegin = DateUtil.getFirstDayOfWeekFromMonDay(anchor)
        val weekEnd = DateUtil.getEndDayOfWeekFromMonDay(anchor)
        val config = HealthConfig.Builder(10005)
            .setStartTime(weekBegin)
            .setEndTime(weekEnd)
            .setStatistics(true)
            .build()
        // Null propagates to query, which then shows emptyUi; this happens when there is no
        // record, no detail at the anchor's weekday position, or all three values are zero.
        val stat = HiDataManager.queryData(config).firstOrNull() ?: return null
        // Detail positions are matched against weekIndex, so Monday is position 1 and Sunday is
        // position 7.
        val idx = weekIndex(anchor)
        val item = stat.detailList.firstOrNull { it.position == idx } ?: return null
        val deep = item.getValueY("deepY")
        val light = item.getValueY("shallowY")
        val awake = item.getValueY("awakeY")
        LogUtils.i(
            TAG,
            "day statistics label=${dayLabel(anchor)} index=$idx deep=$deep light=$light awake=$awake",
        )
        if (deep + light + awake <= 0) return null
        return mapDaySummary(anchor, deep, light, awake)
    }

    /** 日视图：无时段数据时仍展示深/浅/醒汇总与分期。 */
    private fun mapDaySummary(
        anchor: Long,
        deep: Int,
        light: Int,
        awake: Int,
    ): SleepDetailUi {
        // Deep plus light counts as asleep, while awake minutes count only toward the ratio
        // denominator; coerceAtLeast(1) guards the divisions.
        val asleepMin = deep + light
        val totalMin = (asleepMin + awake).coerceAtLeast(1)
        val deepRatio = (deep * 100f / totalMin).roundToInt()
        val lightRatio = (light * 100f / totalMin).roundToInt()
        // Awake takes the remainder so the three ratios sum to 100. Example: deep 90, light 270,
        // awake 40 gives a total of 400, then 22.5 rounds to 23 and 67.5 rounds to 68, leaving 9
        // for awake.
        val awakeRatio = (100 - deepRatio - lightRatio).coerceAtLeast(0)
        // 睡眠类型：2=深睡 1=浅睡 3=清醒
        val segments = listOf(
            SleepSegment(2, deep),
            SleepSegment(1, light),
            SleepSegment(3, awake),
        ).filter { it.durationMin > 0 }
        // No segment timestamps exist in this path, so the anchor day stands in for the score date
        // and both times show "--".
        val (score, scorePercent) = HealthDataAlgorithmUtils.getSleepDayScore(asleepMin, anchor)
        // Only the first component of the copy-writing result is used.
        val (copy) = HealthDataAlgorithmUtils.getSleepDayCopyWriting(
            getApplication<Application>(),
            asleepMin,
            anchor,
        )
        val (nightText, nightColor) = nightStatus(asleepMin)
        return SleepDetailUi(
            tab = 0,
            hasData = true,
            durationHourMin = asleepMin / 60,
            durationMinuteMin = asleepMin % 60,
            tabLabel = dayLabel(anchor),
            isDayMode = true,
            startDate = monthDay(anchor),
            startTime = "--",
            endDate = monthDay(anchor),
            endTime = "--",
            segments = segments,
            hasScore = true,
            score = score,
            scorePercent = "战胜了${scorePercent}%的用户",
            scoreCopy = copy,
            deepMin = deep,
            lightMin = light,
            awakeMin = awake,
            deepRatio = deepRatio,
            lightRatio = lightRatio,
            awakeRatio = awakeRatio,
            nightStatus = nightText,
            nightStatusColor = nightColor,
        )
    }

    /** 1=周一 … 7=周日 */
    private fun weekIndex(sec: Long): Int {
        val c = calendarOf(sec)
        // Calendar numbers Sunday as 1, so Sunday falls through to the else branch as 7.
        return when (c.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> 7
        }
    }

    private fun mapDay(anchor: Long, list: List<HealthData>): SleepDetailUi {
        // Segments are kept in time order so the chart draws the night chronologically; a type
        // other than 1 or 2 still produces its own segment with the raw type.
        val ordered = list.sortedBy { it.time }
        val segments = ArrayList<SleepSegment>(ordered.size)
        var deep = 0
        var light = 0
        var awake = 0
        ordered.forEach { d ->
            val type = d.getValue("value_sleep_type")
            val min = d.getValue("value_duration")
            // 睡眠类型：2=深睡 1=浅睡 其余=清醒
            when (type) {
                2 -> deep += min
                1 -> light += min
                else -> awake += min
            }
            segments.add(SleepSegment(type, min))
        }
        val asleepMin = deep + light
        // Every segment of a non-empty list could have zero minutes, so the denominator is clamped
        // to 1.
        val totalMin = (asleepMin + awake).coerceAtLeast(1)
        val deepRatio = (deep * 100f / totalMin).roundToInt()
        val lightRatio = (light * 100f / totalMin).roundToInt()
        val awakeRatio = (100 - deepRatio - lightRatio).coerceAtLeast(0)

        val first = ordered.first()
        val last = ordered.last()
        val startSec = first.time
        // The end time is the last segment's start plus its duration. Example: a segment starting
        // at 06:30 lasting 20 minutes ends at 06:50.
        val endSec = last.time + last.getValue("value_duration") * 60L
        // 睡眠分按总睡眠分钟（深睡+浅睡）计算
        val (score, scorePercent) =
            HealthDataAlgorithmUtils.getSleepDayScore(asleepMin, startSec)
        val (copy) =
            HealthDataAlgorithmUtils.getSleepDayCopyWriting(
                getApplication<Application>(),
                asleepMin,
                startSec,
            )
        val (nightText, nightColor) = nightStatus(asleepMin)
        return SleepDetailUi(
            tab = 0,
            hasData = true,
            durationHourMin = asleepMin / 60,
            durationMinuteMin = asleepMin % 60,
            tabLabel = dayLabel(anchor),
            isDayMode = true,
            startDate = monthDay(startSec),
            startTime = clock(startSec),
            endDate = monthDay(endSec),
            endTime = clock(endSec),
            segments = segments,
            hasScore = true,
            score = score,
            scorePercent = "战胜了${scorePercent}%的用户",
            scoreCopy = copy,
            deepMin = deep,
            lightMin = light,
            awakeMin = awake,
            deepRatio = deepRatio,
            lightRatio = lightRatio,
            awakeRatio = awakeRatio,
            nightStatus = nightText,
            nightStatusColor = nightColor,
        )
    }

    private fun mapPeriod(
        tab: Int,
        anchor: Long,
        begin: Long,
        end: Long,
        list: List<HealthData>,
    ): SleepDetailUi {
        // Only the first statistics record's detail list is used; each detail becomes one bar.
        val first = list.first()
        val byPosition = first.detailList.sortedBy { it.position }
        val bars = ArrayList<SleepBar>(byPosition.size)
        var sumTotal = 0
        var nonEmpty = 0
        var sumDeep = 0
        var deepDays = 0
        var sumLight = 0
        var lightDays = 0
        var sumAwake = 0
        var awakeDays = 0
        byPosition.forEach { item ->
            val deep = item.getValueY("deepY")
            val light = item.getValueY("shallowY")
            val awake = item.getValueY("awakeY")
            val day = deep + light
            sumTotal += day
            // Counted for every detail, including zero-sleep ones, so avgSleepMin divides by the
            // total entry count.
            nonEmpty++
            sumDeep += deep
            if (deep > 0) deepDays++
            sumLight += light
            if (light > 0) lightDays++
            sumAwake += awake
            // Each stage average divides only by the entries where that stage is positive.
            // Example: deep values 60, 0 and 90 average to 150 / 2 = 75.
            if (awake > 0) awakeDays++
            bars.add(
                SleepBar(
                    label = barLabel(tab, item.position),
                    deepMin = deep,
                    lightMin = light,
                    awakeMin = awake,
                ),
            )
        }
        // 周/月/年：总时长均值按全部条目计；深/浅/醒均值按各自有数据的条目计
        val avgSleepMin = if (nonEmpty == 0) 0 else sumTotal / nonEmpty // 睡眠总时长均值
        val deepMin = if (deepDays == 0) 0 else sumDeep / deepDays // 深睡均值
        val lightMin = if (lightDays == 0) 0 else sumLight / lightDays // 浅睡均值
        val awakeMin = if (awakeDays == 0) 0 else sumAwake / awakeDays // 清醒均值
        // Period ratios come precomputed from the record rather than from the averaged minutes
        // above.
        val deepRatio = first.getValue("deepRatio")
        val lightRatio = first.getValue("shallowRatio")
        val awakeRatio = first.getValue("awakeRatio")
        val (nightText, nightColor) = nightStatus(avgSleepMin)
        // 周/月：评分、战胜了N%的用户与一句文案；无数据或年视图不展示
        val scoreResult = when {
            // The year tab has no score; the week tab uses the week function, and any other tab
            // (month) uses the month function, both dated by the range start.
            tab == 3 -> null
            avgSleepMin <= 0 -> null
            tab == 1 -> HealthDataAlgorithmUtils
                .getSleepWeekScoreAndCopyWriting(getApplication<Application>(), avgSleepMin, begin)
            else -> HealthDataAlgorithmUtils
                .getSleepMonthScore(getApplication<Application>(), avgSleepMin, begin)
        }
        val hasResp = scoreResult != null
        // The result is read as a triple: a numeric score, a percentile, and copy text that may be
        // null, which becomes "".
        val respScore = if (scoreResult != null) (scoreResult.first as Number).toInt() else 0
        val respPercent = if (scoreResult != null) "战胜了${scoreResult.second}%的用户" else ""
        val respCopy = scoreResult?.third as String? ?: ""
        return SleepDetailUi(
            tab = tab,
            hasData = avgSleepMin > 0,
            durationHourMin = avgSleepMin / 60,
            durationMinuteMin = avgSleepMin % 60,
            tabLabel = periodLabel(tab, anchor, begin, end),
            isDayMode = false,
            weekBars = bars,
            hasScore = hasResp,
            score = respScore,
            scorePercent = respPercent,
            scoreCopy = respCopy,
            deepMin = deepMin,
            lightMin = lightMin,
            awakeMin = awakeMin,
            deepRatio = deepRatio,
            lightRatio = lightRatio,
            awakeRatio = awakeRatio,
            nightStatus = nightText,
            nightStatusColor = nightColor,
        )
    }

    /** 各 tab 的查询边界（秒）。 */
    private fun rangeOf(tab: Int, anchor: Long): Pair<Long, Long> = when (tab) {
        // Tabs outside 1 to 3, including 0, fall through to the day range in the else branch.
        1 -> DateUtil.getFirstDayOfWeekFromMonDay(anchor) to
            DateUtil.getEndDayOfWeekFromMonDay(anchor)

        2 -> DateUtil.getFirstDayOfMonth(anchor) to DateUtil.getEndDayOfMonth(anchor)

        3 -> DateUtil.getFirstDayOfYear(anchor) to DateUtil.getEndDayOfYear(anchor)

        // 日视图：取锚点次日的整天范围
        else -> {
            // addDay is fed and returns milliseconds, so the anchor is converted both ways.
            val dayEndSec = DateUtil.addDay(anchor * 1000, 1) / 1000
            DateUtil.getDayStartTime(dayEndSec) to DateUtil.getDayEndTime(dayEndSec)
        }
    }

    private fun emptyUi(tab: Int, anchor: Long): SleepDetailUi {
        // The range is computed only so the week label can show its first and last day.
        val (b, e) = rangeOf(tab, anchor)
        return SleepDetailUi(
            tab = tab,
            tabLabel = if (tab == 0) dayLabel(anchor) else periodLabel(tab, anchor, b, e),
            isDayMode = tab == 0,
            hasScore = false,
        )
    }

    /** >10h 偏高、不足 6h 偏低、无数据为空、其余正常。 */
    private fun nightStatus(totalSleepMin: Int): Pair<String, Long> = when {
        // Thresholds are in minutes: more than 600 is high, 1 to 359 is low, and 360 to 600
        // inclusive is normal. Zero or negative gives an empty text.
        totalSleepMin > 600 -> "偏高" to 0xFFEC6657
        totalSleepMin >= 1 && totalSleepMin < 360 -> "偏低" to 0xFF4EACFF
        totalSleepMin <= 0 -> "" to 0xFF75D26D
        else -> "正常" to 0xFF75D26D
    }

    // —— 文案工具 ——

    private fun dayLabel(sec: Long): String {
        // Calendar uses the device's default time zone, so labels follow local time.
        val c = calendarOf(sec)
        // WEEK is Sunday-first to match DAY_OF_WEEK - 1. Example: Wednesday has DAY_OF_WEEK 4,
        // which reads index 3.
        return "${c.get(Calendar.MONTH) + 1}月${c.get(Calendar.DAY_OF_MONTH)}日 ${WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]}"
    }

    private fun periodLabel(tab: Int, anchor: Long, b: Long, e: Long): String {
        val c = calendarOf(anchor)
        return when (tab) {
            // The month and year labels come from the anchor; the week label shows the bounds
            // passed in.
            2 -> "${c.get(Calendar.YEAR)}年${c.get(Calendar.MONTH) + 1}月"
            3 -> "${c.get(Calendar.YEAR)}年"
            else -> "${monthDay(b)} - ${monthDay(e)}"
        }
    }

    private fun barLabel(tab: Int, position: Int): String = when (tab) {
        // Week positions 1 to 7 map Monday-first onto WEEK_SHORT, and any other position prints as
        // a number.
        1 -> WEEK_SHORT.getOrElse(position - 1) { position.toString() }
        3 -> "${position}月"
        else -> position.toString()
    }

    private fun monthDay(sec: Long): String {
        val c = calendarOf(sec)
        // Month and day have no zero padding, for example 3/7.
        return "${c.get(Calendar.MONTH) + 1}/${c.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * Takes seconds like every other helper here and converts to milliseconds for DateUtil.
     */
    private fun clock(sec: Long): String = DateUtil.toString(sec * 1000, "HH:mm")

    private fun calendarOf(sec: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = sec * 1000 }

    companion object {
        private const val TAG = "SleepDetail"
        private val WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        /**
         * Monday-first, unlike WEEK, to match position 1 = Monday in the statistics details.
         */
        private val WEEK_SHORT = arrayOf("一", "二", "三", "四", "五", "六", "日")
    }
}
