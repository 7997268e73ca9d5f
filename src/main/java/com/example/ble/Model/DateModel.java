/*
 * Splits an epoch-millisecond instant into calendar fields using the default time zone and locale,
 * read once at construction.
 */
package com.example.ble.Model;

import java.util.Calendar;

public class DateModel {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public DateModel(long date) {
        Calendar mCal = Calendar.getInstance();
        mCal.setTimeInMillis(date);
        year = mCal.get(Calendar.YEAR);
        // Calendar months run 0 to 11, so January becomes 1 here.
        month = mCal.get(Calendar.MONTH) + 1;
        day = mCal.get(Calendar.DAY_OF_MONTH);
        hour = mCal.get(Calendar.HOUR_OF_DAY);
        minute = mCal.get(Calendar.MINUTE);
        second = mCal.get(Calendar.SECOND);
    }
}
