/*
 * Turns a sleep duration in minutes and a timestamp in seconds into scores, quality percentages
 * and display text for day, week and month views. Each public method loads the timestamp into a
 * default Calendar and sorts the duration into the same minute bands: below 360, then from 360,
 * 390, 420, 450, 480, 510, 540 and 600. It then reads fixed private tables, choosing a column from
 * a calendar field: week of month for the day score, week of year for the week result, and month
 * for the month result. The methods share no mutable state and can be called in any order, and
 * their text is looked up in string resources through the Context they are given.
 */
package com.tormeria.feature.health.util

import android.content.Context
import com.tormeria.commonui.R
import java.util.Calendar
import java.util.Locale

/**
 * Holds only read-only lookup tables that are never written after initialization, so for a fixed
 * time zone, locale and resources the same duration and timestamp give the same result.
 */
object HealthDataAlgorithmUtils {

    //按日 睡眠分数与睡眠质量，key 为当月第几周
    private val sleepDayScopeArray: Array<Map<Int, Pair<Int, Int>>> = arrayOf(
        //睡眠时长为小于 6 小时的数据
        mapOf(
            2 to Pair(60, 48),
            3 to Pair(58, 46),
            4 to Pair(59, 43),
            5 to Pair(57, 42),
            6 to Pair(54, 41),
            1 to Pair(58, 44),
            7 to Pair(60, 46)
        ),
        //睡眠时长为 6 ~ 6.5 小时的数据
        mapOf(
            2 to Pair(63, 48),
            3 to Pair(62, 50),
            4 to Pair(65, 49),
            5 to Pair(61, 52),
            6 to Pair(64, 51),
            1 to Pair(65, 52),
            7 to Pair(63, 49)
        ),
        //睡眠时长为 6.5 ~ 7 小时的数据
        mapOf(
            2 to Pair(67, 53),
            3 to Pair(69, 52),
            4 to Pair(66, 55),
            5 to Pair(68, 54),
            6 to Pair(70, 56),
            1 to Pair(66, 55),
            7 to Pair(68, 53)
        ),
        //睡眠时长为 7 ~ 7.5 小时的数据
        mapOf(
            2 to Pair(75, 57),
            3 to Pair(73, 59),
            4 to Pair(72, 60),
            5 to Pair(74, 58),
            6 to Pair(71, 56),
            1 to Pair(73, 56),
            7 to Pair(75, 60)
        ),
        //睡眠时长为 7.5 ~ 8 小时的数据
        mapOf(
            2 to Pair(76, 61),
            3 to Pair(78, 62),
            4 to Pair(77, 60),
            5 to Pair(80, 63),
            6 to Pair(79, 64),
            1 to Pair(78, 63),
            7 to Pair(76, 64)
        ),
        //睡眠时长为 8 ~ 9 小时的数据
        mapOf(
            2 to Pair(88, 61),
            3 to Pair(86, 62),
            4 to Pair(85, 60),
            5 to Pair(83, 63),
            6 to Pair(90, 64),
            1 to Pair(84, 68),
            7 to Pair(89, 72)
        ),
        //睡眠时长为 9 ~ 10 小时的数据
        mapOf(
            2 to Pair(85, 66),
            3 to Pair(84, 65),
            4 to Pair(82, 67),
            5 to Pair(81, 64),
            6 to Pair(83, 68),
            1 to Pair(83, 66),
            7 to Pair(85, 65)
        ),
        //睡眠时长为 10 小时及以上的数据
        mapOf(
            2 to Pair(75, 57),
            3 to Pair(73, 59),
            4 to Pair(72, 60),
            5 to Pair(74, 58),
            6 to Pair(71, 56),
            1 to Pair(73, 56),
            7 to Pair(75, 60)
        )
    )

    //按周 睡眠指数的评分
    private val sleepWeekScopeArray: Array<Array<Int>> = arrayOf(
        //总睡眠时间为 6 小时以下的每日的评估数值
        arrayOf(51, 59, 53, 52, 60, 54, 57, 55, 56, 58, 50),
        //总睡眠时间为 6 ~ 6.5 小时的每日的评估数值
        arrayOf(61, 60, 62, 64, 63),
        //总睡眠时间为 6.5 ~ 7 小时的每日的评估数值
        arrayOf(66, 70, 67, 69, 68),
        //总睡眠时间为 7 ~ 7.5 小时的每日的评估数值
        arrayOf(75, 73, 74, 71, 72),
        //总睡眠时间为 7.5 ~ 8 小时的每日的评估数值
        arrayOf(76, 78, 77, 80, 79),
        //总睡眠时间为 8 ~ 9 小时的每日的评估数值
        arrayOf(89, 87, 88, 90, 81, 83, 82, 84, 86, 85),
        //总睡眠时间为 9 ~ 10 小时的每日的评估数值
        arrayOf(82, 81, 85, 83, 84),
        //总睡眠时间为 10 小时及以上的每日的评估数值
        arrayOf(73, 72, 74, 71, 75)
    )

