package com.tormeria.commonui

import com.tormeria.commonui.chart.ChartUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/** The rules of the shared utilities: unit conversion, chart axis positions, time and size texts. */
@RunWith(RobolectricTestRunner::class)
class UnitAndChartRulesTest {

    private val zone = TimeZone.getDefault()

    @Before
    fun fixZone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** Seconds of a local time. */
    private fun at(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Long =
        Calendar.getInstance().run {
            clear()
            set(year, month - 1, day, hour, minute)
            timeInMillis / 1000
        }

    @Test
    fun unitsConvertBothWays() {
        assertEquals(10f, UnitConvertUtils.kmToMile(16.09344f), 1e-4f)
        assertEquals(16.09344f, UnitConvertUtils.Mile2Km(10f), 1e-4f)
        assertEquals(132.2774f, UnitConvertUtils.kgToLb(60f), 1e-3f)
        assertEquals(60f, UnitConvertUtils.lbToKg(UnitConvertUtils.kgToLb(60f)), 1e-3f)
        // Celsius to Fahrenheit comes to one decimal, without float noise.
        assertEquals(98.6f, UnitConvertUtils.cToF(37f))
        assertEquals(95.0f, UnitConvertUtils.cToF(35f))
        assertEquals(-40f, UnitConvertUtils.cToF(-40f))
    }

    @Test
    fun dayChartsCountMinutesAndHours() {
        assertEquals(0, ChartUtils.timeToIndex(at(2024, 3, 6)))
        assertEquals(13 * 60 + 45, ChartUtils.timeToIndex(at(2024, 3, 6, 13, 45)))
        assertEquals(1439, ChartUtils.timeToIndex(at(2024, 3, 6, 23, 59)))
        assertEquals(13, ChartUtils.timeToIndexHour(at(2024, 3, 6, 13, 45)))
    }

    @Test
    fun weeksRunMondayToSunday() {
        // 4 March 2024 is a Monday, 10 March the Sunday of the same week.
        assertEquals(1, ChartUtils.timeToIndexFromWeek(at(2024, 3, 4, 8)))
        assertEquals(3, ChartUtils.timeToIndexFromWeek(at(2024, 3, 6)))
        assertEquals(7, ChartUtils.timeToIndexFromWeek(at(2024, 3, 10, 23)))
        assertEquals(at(2024, 3, 4), ChartUtils.getWeekFirst(at(2024, 3, 10, 23)))
        assertEquals(at(2024, 3, 4), ChartUtils.getWeekFirst(at(2024, 3, 4, 9)))
        assertEquals("2024/03/04", ChartUtils.getDayFromTime(ChartUtils.getWeekFirst(at(2024, 3, 7))))
    }

    @Test
    fun monthAndYearChartsCountDaysAndMonths() {
        assertEquals(29, ChartUtils.getDayCount(at(2024, 2, 10)))
        assertEquals(28, ChartUtils.getDayCount(at(2023, 2, 10)))
        assertEquals(31, ChartUtils.getDayCount(at(2024, 12, 31, 23, 59)))
        assertEquals(17, ChartUtils.timeToIndexFromMonth(at(2024, 5, 17)))
        assertEquals(12, ChartUtils.timeToIndexFromYear(at(2024, 12, 1)))
        assertEquals(2024, ChartUtils.getYearFromTime(at(2024, 12, 31, 23, 59)))
    }

    @Test
    fun invertedChartsMirrorValuesInTheirRange() {
        assertEquals(90, ChartUtils.reverseWithinRange(70, 60, 100))
        assertEquals(100, ChartUtils.reverseWithinRange(60, 60, 100))
        assertEquals(ChartUtils.reverseWithinRange(ChartUtils.reverseWithinRange(83, 60, 100), 60, 100), 83)
    }

    @Test
    fun timesAndSizesReadAsText() {
        assertEquals("01:02:05", CommonUtil.convertSecond(3725))
        assertEquals("100:00:00", CommonUtil.convertSecond(360000L))
        assertEquals("01:35", CommonUtil.convertMinuteSecond(95))
        assertEquals("512KB", CommonUtil.Kb2Mb(512))
        assertEquals("1.50MB", CommonUtil.Kb2Mb(1536))
        assertEquals("1.05MB", CommonUtil.Kb2Mb(1076))
        assertEquals("1.50GB", CommonUtil.Kb2Mb(1572864))
        assertEquals("999", CommonUtil.formatOverseas(999))
        assertEquals("1.2K", CommonUtil.formatOverseas(1299))
        assertEquals("2M", CommonUtil.formatOverseas(2_000_000))
    }

    @Test
    fun watchProtocolChecksumAndInputChecks() {
        // The standard check value of CRC-16/CCITT-FALSE.
        assertEquals(0x29B1, CommonUtil.crcTable("123456789".toByteArray()))
        assertEquals(0xFFFF, CommonUtil.crcTable(ByteArray(0)))
        assertTrue(CommonUtil.isValidEmail("a.b@example.com"))
        assertFalse(CommonUtil.isValidEmail("a.b@"))
        assertTrue(CommonUtil.isValidPhone("13812345678"))
        assertFalse(CommonUtil.isValidPhone("1381234567"))
        assertTrue(CommonUtil.isSameTime(at(2024, 3, 6, 9, 30) + 5, at(2024, 3, 6, 9, 30) + 50))
        assertFalse(CommonUtil.isSameTime(at(2024, 3, 6, 9, 30), at(2024, 3, 6, 9, 31)))
    }
}
