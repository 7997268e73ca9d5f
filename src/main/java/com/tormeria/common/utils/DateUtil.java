/*
 * Converts between Unix-second timestamps, millisecond timestamps, Date and Calendar objects and
 * formatted strings. It also snaps times to boundaries such as day, week, month, year, hour and
 * N-minute blocks. Each conversion builds its own Calendar or SimpleDateFormat in the default time
 * zone and locale, so results depend on those settings and no state is shared between calls. Most
 * methods take and return Unix seconds, multiplying by 1000 before Calendar and dividing after.
 * addDay, addWeek, addMonth, addYear, toString(long, String), parseStrTime and timeStamp2Date work
 * in milliseconds instead, so callers must convert when they use these.
 */
package com.tormeria.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 获得日期在一天内的起始时间
     *
     * @return
     */
    public static long getDayStartTime() {
        // The current time is reduced to whole seconds because the overload expects Unix seconds.
        return getDayStartTime(System.currentTimeMillis() / 1000);
    }

    /**
     * 获得日期在一天内的起始时间
     *
     * @param timestamp
     * @return
     */
    public static long getDayStartTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are not cleared, but the final division by 1000 drops them, so 10:15:30.750
        // gives 00:00:00 of the same day.
        calendar.setTimeInMillis(timestamp * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 获得日期在一天内的结束时间
     *
     * @return
     */
    public static long getDayEndTime() {
        return getDayEndTime(System.currentTimeMillis() / 1000);
    }

    /**
     * 获得日期在一天内的结束时间
     *
     * @param timestamp
     * @return
     */
    public static long getDayEndTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000);
        // The end of the day is its last whole second, 23:59:59; the input's milliseconds are
        // truncated away by the division.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis() / 1000;
    }

    public static Date String2Data(String timestamp, String Type) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(Type);
            return sdf.parse(timestamp);
        } catch (Exception e) {
            // Any exception, whether from an invalid pattern or from unparsable text, turns into a
            // null return instead of propagating.
            return null;
        }
    }

    /**
     * The timestamp here is in milliseconds, unlike the Unix seconds taken by
     * timestampConvertDate.
     */
    public static String toString(long timestamp, String Type) {
        SimpleDateFormat sdf = new SimpleDateFormat(Type);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String toString(Date date, String Type) {
        SimpleDateFormat sdf = new SimpleDateFormat(Type);
        return sdf.format(date);
    }

    public static int getDaysOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 first: if today is the 31st and February is requested, the lenient
        // calendar would otherwise roll into March and report March's length. The month is
        // one-based, so getDaysOfMonth(2024, 2) sets MONTH to 1 and returns 29.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 添加天数
     *
     * @param nowMillis
     * @param day
     * @return
     */
    public static long addDay(long nowMillis, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        // Works in milliseconds on both input and output; a negative day moves backwards.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    /**
     * 添加小时数（unix秒）
     *
     * @param nowMillis
     * @param day
     * @return
     */
    public static long addHour(long nowMillis, int day) {
        Calendar calendar = Calendar.getInstance();
        // Works in Unix seconds, unlike addDay, and the parameter named day counts hours, so
        // addHour(t, 3) returns t + 10800.
        calendar.setTimeInMillis(nowMillis * 1000);
        calendar.add(Calendar.HOUR_OF_DAY, day);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 添加周数
     *
     * @param nowMillis
     * @param week
     * @return
     */
    public static long addWeek(long nowMillis, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        // Adding WEEK_OF_MONTH moves by whole seven-day weeks and crosses month boundaries as
        // needed.
        calendar.add(Calendar.WEEK_OF_MONTH, week);
        return calendar.getTimeInMillis();
    }

    /**
     * 添加月数
     *
     * @param nowMillis
     * @param month
     * @return
     */
    public static long addMonth(long nowMillis, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        // Calendar clamps the day when the target month is shorter, so January 31 plus one month
        // lands on the last day of February.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTimeInMillis();
    }

    /**
     * 添加年数
     *
     * @param nowMillis
     * @param month
     * @return
     */
    public static long addYear(long nowMillis, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        // The parameter named month counts years; February 29 plus one year clamps to February 28.
        calendar.add(Calendar.YEAR, month);
        return calendar.getTimeInMillis();
    }

    public static Calendar String2Calendar(String time, String Type) {
        SimpleDateFormat sdf = new SimpleDateFormat(Type);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is printed and replaced by the current time, so the caller gets a
            // Calendar for now and never null.
            date = new Date();
        }

        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        return c1;
    }

    /**
     * unix秒转时间
     *
     * @param timestamp
     * @param dateType
     * @return
     */
    public static String timestampConvertDate(Long timestamp, String dateType) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateType);
        // The timestamp is in seconds and is unboxed here, so a null argument throws
        // NullPointerException.
        Date date = new Date(timestamp * 1000);
        return sdf.format(date);
    }

    /**
     * 年月日转时间
     *
     * @param date
     * @param dateType
     * @return
     */
    public static String getDateString(String date, String dateType) {
        // The input must match yyyy-MM-dd: "2024-03-05" with "MM/dd" gives "03/05". On a parse
        // failure the trace is printed and an empty string is returned.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat(dateType);

        String reStr = "";
        try {
            Date mDate = ft.parse(date);
            reStr = format.format(mDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reStr;
    }

    /**
     * 判断是否相同天
     *
     * @param timestamp1
     * @param timestamp2
     * @return
     */
    public static boolean isSameDay(int timestamp1, int timestamp2) {
        Calendar c1 = Calendar.getInstance();
        // The 1000L literal widens to long before the multiplication, because int seconds times
        // 1000 would overflow for present-day timestamps.
        c1.setTime(new Date(timestamp1 * 1000l));
        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(timestamp2 * 1000l));
        // Both calendars use the default time zone, so the comparison is of local calendar days.
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH));
    }

    public static int getCurrentTimestamp() {
        return (int) (Calendar.getInstance().getTimeInMillis() / 1000);
    }

    public static long timeSection(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        int minute = calendar.get(Calendar.MINUTE);
        // Floors the minute to a multiple of 5 and keeps the seconds: 10:37:45 becomes 10:35:45.
        calendar.set(Calendar.MINUTE, minute - (minute % 5));
        return calendar.getTimeInMillis() / 1000;
    }

    public static long timeHourSection(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        // Only minutes and seconds are cleared; the millisecond part disappears in the division by
        // 1000.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long timeMinuteSection(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        int minute = calendar.get(Calendar.MINUTE);
        // Floors to a 10-minute block and clears the seconds: 10:37:45 becomes 10:30:00.
        calendar.set(Calendar.MINUTE, minute - (minute % 10));
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 获取小时
     *
     * @param times_long
     * @return
     */
    public static int getHour(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取分钟
     *
     * @param times_long
     * @return
     */
    public static int getMinute(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 设置小时 unix
     *
     * @param times
     * @return
     */
    public static long setHour(int times) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Sets the hour of today and keeps the current minutes and seconds; an hour of 24 rolls
        // into the next day on the lenient calendar.
        calendar.set(Calendar.HOUR_OF_DAY, times);
        return calendar.getTime().getTime() / 1000;
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取日
     *
     * @param times_long
     * @return
     */
    public static int getDay(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取月份
     *
     * @param times_long
     * @return
     */
    public static int getMonth(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        // Calendar months are zero-based, so March returns 2, unlike the one-based month taken by
        // getTime and getDaysOfMonth.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取年
     *
     * @param times_long
     * @return
     */
    public static int getYear(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        return calendar.get(Calendar.YEAR);
    }

    public static int getWeek(long times_long) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times_long * 1000);
        // The week number depends on the default locale's first day of week and its minimal days
        // in the first week.
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    public static long getFirstDayOfWeek(long time_stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time_stamp * 1000);
        // The calendar's own first day of week is only read and never changed, so it still decides
        // which week the forced Sunday is taken from.
        int mode = calendar.getFirstDayOfWeek();
        if (mode != Calendar.SUNDAY) {
            mode = Calendar.SUNDAY;
        }
        calendar.set(Calendar.DAY_OF_WEEK, mode);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 获取周一 作为第一天
     *
     * @param greateData
     * @return
     */
    public static long getFirstDayOfWeekMonday(long greateData) {
        Calendar ca = Calendar.getInstance();
        // Monday is made the first day before the weekday is set, so a Sunday resolves to the
        // Monday six days earlier rather than to the next day.
        ca.setFirstDayOfWeek(Calendar.MONDAY);
        ca.setTimeInMillis(greateData * 1000);
        ca.set(Calendar.DAY_OF_WEEK, ca.getFirstDayOfWeek());
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        return ca.getTimeInMillis() / 1000;
    }

    public static long getFirstDayOfWeekFromMonDay(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(date * 1000);
        int mode = calendar.getFirstDayOfWeek();
        // The start day is forced to Monday, and the week containing the date is also bounded by
        // Monday as its first day.
        if (mode != Calendar.MONDAY) {
            mode = Calendar.MONDAY;
        }
        calendar.set(Calendar.DAY_OF_WEEK, mode);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getFirstDayOfWeekFromMonDay() {
        Calendar calendar = Calendar.getInstance();
        // Unlike the one-argument overload, this calendar keeps its default first day of week, so
        // which Monday a Sunday maps to follows the default locale.
        int mode = calendar.getFirstDayOfWeek();
        if (mode != Calendar.MONDAY) {
            mode = Calendar.MONDAY;
        }
        calendar.set(Calendar.DAY_OF_WEEK, mode);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getEndDayOfWeek(long greateData) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(greateData * 1000);
        int mode = ca.getFirstDayOfWeek();
        if (mode != Calendar.SUNDAY) {
            mode = Calendar.SUNDAY;
        }
        // SUNDAY plus 6 is SATURDAY, so the result is 23:59:59 on the Saturday of the current
        // week.
        ca.set(Calendar.DAY_OF_WEEK, mode + 6);
        ca.set(Calendar.HOUR_OF_DAY, 23);
        ca.set(Calendar.MINUTE, 59);
        ca.set(Calendar.SECOND, 59);
        return ca.getTimeInMillis() / 1000;
    }

    public static long getEndDayOfWeekFromMonDay(long date) {
        // The Monday start in seconds is turned into milliseconds for addDay and moved six days to
        // Sunday. It is then turned back into seconds and stretched to 23:59:59.
        return getDayEndTime(addDay(getFirstDayOfWeekFromMonDay(date) * 1000, 6) / 1000);
    }

    public static long getEndDayOfWeekFromMonDay() {
        return getDayEndTime(addDay(getFirstDayOfWeekFromMonDay() * 1000, 6) / 1000);
    }

    public static long getFirstDayOfMonth(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date * 1000);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    public static long getEndDayOfMonth(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date * 1000);
        // getActualMaximum gives this month's real length, for example 29 for February 2024 and 30
        // for April.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTimeInMillis() / 1000;
    }

    public static long getFirstDayOfYear(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date * 1000);
        // The time fields are zeroed after the day is moved, giving 00:00:00 on January 1 of the
        // same year.
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    public static long getEndDayOfYear(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date * 1000);
        // The largest MONTH value in the Gregorian calendar is 11, December, whose last day is 31,
        // so the result is December 31 at 23:59:59.
        int lastDay = cal.getActualMaximum(Calendar.MONTH);
        cal.set(Calendar.MONTH, lastDay);
        cal.set(Calendar.DAY_OF_MONTH, 31);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * 获取时间  下取整  支持分
     *
     * @param greateData
     * @param timeDiff
     * @return
     */
    public static long getTimeSectionBegin(long greateData, int timeDiff) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(greateData * 1000);
        int minute = ca.get(Calendar.MINUTE);

        // Floors the minute to a multiple of timeDiff and keeps the seconds: 10:37:45 with 15
        // gives 10:30:45. A timeDiff of 0 throws ArithmeticException.
        ca.set(Calendar.MINUTE, minute - minute % timeDiff);
        return ca.getTimeInMillis() / 1000;
    }

    /**
     * 获取时间  上取整  支持分
     *
     * @param greateData
     * @param timeDiff
     * @return
     */
    public static long getTimeSectionEnd(long greateData, int timeDiff) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(greateData * 1000);
        int minute = ca.get(Calendar.MINUTE);

        // Always advances to the next block, even when the minute is already aligned: minute 37
        // with 15 gives 45, and minute 30 also gives 45. Minute 50 gives 60, which the lenient
        // calendar rolls to :00 of the next hour.
        ca.set(Calendar.MINUTE, minute - minute % timeDiff + timeDiff);
        return ca.getTimeInMillis() / 1000;
    }

    public static String getDayTime(int minute) {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, 0);
        // Minutes beyond 59 roll into hours on the lenient calendar, so 90 gives "01:30" and 1440
        // wraps to "00:00".
        ca.set(Calendar.MINUTE, minute);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int min = ca.get(Calendar.MINUTE);

        String houtStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minutStr = min < 10 ? "0" + min : String.valueOf(min);
        return houtStr + ":" + minutStr;
    }

    public static String getDayHourTime(int hourOfDay) {
        Calendar ca = Calendar.getInstance();
        // Hours beyond 23 roll over, so 25 gives "01:00".
        ca.set(Calendar.HOUR_OF_DAY, hourOfDay);
        ca.set(Calendar.MINUTE, 0);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int min = ca.get(Calendar.MINUTE);

        String houtStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minutStr = min < 10 ? "0" + min : String.valueOf(min);
        return houtStr + ":" + minutStr;
    }

    public static long getTimeByWeekIndex(long greateData, int index) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(greateData * 1000);
        ca.setFirstDayOfWeek(Calendar.SUNDAY);
        // Indices 1 to 6 pick Monday to Saturday in the current Sunday-first week. Index 7 first
        // moves one week ahead, so its Sunday falls after that Saturday. Any other index also
        // yields Sunday, but of the current week. The time of day is kept.
        if (index == 7) {
            ca.add(Calendar.WEEK_OF_MONTH, 1);
            ca.set(Calendar.DAY_OF_WEEK, weekIndexToWeek(index));
        } else {
            ca.set(Calendar.DAY_OF_WEEK, weekIndexToWeek(index));
        }
        return ca.getTimeInMillis() / 1000;
    }

    public static long getTimeByMonthIndex(long greateData, int index) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(greateData * 1000);
        // The calendar is lenient: index 0 gives the last day of the previous month, and an index
        // past the month's end spills into the next month. The time of day is kept.
        ca.set(Calendar.DAY_OF_MONTH, index);
        return ca.getTimeInMillis() / 1000;
    }

    /**
     * Maps 1 to Monday through 6 to Saturday; 7 and every other value fall to the default and
     * become Sunday.
     */
    private static int weekIndexToWeek(int index) {
        switch (index) {
            case 1:
                return Calendar.MONDAY;
            case 2:
                return Calendar.TUESDAY;
            case 3:
                return Calendar.WEDNESDAY;
            case 4:
                return Calendar.THURSDAY;
            case 5:
                return Calendar.FRIDAY;
            case 6:
                return Calendar.SATURDAY;
            default:
                return Calendar.SUNDAY;
        }
    }

    public static long parseStrTime(String timeStr, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date = simpleDateFormat.parse(timeStr);
            // Returns milliseconds, not seconds; any parse failure returns 0.
            return date.getTime();
        } catch (ParseException e) {
        }
        return 0;
    }

    public static int getTimeDifferenceDays(long starttime, long endtime) {
        Calendar startCa = Calendar.getInstance();
        startCa.setTimeInMillis(starttime * 1000);
        Calendar endtCa = Calendar.getInstance();
        endtCa.setTimeInMillis(endtime * 1000);

        long diff = endtCa.getTimeInMillis() - startCa.getTimeInMillis();
        // Counts whole 24-hour spans and truncates toward zero: 36 hours gives 1, and -36 hours
        // gives -1.
        return (int) (diff / (24 * 3600 * 1000));
    }

    /**
     * 将时间戳转为时间字符串
     * <p>格式为 "yyyy-MM-dd HH:mm"</p>
     *
     * @param millis    毫秒时间戳
     * @param stringFormat 日期格式，默认"yyyy-MM-dd HH:mm"
     * @return 时间字符串
     */
    public static String timeStamp2Date(long millis, String stringFormat) {
        String format = "yyyy-MM-dd HH:mm";
        // A null or empty format falls back to "yyyy-MM-dd HH:mm"; millis is in milliseconds.
        if (stringFormat != null && !stringFormat.isEmpty()) format = stringFormat;
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    public static long getDifferMonth(long fromDate, long toDate) {
        Calendar fromCalendar = Calendar.getInstance();
        Calendar toCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(fromDate * 1000);
        toCalendar.setTimeInMillis(toDate * 1000);
        // Only the year and month are compared and the day is ignored, so January 31 to February 1
        // counts as 1. The absolute value makes the argument order irrelevant.
        final int fromYear = fromCalendar.get(Calendar.YEAR);
        final int toYear = toCalendar.get(Calendar.YEAR);
        if (fromYear == toYear) {
            // Within one year the result is the absolute month distance. Across years, November to
            // February of the next year gives 1 * 12 + 1 - 10 = 3.
            return Math.abs(fromCalendar.get(Calendar.MONTH) - toCalendar.get(Calendar.MONTH));
        } else {
            //     年差 * 12 + 月份差，取绝对值
            return Math.abs((toYear - fromYear) * 12L
                    + toCalendar.get(Calendar.MONTH)
                    - fromCalendar.get(Calendar.MONTH));

        }
    }

    /**
     * 年月日转时间戳
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static Long getTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The month is one-based, so getTime(2024, 3, 5) gives 00:00:00 on March 5 as Unix
        // seconds.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 获取传入天所在周的第一天（周日）
     * @param timeStamp
     * @return
     */
    public static long getFirstDayOfWeekFromDay(long timeStamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        int mode = calendar.getFirstDayOfWeek();
        if(mode != Calendar.SUNDAY){
            mode = Calendar.SUNDAY;
        }
        // Unlike getFirstDayOfWeek, the time of day is kept, so 15:20 on a Wednesday gives 15:20
        // on that week's Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, mode);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 获取传入天所在月的第一天
     * @param timeStamp
     * @return
     */
    public static long getFirstDayOfMonthFromDay(long timeStamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        // Only the day becomes 1; the time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH,1);
        return calendar.getTimeInMillis() / 1000;
    }
    /**
     * 获取传入天所在月之后第 monthNumber 个月的第一天
     * @param timeStamp
     * @return
     */
    public static long getFirstDayOfNextMonthFromDay(long timeStamp, int monthNumber){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        // The day is set to 1 before the months are added, so January 31 plus one gives February 1
        // rather than a clamped end of February.
        calendar.set(Calendar.DAY_OF_MONTH,1);
        calendar.add(Calendar.MONTH,monthNumber);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 设置周几 Calendar.SUNDAY周日
     * @param timeStamp week
     * @param week Calendar.SUNDAY ～7 周末
     * @return
     */
    public static long setWeekNumberAndWeek(long timeStamp,int week,int weeNumber){
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(timeStamp * 1000);
        // The date is first shifted by weeNumber weeks, then moved to the weekday week (1 for
        // Sunday through 7 for Saturday) within that week. The time of day is kept.
        ca.add(Calendar.WEEK_OF_MONTH,weeNumber);
        ca.set(Calendar.DAY_OF_WEEK,week);
        return ca.getTimeInMillis() / 1000;
    }

    /**
     * 获取周几 Calendar.SUNDAY周日
     * @param timeStamp
     * @return 一周的第几天
     */
    public static int getWeekOfDayIndex(long timeStamp){
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(timeStamp * 1000);
        // Returns 1 for Sunday through 7 for Saturday.
        return  ca.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将分钟数转化为unix类型的时间戳
     * @param minutes
     * @return
     */
    public static long minutesToTimeStamp(int minutes) {
        // Zero or negative minutes give today's 00:00:00.
        if (minutes <= 0) {
            return getDayStartTime();
        }
        // Whole hours and leftover minutes are converted to milliseconds separately. For 90
        // minutes this is 3,600,000 plus 1,800,000, so the result is today's start plus 5,400
        // seconds.
        int hour = minutes / 60 * 60 * 60 * 1000;
        int min = minutes % 60 * 60 * 1000;
        long time = hour + min + (getDayStartTime() * 1000);
        time = time / 1000;
        return time;
    }



}