    //按周 睡眠质量-睡眠日
    private val sleepWeekPercentArray: Array<Array<Int>> = arrayOf(
        //总睡眠时间为 6 小时以下的每日的评估数值
        arrayOf(42, 41, 40, 43, 46, 47, 46, 48, 44),
        //总睡眠时间为 6 ~ 6.5 小时的每日的评估数值
        arrayOf(50, 52, 51, 49, 48),
        //总睡眠时间为 6.5 ~ 7 小时的每日的评估数值
        arrayOf(50, 52, 51, 49, 48),
        //总睡眠时间为 7 ~ 7.5 小时的每日的评估数值
        arrayOf(58, 60, 56, 59, 57),
        //总睡眠时间为 7.5 ~ 8 小时的每日的评估数值
        arrayOf(61, 60, 63, 62, 64),
        //总睡眠时间为 8 ~ 9 小时的每日的评估数值
        arrayOf(72, 70, 71, 68, 67, 69, 66, 64, 65),
        //总睡眠时间为 9 ~ 10 小时的每日的评估数值
        arrayOf(68, 66, 67, 64, 65),
        //总睡眠时间为 10 小时及以上的每日的评估数值
        arrayOf(58, 60, 56, 59, 57)
    )

    //按月 睡眠指数的评分算法
    private val sleepMonthScopeArray: Array<Array<Int>> = arrayOf(
        //总睡眠时间为 6 小时以下的每日的评估数值
        arrayOf(50, 53, 52, 54, 51, 56, 58, 57, 58, 60, 59, 50),
        //总睡眠时间为 6 ~ 6.5 小时的每日的评估数值
        arrayOf(62, 61, 64, 65, 61, 63, 65, 64, 61, 63, 62, 64),
        //总睡眠时间为 6.5 ~ 7 小时的每日的评估数值
        arrayOf(68, 66, 67, 70, 68, 66, 69, 66, 69, 70, 68, 66),
        //总睡眠时间为 7 ~ 7.5 小时的每日的评估数值
        arrayOf(71, 73, 74, 71, 73, 71, 75, 74, 73, 75, 71, 74),
        //总睡眠时间为 7.5 ~ 8 小时的每日的评估数值
        arrayOf(78, 77, 76, 79, 80, 76, 78, 79, 76, 77, 80, 77),
        //总睡眠时间为 8 ~ 9 小时的每日的评估数值
        arrayOf(89, 88, 87, 83, 85, 82, 86, 90, 87, 86, 84, 81),
        //总睡眠时间为 9 ~ 10 小时的每日的评估数值
        arrayOf(81, 82, 83, 84, 85, 81, 82, 83, 84, 85, 81, 82),
        //总睡眠时间为 10 小时及以上的每日的评估数值
        arrayOf(72, 71, 73, 76, 75, 74, 72, 75, 74, 72, 71, 74)
    )

    //按月 睡眠质量 - 睡眠日期
    private val sleepMonthPercentArray: Array<Array<Int>> = arrayOf(
        //总睡眠时间为 6 小时以下的每日的评估数值
        arrayOf(42, 41, 43, 45, 44, 46, 47, 43, 48, 40, 46, 40),
        //总睡眠时间为 6 ~ 6.5 小时的每日的评估数值
        arrayOf(52, 50, 48, 51, 49, 50, 49, 51, 48, 50, 49, 52),
        //总睡眠时间为 6.5 ~ 7 小时的每日的评估数值
        arrayOf(52, 56, 54, 53, 54, 52, 56, 53, 55, 56, 54, 55),
        //总睡眠时间为 7 ~ 7.5 小时的每日的评估数值
        arrayOf(58, 55, 56, 59, 57, 60, 57, 57, 59, 58, 56, 60),
        //总睡眠时间为 7.5 ~ 8 小时的每日的评估数值
        arrayOf(60, 63, 64, 62, 60, 61, 60, 64, 63, 62, 60, 64),
        //总睡眠时间为 8 ~ 9 小时的每日的评估数值
        arrayOf(65, 66, 68, 64, 66, 72, 71, 70, 67, 69, 66, 72),
        //总睡眠时间为 9 ~ 10 小时的每日的评估数值
        arrayOf(64, 66, 65, 66, 68, 64, 65, 66, 67, 66, 64, 68),
        //总睡眠时间为 10 小时及以上的每日的评估数值
        arrayOf(56, 57, 60, 58, 59, 57, 59, 60, 57, 58, 59, 56)
    )

