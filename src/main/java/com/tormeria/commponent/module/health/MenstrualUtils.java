/*
 * Places a day inside a cycle that repeats from a recorded start time, classifies it, and
 * summarizes a whole month as runs of same-type days. Public methods take seconds, while
 * isInCycle, getType and diffDay work in milliseconds, hence the *1000 and /1000 around the calls.
 * calculationType aligns the start to noon and steps it by whole cycles until its window holds the
 * date. getType then sorts the day into type 1, 2 or 3 with a day count, and createMonth merges
 * these per-day results.
 */
package com.tormeria.commponent.module.health;

import com.tormeria.common.storage.model.MenstrualEntity;
import com.tormeria.common.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MenstrualUtils {

    private MenstrualUtils() {
    }

    /**
     * Moves a seconds timestamp to noon of the same local day, so later whole-day additions and
     * differences start from the same hour.
     */
    public static long getTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Expects a positive cycle, because each step moves start by exactly cycle days toward date.
     * The recursion depth grows with the number of cycles between them. Example: with start 1 Jan,
     * cycle 28 and date 10 Feb, 10 Feb lies outside 1–28 Jan, so start moves to 29 Jan. Its
     * window, 29 Jan–25 Feb, holds the date, and 29 Jan is returned.
     */
    public static long calculation(long date, long start, int cycle) {
        start = start * 1000;
        if (isInCycle(date * 1000, start, cycle)) {
            return start / 1000;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        // 向目标日期方向移动一个周期
        if (start / 1000 > date) {
            calendar.add(Calendar.DATE, -cycle);
        } else {
            calendar.add(Calendar.DATE, cycle);
        }
        return calculation(date, calendar.getTimeInMillis() / 1000, cycle);

    }



    /**
     * 是否是同一个月
     *
     * @param menstrualPeriod
     * @param date
     * @return
     */
    public static boolean isSameMonth(long menstrualPeriod, long date) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(menstrualPeriod * 1000);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(date * 1000);
        return startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) && startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH);
    }


    /**
     * Uses the same noon alignment as getTime, then moves by cycle days; a negative cycle moves
     * back.
     */
    public static long addCycle(long time, int cycle) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, cycle);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Takes milliseconds and truncates, so days 2.5 apart give 2. The result is unsigned whichever
     * argument is later.
     */
    public static int diffDay(long date1, long date2) {
        return Math.abs((int) ((date1 - date2) / 86400000L));
    }

    public static MenstrualType calculationType(long date, MenstrualEntity entity) {
        int cycle = entity.getCycle();
        long startTime = getTime(entity.getStartTime());
        long now = calculation(date, startTime, entity.getCycle()) * 1000;
        date = date * 1000;
        if (isInCycle(date, now, cycle)) {
            return getType(date, now, entity);
        }
        // The windows one and two cycles on either side of the aligned start are tried in turn.
        // The one two cycles ahead is taken without a test.
        long start = now / 1000;
        long before = addCycle(start, -cycle) * 1000;
        if (isInCycle(date, before, cycle)) {
            return getType(date, before, entity);
        }
        long next = addCycle(start, cycle) * 1000;
        if (isInCycle(date, next, cycle)) {
            return getType(date, next, entity);
        }
        long before2 = addCycle(start, -cycle * 2) * 1000;
        if (isInCycle(date, before2, cycle)) {
            return getType(date, before2, entity);
        }
        long next2 = addCycle(start, cycle * 2) * 1000;
        return getType(date, next2, entity);
    }

    private static boolean isInCycle(long time, long start, int cycle) {
        long begin = DateUtil.getDayStartTime(start / 1000) * 1000;
        long end = DateUtil.getDayEndTime(DateUtil.addDay(start, cycle - 1) / 1000) * 1000;
        return time >= begin && time <= end;
    }

    /**
     * Example with severalDay 5 and cycle 28 from day 0: days 0–4 are type 1, counted from 1. Days
     * 9–18 (cycle-19 to cycle-10) are type 2, counted from 1, so day 12 gives a count of 4. The
     * rest are type 3, counted from day 4 before the type 2 span and from day 18 after it.
     */
    private static MenstrualType getType(long time, long start, MenstrualEntity entity) {
        long now = start;
        long end = DateUtil.addDay(now, entity.getSeveralDay() - 1);
        if (time >= now && time <= end) {
            int diffDay = diffDay(now, time) + 1;
            return new MenstrualType(1, diffDay, time / 1000);
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(now);
        calendar1.add(Calendar.DATE, entity.getCycle());
        calendar1.add(Calendar.DATE, -19);
        long before = calendar1.getTimeInMillis();
        calendar1.add(Calendar.DATE, 9);
        long ct = calendar1.getTimeInMillis();
        // Keeps the type 2 span from starting inside type 1. For a short cycle it can then begin
        // after ct and match no day.
        if (before < end) {
            before = DateUtil.addDay(end, 1);
        }
        if (time >= before && time <= ct) {
            int diffDay = diffDay(before, time) + 1;
            return new MenstrualType(2, diffDay, time / 1000);
        }
        int diffDay;
        if (time > end && time < before) {
            diffDay = diffDay(end, time);
        } else {
            diffDay = diffDay(ct, time);
        }
        return new MenstrualType(3, diffDay, time / 1000);
    }

    public static List<MenstrualBean> createMonth(Long menstrualPeriod, MenstrualEntity entity) {
        long month = DateUtil.getFirstDayOfMonth(menstrualPeriod);
        long startTime = MenstrualUtils.getTime(month);
        int m = DateUtil.getMonth(startTime);
        List<MenstrualType> beans = new ArrayList<>();
        while (DateUtil.getMonth(startTime) == m) {
            beans.add(MenstrualUtils.calculationType(startTime, entity));
            startTime = DateUtil.addDay(startTime * 1000, 1) / 1000;
        }
        int tag = -1;
        int date = Integer.MIN_VALUE;
        List<List<MenstrualType>> beans1 = new ArrayList<>();
        List<MenstrualType> beans2 = new ArrayList<>();
        for (MenstrualType bean : beans) {
            // Starts a new run when the type changes or the count fails to rise; -1 and
            // Integer.MIN_VALUE force a new run on the first day. Example: types 1,1,3,3,2 give
            // the runs [1,1], [3,3] and [2].
            if (tag != bean.getType() || date >= bean.getDiffDay()) {
                beans2 = new ArrayList<>();
                beans1.add(beans2);
            }
            beans2.add(bean);
            tag = bean.getType();
            date = bean.getDiffDay();
        }
        // Marks the end of the recorded period, taken from the entity's start time without noon
        // alignment.
        long end = entity.getStartTime() * 1000;
        end = DateUtil.addDay(end, entity.getSeveralDay() - 1);
        List<MenstrualBean> beanList = new ArrayList<>();
        int total;
        for (List<MenstrualType> bean : beans1) {
            long time1 = bean.get(0).getTime();
            total = bean.size();
            int menstrualType = bean.get(0).getType();
            // A type 1 run that begins after the recorded period ends is reported as type 4. Each
            // bean carries its run's first day in seconds and its length in days.
            if (menstrualType == 1 && time1 > end / 1000) {
                menstrualType = 4;
            }
            beanList.add(new MenstrualBean(menstrualType, time1, total));
        }
        return beanList;
    }
}
