package com.tormeria.commonui.chart.data;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A label under a chart's x axis at x value. The sets match the charts' x ranges: a day of hours
 * (x 0..23), of half hours (0..48), of 5 minutes (0..288) and of minutes (0..1439), each labelled
 * every 6 hours; a week (1..7, Monday to Sunday); a year (months 1..12); a month (its days).
 */
public class XAxisLabel {
    public static final XAxisLabel[] DAY_LABELS = dayLabels(1);
    public static final XAxisLabel[] DAY_LABELS_HALF_HOUR = dayLabels(2);
    public static final XAxisLabel[] DAY_LABELS_5_MINUTE = dayLabels(12);
    public static final XAxisLabel[] DAY_LABELS_MINUTE = dayLabels(60);
    public static final XAxisLabel[] WEEK_LABELS = weekLabels();
    public static final XAxisLabel[] YEAR_LABELS = range(1, 12);

    private final float value;
    private final String label;

    public XAxisLabel(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getFormatLabel() {
        return label;
    }

    /** The days of the month of time (seconds): the 1st, 8th, 15th, 22nd and the last. */
    public static XAxisLabel[] getMonthLabels(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return new XAxisLabel[]{
                new XAxisLabel(1, "1"), new XAxisLabel(8, "8"), new XAxisLabel(15, "15"),
                new XAxisLabel(22, "22"), new XAxisLabel(days, String.valueOf(days))};
    }

    /** 00:00, 06:00, 12:00, 18:00 and 24:00 on an axis of slotsPerHour slots an hour. */
    private static XAxisLabel[] dayLabels(int slotsPerHour) {
        XAxisLabel[] labels = new XAxisLabel[5];
        for (int i = 0; i < labels.length; i++) {
            int hour = i * 6;
            labels[i] = new XAxisLabel(hour * slotsPerHour, String.format("%02d:00", hour));
        }
        return labels;
    }

    /** The short names of the days, Monday (x 1) to Sunday (x 7). */
    private static XAxisLabel[] weekLabels() {
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int[] days = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        XAxisLabel[] labels = new XAxisLabel[days.length];
        for (int i = 0; i < days.length; i++) {
            labels[i] = new XAxisLabel(i + 1, names[days[i]]);
        }
        return labels;
    }

    private static XAxisLabel[] range(int from, int to) {
        XAxisLabel[] labels = new XAxisLabel[to - from + 1];
        for (int i = from; i <= to; i++) {
            labels[i - from] = new XAxisLabel(i, String.valueOf(i));
        }
        return labels;
    }
}