    /**
     * 睡眠时长对应分数( 0 ~ 100 分）和睡眠质量：
     *
     * 1、算法逻辑：
     * 按睡眠时长（分钟）分组，再从 时间戳所在的当月第几周 对应的数值中取出一组，即为评分；
     * 未匹配到时返回 (50, 40)
     *
     * 2、注意事项：
     * （1）测试时可以指定时间戳去做算法计算
     *
     * @param sleepDuration 睡眠时长（分钟）
     * @param timeStamp 指定时间点（秒）
     * @return 睡眠分数( 0 ~ 100 分)与睡眠质量
     */
    fun getSleepDayScore(sleepDuration: Int, timeStamp: Long): Pair<Int, Int> {
        // The calendar uses the device's default time zone, so the same instant can fall into a
        // different week of the month on devices in different zones. The bands from 480 to 509 and
        // from 510 to 539 both read row 5, so durations between 8 and 9 hours score alike.
        val calendar = Calendar.getInstance().apply {
            // The timestamp must be in seconds, because it is scaled by 1000 here; a value already
            // in milliseconds would be read as a date far in the future.
            timeInMillis = timeStamp * 1000
        }
        //当月第几周
        val weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH)
        // WEEK_OF_MONTH of a Gregorian calendar is 0..6, and which week counts as first depends on
        // the locale's first day of week. The day table has keys 1..7, so week 0 finds
        // no entry and the lookup gives null.
        // Example: 400 minutes in week 3 reads row 2, which gives (69, 52).
        val timePointScore = when {
            //没睡眠数据，分数为 0
            sleepDuration <= 0 -> Pair(0, 0)
            //总睡眠时间为 6 小时以下的每日的评估数值(index=0)
            sleepDuration < 360 -> sleepDayScopeArray[0][weekOfMonth]
            //总睡眠时间为 6 ~ 6.5 小时的每日的评估数值(index=1)
            sleepDuration >= 360 && sleepDuration < 390 -> sleepDayScopeArray[1][weekOfMonth]
            //总睡眠时间为 6.5 ~ 7 小时的每日的评估数值(index=2)
            sleepDuration >= 390 && sleepDuration < 420 -> sleepDayScopeArray[2][weekOfMonth]
            //总睡眠时间为 7 ~ 7.5 小时的每日的评估数值(index=3)
            sleepDuration >= 420 && sleepDuration < 450 -> sleepDayScopeArray[3][weekOfMonth]
            //总睡眠时间为 7.5 ~ 8 小时的每日的评估数值(index=4)
            sleepDuration >= 450 && sleepDuration < 480 -> sleepDayScopeArray[4][weekOfMonth]
            //总睡眠时间为 8 ~ 8.5 小时的每日的评估数值(index=5)
            sleepDuration >= 480 && sleepDuration < 510 -> sleepDayScopeArray[5][weekOfMonth]
            //总睡眠时间为 8.5 ~ 9 小时的每日的评估数值(index=5)
            sleepDuration >= 510 && sleepDuration < 540 -> sleepDayScopeArray[5][weekOfMonth]
            //总睡眠时间为 9 ~ 10 小时的每日的评估数值(index=6)
            sleepDuration >= 540 && sleepDuration < 600 -> sleepDayScopeArray[6][weekOfMonth]
            //总睡眠时间为 10 小时及以上的每日的评估数值(index=7)
            sleepDuration >= 600 -> sleepDayScopeArray[7][weekOfMonth]
            else -> null
        }
        // A null lookup, such as week 0 of a month, becomes (50, 40). A zero or negative
        // duration was already mapped to (0, 0) above.
        return timePointScore ?: Pair(50, 40)
    }


    /**
     * 睡眠日-文案
     */
    fun getSleepDayCopyWriting(context: Context, sleepDuration: Int, timeStamp: Long): Pair<String, String> {
        // Weekday, hour and minute come from the default time zone, so the headline can change
        // with the device's zone for the same stored timestamp.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeStamp * 1000
        }
        //星期几（1 = 周日，2-7 = 周一~周六）
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        //时
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        //分
        val minute = calendar.get(Calendar.MINUTE)

        // Locale.ENGLISH pins the digit style whatever the device locale, and %02d pads each
        // field, so 7:05 becomes "07:05".
        val timeFormat = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)

        // The headline depends on the weekday and on whether the hour is 0 through 12 inclusive,
        // so 12:59 still counts as morning. Morning strings receive the clock time, and later ones
        // receive the duration split into whole hours and leftover minutes. Several days share a
        // string id: describe_1 on Monday and Friday mornings, describe_2 on Tuesday and Saturday
        // mornings, describe_3 on Sunday and Wednesday mornings, and describe_7 on Wednesday and
        // Friday afternoons.
        val descTitle = when (dayOfWeek) {
            //周日
            Calendar.SUNDAY -> {
                // Sunday is the only day whose afternoon text is describe_10; the other days use
                // describe_5 through describe_9.
                when (hour) {
                    in 0..12 -> context.getString(R.string.sleep_short_describe_3, timeFormat)
                    else -> context.getString(
                        R.string.sleep_short_describe_10,
                        sleepDuration / 60,
                        sleepDuration % 60
                    )
                }
            }
            //周一
            Calendar.MONDAY -> {
                when (hour) {
                    in 0..12 -> context.getString(R.string.sleep_short_describe_1, timeFormat)
                    else -> context.getString(R.string.sleep_short_describe_5, sleepDuration / 60, sleepDuration % 60)
                }
            }
            //周二
            Calendar.TUESDAY -> {
                // Example: Tuesday at 14:05 with 455 minutes is past the morning range, so
                // describe_6 is formatted with 455 / 60 = 7 and 455 % 60 = 35.
                when (hour) {
                    in 0..12 -> context.getString(R.string.sleep_short_describe_2, timeFormat)
                    else -> context.getString(R.string.sleep_short_describe_6, sleepDuration / 60, sleepDuration % 60)
                }
            }
            //周三
            Calendar.WEDNESDAY -> {
                when (hour) {
                    in 0..12 -> context.getString(R.string.sleep_short_describe_3, timeFormat)
                    else -> context.getString(R.string.sleep_short_describe_7, sleepDuration / 60, sleepDuration % 60)
                }
            }
            //周四
            Calendar.THURSDAY -> {
                when (hour) {
                    in 0..12 -> context.getString(R.string.sleep_short_describe_4, timeFormat)
                    else -> context.getString(R.string.sleep_short_describe_8, sleepDuration / 60, sleepDuration % 60)
                }
            }
            //周五
            Calendar.FRIDAY -> {
                // Friday reuses Monday's morning string and Wednesday's afternoon string, so a
                // change to either resource also changes Friday's text.
                when (hour) {
                    in 0..12 -> context.getString(R.string.sleep_short_describe_1, timeFormat)
                    else -> context.getString(R.string.sleep_short_describe_7, sleepDuration / 60, sleepDuration % 60)
                }
            }
            //周六
            Calendar.SATURDAY -> {
                when (hour) {
                    in 0..12 -> context.getString(R.string.sleep_short_describe_2, timeFormat)
                    else -> context.getString(R.string.sleep_short_describe_9, sleepDuration / 60, sleepDuration % 60)
                }
            }
            else -> {
                ""
            }
        }

        // The long description depends only on the duration. Unlike the day score, the bands from
        // 480 to 509 and from 510 to 539 get separate texts here (describe_6 and describe_7). A
        // zero or negative duration falls into the first band and gets describe_1.
        val descContentText = when {
            //总睡眠时间为 6 小时以下
            sleepDuration < 360 -> context.getString(R.string.sleep_long_describe_1)
            //总睡眠时间为 6 ~ 6.5 小时
            sleepDuration >= 360 && sleepDuration < 390 -> context.getString(R.string.sleep_long_describe_2)
            //总睡眠时间为 6.5 ~ 7 小时
            sleepDuration >= 390 && sleepDuration < 420 -> context.getString(R.string.sleep_long_describe_3)
            //总睡眠时间为 7 ~ 7.5 小时
            sleepDuration >= 420 && sleepDuration < 450 -> context.getString(R.string.sleep_long_describe_4)
            //总睡眠时间为 7.5 ~ 8 小时
            sleepDuration >= 450 && sleepDuration < 480 -> context.getString(R.string.sleep_long_describe_5)
            //总睡眠时间为 8 ~ 8.5 小时
            sleepDuration >= 480 && sleepDuration < 510 -> context.getString(R.string.sleep_long_describe_6)
            //总睡眠时间为 8.5 ~ 9 小时
            sleepDuration >= 510 && sleepDuration < 540 -> context.getString(R.string.sleep_long_describe_7)
            //总睡眠时间为 9 ~ 10 小时
            sleepDuration >= 540 && sleepDuration < 600 -> context.getString(R.string.sleep_long_describe_8)
            //总睡眠时间为 10 小时及以上
            sleepDuration >= 600 -> context.getString(R.string.sleep_long_describe_9)
            else -> ""
        }
        // The first value is the weekday headline and the second is the duration text; the two are
        // chosen independently of each other.
        return Pair(descTitle, descContentText)
    }



    /**
     * 睡眠周-算法计算
     */
    fun getSleepWeekScoreAndCopyWriting(
        context: Context,
        sleepDuration: Int,
        timeStamp: Long
    ): Triple<Int,Int,String> {
        // WEEK_OF_YEAR depends on the default locale's first day of week and minimal days in the
        // first week, so the same timestamp can pick a different column on devices with other
        // locales.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeStamp * 1000
        }
        //第几周
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)

        // descIndex counts the nine text bands (0 to 8) separately from the eight table rows. This
        // lets 480–509 and 510–539 share row 5 while getting different parity, and so different
        // text.
        var descIndex = 0

        // Zero and negative durations land in the first branch, so the lookups below still run on
        // row 0; the early return further down then discards their values.
        val index = when {
            //总睡眠时间为 6 小时以下的每日的评估数值(index=0)
            sleepDuration < 360 -> {
                descIndex = 0
                0
            }
            //总睡眠时间为 6 ~ 6.5 小时的每日的评估数值(index=1)
            sleepDuration >= 360 && sleepDuration < 390 -> {
                descIndex = 1
                1
            }
            //总睡眠时间为 6.5 ~ 7 小时的每日的评估数值(index=2)
            sleepDuration >= 390 && sleepDuration < 420 -> {
                descIndex = 2
                2
            }
            //总睡眠时间为 7 ~ 7.5 小时的每日的评估数值(index=3)
            sleepDuration >= 420 && sleepDuration < 450 -> {
                descIndex = 3
                3
            }
            //总睡眠时间为 7.5 ~ 8 小时的每日的评估数值(index=4)
            sleepDuration >= 450 && sleepDuration < 480 -> {
                descIndex = 4
                4
            }
            //总睡眠时间为 8 ~ 8.5 小时的每日的评估数值(index=5)
            sleepDuration >= 480 && sleepDuration < 510 -> {
                descIndex = 5
                5
            }
            //总睡眠时间为 8.5 ~ 9 小时的每日的评估数值(index=5)
            sleepDuration >= 510 && sleepDuration < 540 -> {
                descIndex = 6
                5
            }
            //总睡眠时间为 9 ~ 10 小时的每日的评估数值(index=6)
            sleepDuration >= 540 && sleepDuration < 600 -> {
                descIndex = 7
                6
            }
            //总睡眠时间为 10 小时及以上的每日的评估数值(index=7)
            sleepDuration >= 600 ->{
                descIndex = 8
                7
            }
            else -> 0
        }

        // The week number is wrapped by the row's own length, and the rows differ in length: 11
        // entries for the under-6-hours row, 10 for the 8–9 hour row and 5 for the rest. Each band
        // therefore repeats on its own cycle. Example: 430 minutes in week 12 reads row 3 at 12 %
        // 5 = 2, which gives 74.
        val scope = sleepWeekScopeArray[index][weekOfYear % sleepWeekScopeArray[index].size]
        // The percent rows have their own lengths (9 for rows 0 and 5, 5 elsewhere), so the score
        // and percent columns can differ in the same week. In the example above, row 3 at column 2
        // gives 56.
        val percent = sleepWeekPercentArray[index][weekOfYear % sleepWeekPercentArray[index].size]
        // Only the parity of descIndex picks the text. Bands 0, 2, 4, 6 and 8 (under 6 hours,
        // 6.5–7, 7.5–8, 8.5–9 and 10 or more) get describe_10, and bands 1, 3, 5 and 7 get
        // describe_11; 430 minutes is band 3, so it gets describe_11.
        val descContentText = if (descIndex % 2 == 0) {
            context.getString(R.string.sleep_long_describe_10)
        } else {
            context.getString(R.string.sleep_long_describe_11)
        }
        val responsePair = Triple(scope, percent, descContentText)
        //没睡眠数据，分数为 0
        if (sleepDuration <= 0) {
            // With no sleep both numbers become 0 but the computed text is kept. That text is
            // always describe_10 here, because these durations leave descIndex at 0.
            return Triple(0, 0, descContentText)
        }
        // Otherwise the table-based score, percent and parity-chosen text are returned together.
        return responsePair
    }

    /**
     * 睡眠月-算法计算
     */
    fun getSleepMonthScore(context: Context,sleepDuration: Int, timeStamp: Long): Triple<Int,Int,String> {
        // The timestamp is in seconds and is scaled to milliseconds, and the month is taken in the
        // device's default time zone, so an instant near a month boundary can map to either month.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeStamp * 1000
        }
        //第几个月
        val monthOfYear = calendar.get(Calendar.MONTH)

        // The under-6-hours branch below never sets descIndex, so it keeps this 0 and shares
        // parity, and therefore text, with the other even bands, as in the week method.
        var descIndex =  0

        // The band limits and the row for each band match the week method: 480–539 share row 5,
        // and zero or negative durations fall into row 0.
        val indexInfo = when {
            //总睡眠时间为 6 小时以下的每日的评估数值(index=0)
            sleepDuration < 360 ->  0

            //总睡眠时间为 6 ~ 6.5 小时的每日的评估数值(index=1)
            sleepDuration >= 360 && sleepDuration < 390 ->  {
                descIndex = 1
                1
            }

            //总睡眠时间为 6.5 ~ 7 小时的每日的评估数值(index=2)
            sleepDuration >= 390 && sleepDuration < 420 -> {
                descIndex = 2
                2
            }
            //总睡眠时间为 7 ~ 7.5 小时的每日的评估数值(index=3)
            sleepDuration >= 420 && sleepDuration < 450 ->  {
                descIndex = 3
                3
            }
            //总睡眠时间为 7.5 ~ 8 小时的每日的评估数值(index=4)
            sleepDuration >= 450 && sleepDuration < 480 ->  {
                descIndex = 4
                4
            }
            //总睡眠时间为 8 ~ 8.5 小时的每日的评估数值(index=5)
            sleepDuration >= 480 && sleepDuration < 510 ->  {
                descIndex = 5
                5
            }
            //总睡眠时间为 8.5 ~ 9 小时的每日的评估数值(index=5)
            sleepDuration >= 510 && sleepDuration < 540 ->  {
                descIndex = 6
                5
            }
            //总睡眠时间为 9 ~ 10 小时的每日的评估数值(index=6)
            sleepDuration >= 540 && sleepDuration < 600 ->  {
                descIndex = 7
                6
            }
            //总睡眠时间为 10 小时及以上的每日的评估数值(index=7)
            sleepDuration >= 600 -> {
                descIndex = 8
                7
            }
            else -> 0

        }

        // Calendar.MONTH is zero-based, 0 for January to 11 for December, and every month row
        // holds 12 entries, so the modulo leaves the month unchanged and each month has its own
        // column. Example: 500 minutes in April (month 3) uses row 5, which gives a score of 83.
        val scope = sleepMonthScopeArray[indexInfo][monthOfYear % sleepMonthScopeArray[indexInfo].size]
        // The same example reads 64 from row 5 of the percent table. Its descIndex is 5, which is
        // odd, so the text below is describe_11.
        val percent = sleepMonthPercentArray[indexInfo][monthOfYear % sleepMonthPercentArray[indexInfo].size]
        val descContentText = if (descIndex % 2 == 0) {
            context.getString(R.string.sleep_long_describe_10)
        } else {
            context.getString(R.string.sleep_long_describe_11)
        }
        val responsePair = Triple(scope, percent, descContentText)
        //没睡眠数据，分数为 0
        if (sleepDuration <= 0) {
            // As in the week method, zero or negative sleep returns zeros with describe_10,
            // because descIndex was left at 0.
            return Triple(0, 0, descContentText)
        }
        return responsePair
    }





}
