/*
 * Builds the list of blood-glucose time-type choices for a reading, picking a window of type codes
 * from the reading's hour of day. getTimeTypeList decides which codes apply and in what order.
 * createTimeType wraps each code in a bean with its localized label from getTimeTypeStr. Type 1 is
 * appended last in every branch and is the only code whose flag is set to true.
 */
package com.tormeria.feature.health.bloodGlucose;

import android.content.Context;

import com.tormeria.commonui.R;
import com.tormeria.feature.health.bean.BSTimeTypeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BSTimeTypeHelp {
    /**
     * The returned order follows the add order of the chosen branch. Example: a time stamp at
     * 14:30 local time gives hour 14, fails the tests against 1, 5, 10 and 12, matches hour < 16
     * and yields types 4, 5, 6, 1.
     */
    public static List<BSTimeTypeBean> getTimeTypeList(Context context, long timeStamp) {
        List<BSTimeTypeBean> list = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        // The time stamp is taken in seconds and scaled to milliseconds. The hour is read in the
        // device's default time zone, so the same stamp can give different lists on devices set to
        // different zones.
        instance.setTimeInMillis(timeStamp * 1000);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        // Hours 0 and 1–4 both produce types 2 then 1.
        if (hour < 1) {
            list.add(createTimeType(context, 2));
            list.add(createTimeType(context, 1));
        } else if (hour < 5) {
            list.add(createTimeType(context, 2));
            list.add(createTimeType(context, 1));
        } else if (hour < 10) {
            list.add(createTimeType(context, 2));
            list.add(createTimeType(context, 3));
            list.add(createTimeType(context, 1));
        } else if (hour < 12) {
            list.add(createTimeType(context, 3));
            list.add(createTimeType(context, 4));
            list.add(createTimeType(context, 5));
            list.add(createTimeType(context, 1));
        } else if (hour < 16) {
            list.add(createTimeType(context, 4));
            list.add(createTimeType(context, 5));
            list.add(createTimeType(context, 6));
            list.add(createTimeType(context, 1));
        } else if (hour < 18) {
            list.add(createTimeType(context, 5));
            list.add(createTimeType(context, 6));
            list.add(createTimeType(context, 7));
            list.add(createTimeType(context, 1));
        } else if (hour < 24) {
            list.add(createTimeType(context, 6));
            list.add(createTimeType(context, 7));
            list.add(createTimeType(context, 8));
            list.add(createTimeType(context, 1));
        } else {
            list.add(createTimeType(context, 2));
            list.add(createTimeType(context, 1));
        }
        return list;
    }

    private static BSTimeTypeBean createTimeType(Context context, int type) {
        String timeTypeStr = getTimeTypeStr(context, type);
        // The boolean passed to the bean is true only when the code is 1.
        return new BSTimeTypeBean(type, timeTypeStr, type == 1);
    }

    /**
     * 类型说明
     */
    public static String getTimeTypeStr(Context mContext, int type) {
        // Codes outside 1–8 match no case and return this empty string rather than throwing.
        String result = "";
        switch (type) {
            case 1:
                result = mContext.getString(R.string.tip_21_0427_22);
                break;
            case 2:
                result = mContext.getString(R.string.tip_21_0427_23);
                break;
            case 3:
                result = mContext.getString(R.string.tip_21_0427_24);
                break;
            case 4:
                result = mContext.getString(R.string.tip_21_0427_25);
                break;
            case 5:
                result = mContext.getString(R.string.tip_21_0427_26);
                break;
            case 6:
                result = mContext.getString(R.string.tip_21_0427_27);
                break;
            case 7:
                result = mContext.getString(R.string.tip_21_0427_28);
                break;
            case 8:
                result = mContext.getString(R.string.tip_21_0427_29);
                break;
        }
        return result;
    }
}
