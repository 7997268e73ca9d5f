/*
 * Flattens a health-metric model into one primitive array for storage. Each static method picks a
 * bucket count from the period type (12 for day, 7 for week, the month's day count for month;
 * steps and weight use 25 for day), fetches a gap-filled list through getListByComplete, and
 * writes each entry's y value into fixed slots. Depending on the metric, entries become single
 * values, max/min pairs or sleep-stage triples, and summary values fill the last slots. Slots with
 * no entry stay 0. A list longer than the slots allocated overflows the array.
 */
package com.tormeria.howear.biz;

import com.tormeria.howear.biz.healthdata.PressureBiz;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureImmunityInfo;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.tormeria.howear.model.entity.health.HomeFeaturePressureInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureSleepInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureStepInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureTemperatureInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureTrieInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureValidActiveInfo;
import com.tormeria.howear.model.entity.health.WeightModel;

import java.util.List;

import leo.work.support.support.common.DateSupport;

/**
 * <p>类描述：键值转换专用</p>
 */
public class TempBiz {
    /**
     * Returns max/min pairs per bucket followed by three summaries: for day, 27 ints, with slots
     * 0..23 as pairs and 24..26 as day max, min and avg. Any unrecognized type is sized like day
     * because default shares the day case.
     */
    public static int[] heartbeatInfo2ints(HomeFeatureHeartbeatInfo info, String type, long timestamp) {
        List<HomeFeatureHeartbeatInfo.ListBean> data;
        int[] storeData;
        switch (type) {
            case "day":
            default:
                storeData = new int[12 * 2 + 3];
                // The arguments 1 and 13 match the 12 pair slots, and the size of the returned
                // list sets how many pairs are written.
                data = info.getListByComplete(type, 1, 13);
                break;
            case "week":
                storeData = new int[7 * 2 + 3];
                data = info.getListByComplete(type, 1, 8);
                break;
            case "month":
                // The month length comes from the year and month formatted out of timestamp, so
                // the slot count follows the calendar; a 30-day result gives 63 ints and a list
                // requested with 1 and 31.
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 2 + 3];
                data = info.getListByComplete(type, 1, days + 1);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                    break;
                case "week":
                    break;
                case "month":
                    break;
                default:
                    break;
            }
            // Each y must hold at least two comma-separated numbers; "98.7,60.2" stores 98 and 60
            // because intValue truncates toward zero. A y without a comma throws
            // ArrayIndexOutOfBoundsException.
            String[] oneData = data.get(i).getY().split(",");
            int max = Float.valueOf(oneData[0]).intValue();
            int min = Float.valueOf(oneData[1]).intValue();
            storeData[i * 2] = max;
            storeData[i * 2 + 1] = min;
        }
        // Summaries are written after the loop at fixed offsets from the end, so they always
        // occupy the last three slots whatever the list length.
        storeData[storeData.length - 3] = info.getTheDayMax();
        storeData[storeData.length - 2] = info.getTheDayMin();
        storeData[storeData.length - 1] = info.getTheDayAvg();
        return storeData;
    }

    /**
     * Same sizing and layout as the heartbeat conversion: max/min pairs per bucket, then day max,
     * min and avg in the last three slots.
     */
    public static int[] immunityInfo2ints(HomeFeatureImmunityInfo info, String type, long timestamp) {
        List<HomeFeatureImmunityInfo.ListBean> data;
        int[] storeData;
        switch (type) {
            case "day":
            default:
                storeData = new int[12 * 2 + 3];
                data = info.getListByComplete(type, 1, 13);
                break;
            case "week":
                storeData = new int[7 * 2 + 3];
                data = info.getListByComplete(type, 1, 8);
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 2 + 3];
                data = info.getListByComplete(type, 1, days + 1);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                    break;
                case "week":
                    break;
                case "month":
                    break;
                default:
                    break;
            }
            String[] oneData = data.get(i).getY().split(",");
            int max = Float.valueOf(oneData[0]).intValue();
            int min = Float.valueOf(oneData[1]).intValue();
            storeData[i * 2] = max;
            storeData[i * 2 + 1] = min;
        }
        storeData[storeData.length - 3] = info.getTheDayMax();
        storeData[storeData.length - 2] = info.getTheDayMin();
        storeData[storeData.length - 1] = info.getTheDayAvg();
        return storeData;
    }

    /**
     * Float version of the same pair layout, so fractional readings are kept; "36.6,35.9" stores
     * 36.6 and 35.9 instead of truncating them.
     */
    public static float[] temperatureInfo2ints(HomeFeatureTemperatureInfo info, String type, long timestamp) {
        List<HomeFeatureTemperatureInfo.ListBean> data;
        float[] storeData;
        switch (type) {
            case "day":
            default:
                storeData = new float[12 * 2 + 3];
                data = info.getListByComplete(type, 1, 13);
                break;
            case "week":
                storeData = new float[7 * 2 + 3];
                data = info.getListByComplete(type, 1, 8);
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new float[days * 2 + 3];
                data = info.getListByComplete(type, 1, days + 1);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                    break;
                case "week":
                    break;
                case "month":
                    break;
                default:
                    break;
            }
            String[] oneData = data.get(i).getY().split(",");
            float max = Float.valueOf(oneData[0]);
            float min = Float.valueOf(oneData[1]);
            storeData[i * 2] = max;
            storeData[i * 2 + 1] = min;
        }
        storeData[storeData.length - 3] = info.getTheDayMax();
        storeData[storeData.length - 2] = info.getTheDayMin();
        storeData[storeData.length - 1] = info.getTheDayAvg();
        return storeData;
    }

    /**
     * Sized like the other pair methods, but for day each entry's y is read as one integer into
     * slot i rather than as a pair, so with 12 entries only slots 0..11 receive data and 12..23
     * stay 0.
     */
    public static int[] oxygenInfo2ints(HomeFeatureOxygenInfo info, String type, long timestamp) {
        List<HomeFeatureOxygenInfo.ListBean> data;
        int[] storeData;
        switch (type) {
            case "day":
            default:
                storeData = new int[12 * 2 + 3];
                data = info.getListByComplete(type, 1, 13);
                break;
            case "week":
                storeData = new int[7 * 2 + 3];
                data = info.getListByComplete(type, 1, 8);
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 2 + 3];
                data = info.getListByComplete(type, 1, days + 1);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            // flag is recomputed for each entry from type; an unrecognized type leaves it at -1
            // and takes the pair branch while the array is still day-sized.
            int flag = -1;
            switch (type) {
                case "day":
                    flag = 0;
                    break;
                case "week":
                    flag = 1;
                    break;
                case "month":
                    flag = 2;
                    break;
                case "year":
                    flag = 3;
                    break;
            }
            if (flag == 0) {
                // For day, y must be a plain integer: "97.0" would throw NumberFormatException,
                // because parseInt accepts no decimal point.
                storeData[i] = Integer.parseInt(data.get(i).getY());
            } else {
                String[] oneData = data.get(i).getY().split(",");
                int max = Float.valueOf(oneData[0]).intValue();
                int min = Float.valueOf(oneData[1]).intValue();
                storeData[i * 2] = max;
                storeData[i * 2 + 1] = min;
            }
        }
        storeData[storeData.length - 3] = info.getTheDayMax();
        storeData[storeData.length - 2] = info.getTheDayMin();
        storeData[storeData.length - 1] = info.getTheDayAvg();
        return storeData;
    }

    /**
     * Stores per-bucket systolic/diastolic averages as pairs plus two overall averages, so each
     * array is two slots shorter than in the three-summary methods (26 for day). Bucketing goes
     * through PressureBiz on the raw list, and type is not passed to it.
     */
    public static int[] pressureInfo2ints(HomeFeaturePressureInfo info, String type, long timestamp) {
        List<HomeFeaturePressureInfo.ResultXyBlutdruck> data;
        int[] storeData;
        switch (type) {
            case "day":
            default:
                storeData = new int[12 * 2 + 2];
                data = PressureBiz.INSTANCE.getListByComplete(info.getList(), 1, 13);
                break;
            case "week":
                storeData = new int[7 * 2 + 2];
                data = PressureBiz.INSTANCE.getListByComplete(info.getList(), 1, 8);
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 2 + 2];
                data = PressureBiz.INSTANCE.getListByComplete(info.getList(), 1, days + 1);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                    break;
                case "week":
                    break;
                case "month":
                    break;
                case "year":
                    break;
            }
            // The per-bucket averages arrive as ints, so no string parsing happens here.
            int max = data.get(i).getAverageSystolicY();
            int min = data.get(i).getAverageDiastolicY();
            storeData[i * 2] = max;
            storeData[i * 2 + 1] = min;
        }
        // Checked only after the loop: if either overall average is null, the filled array is
        // dropped and null is returned, so callers must handle null. Without this check, unboxing
        // a null into the int slots below would throw NullPointerException.
        if (info.getAverageSystolic() == null || info.getAverageDiastolic() == null) {
            return null;
        }
        storeData[storeData.length - 2] = info.getAverageSystolic();
        storeData[storeData.length - 1] = info.getAverageDiastolic();
        return storeData;
    }

    /**
     * Same structure as the oxygen conversion: for day a single integer per bucket in slot i,
     * otherwise max/min pairs, then max, min and avg in the last three slots.
     */
    public static int[] trieInfo2ints(HomeFeatureTrieInfo info, String type, long timestamp) {
        List<HomeFeatureTrieInfo.ListBean> data;
        int[] storeData;
        switch (type) {
            case "day":
            default:
                storeData = new int[12 * 2 + 3];
                data = info.getListByComplete(type, 1, 13);
                break;
            case "week":
                storeData = new int[7 * 2 + 3];
                data = info.getListByComplete(type, 1, 8);
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 2 + 3];
                data = info.getListByComplete(type, 1, days + 1);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            int flag = -1;
            switch (type) {
                case "day":
                    flag = 0;
                    break;
                case "week":
                    flag = 1;
                    break;
                case "month":
                    flag = 2;
                    break;
                case "year":
                    flag = 3;
                    break;
            }
            if (flag == 0) {
                storeData[i] = Integer.parseInt(data.get(i).getY());
            } else {
                String[] oneData = data.get(i).getY().split(",");
                int max = Float.valueOf(oneData[0]).intValue();
                int min = Float.valueOf(oneData[1]).intValue();
                storeData[i * 2] = max;
                storeData[i * 2 + 1] = min;
            }
        }
        storeData[storeData.length - 3] = info.getTheDayMax();
        storeData[storeData.length - 2] = info.getTheDayMin();
        storeData[storeData.length - 1] = info.getTheDayAvg();
        return storeData;
    }

    /**
     * Stores a triple of deep, light and awake minutes per bucket, then four summaries: average
     * sleep time and the deep, light and awake shares; day gives 12*3+4 = 40 ints.
     */
    public static int[] sleepInfo2ints(HomeFeatureSleepInfo info, String type, long timestamp) {
        List<HomeFeatureSleepInfo.ListBean> data;
        int[] storeData;
        switch (type) {
            case "day":
            default:
                storeData = new int[12 * 3 + 4];
                data = info.getListByComplete(1, 13);
                break;
            case "week":
                storeData = new int[7 * 3 + 4];
                data = info.getListByComplete(1, 8);
                break;
            case "month":
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 3 + 4];
                data = info.getListByComplete(1, days + 1);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                    break;
                case "week":
                    break;
                case "month":
                    break;
                case "year":
                    break;
            }
            // y is a ';'-separated list of stage,minutes items: "1,30;2,120;3,60" yields deep 60,
            // light 120 and awake 30. Codes other than 1, 2 and 3 are ignored, a stage missing
            // from y stays 0, and a repeated code keeps its last value.
            String[] oneData = data.get(i).getY().split(";");
            int deepMinute = 0;
            int lightMinute = 0;
            int awakeMinute = 0;
            for (int j = 0; j < oneData.length; j++) {
                String[] values = oneData[j].split(",");
                if (values[0].equals("1")) {
                    awakeMinute = Float.valueOf(values[1]).intValue();
                } else if (values[0].equals("2")) {
                    lightMinute = Float.valueOf(values[1]).intValue();
                } else if (values[0].equals("3")) {
                    deepMinute = Float.valueOf(values[1]).intValue();
                }
            }
            // The output order is deep, light, awake, the reverse of the stage codes, so readers
            // find deep at i*3.
            storeData[i * 3] = deepMinute;
            storeData[i * 3 + 1] = lightMinute;
            storeData[i * 3 + 2] = awakeMinute;
        }
        storeData[storeData.length - 4] = info.getAvgDaySleepTimeCount();
        storeData[storeData.length - 3] = info.getAvgDayDeepSleepShare();
        storeData[storeData.length - 2] = info.getAvgDayLightSleepShare();
        storeData[storeData.length - 1] = info.getAvgDayAwakeShare();
        return storeData;
    }

    /**
     * Stores one step count per bucket plus two summaries. Day uses 25 buckets requested from 0
     * rather than 12 from 1; year and any unrecognized type use 12.
     */
    public static int[] stepInfo2ints(HomeFeatureStepInfo info, String type, long timestamp) {
        List<HomeFeatureStepInfo.ListBean> data;
        int[] storeData;
        int flag = -1;
        switch (type) {
            case "day":
                flag = 0;
                break;
            case "week":
                flag = 1;
                break;
            case "month":
                flag = 2;
                break;
            case "year":
                flag = 3;
                break;
        }
        switch (flag) {
            case 0:
                storeData = new int[25 * 1 + 2];
                data = info.getListByComplete(0, 25);
                break;
            case 1:
                storeData = new int[7 * 1 + 2];
                data = info.getListByComplete(1, 8);
                break;
            case 2:
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 1 + 2];
                data = info.getListByComplete(1, days + 1);
                break;
            case 3:
            default:
                storeData = new int[12 * 1 + 2];
                data = info.getListByComplete(1, 13);
                break;
        }

        int size = data.size();
        // Only the four known types write bucket values; for an unrecognized type all 14 slots
        // stay 0, since the tail switch below writes nothing either.
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                case "week":
                case "month":
                case "year":
                    storeData[i] = Integer.parseInt(data.get(i).getY());
                    break;
            }
        }
        switch (type) {
            case "day":
                // For day, the final slot holds goal distance cast to int, which drops any
                // fraction, where longer periods store the average daily step count.
                storeData[storeData.length - 2] = info.getOneStepCount();
                storeData[storeData.length - 1] = (int) (info.getGoalDistance());
                break;
            case "week":
            case "month":
            case "year":
                storeData[storeData.length - 2] = info.getOneStepCount();
                storeData[storeData.length - 1] = info.getAvgDayStepCount();
                break;
        }
        return storeData;
    }

    /**
     * Float array of one weight per bucket followed by average BMI, average weight and cyclical
     * change. Sizing matches the step conversion, with three tail slots instead of two.
     */
    public static float[] weight2ints(WeightModel model, String type, long timestamp) {
        List<WeightModel.ListBean> data;
        float[] storeData;
        int flag = -1;
        switch (type) {
            case "day":
                flag = 0;
                break;
            case "week":
                flag = 1;
                break;
            case "month":
                flag = 2;
                break;
            case "year":
                flag = 3;
                break;
        }
        switch (flag) {
            case 0:
                storeData = new float[25 * 1 + 3];
                data = model.getListByComplete(0, 25);
                break;
            case 1:
                storeData = new float[7 * 1 + 3];
                data = model.getListByComplete(1, 8);
                break;
            case 2:
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new float[days * 1 + 3];
                data = model.getListByComplete(1, days + 1);
                break;
            case 3:
            default:
                storeData = new float[12 * 1 + 3];
                data = model.getListByComplete(1, 13);
                break;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                case "week":
                case "month":
                case "year":
                    // An unrecognized type skips these writes, but the three summaries below are
                    // still filled, because that step does not switch on type.
                    storeData[i] = Float.valueOf(data.get(i).getY());
                    break;
            }
        }
        storeData[storeData.length - 3] = model.getAvgBMI();
        storeData[storeData.length - 2] = model.getAvgWeight();
        storeData[storeData.length - 1] = model.getWeightCyclicalChange();
        return storeData;
    }

    /**
     * One integer per bucket plus two summaries. Day, year and unrecognized types all use 12
     * buckets requested from 1; week uses 7 and month the month's day count.
     */
    public static int[] validActiveInfo2ints(HomeFeatureValidActiveInfo info, String type, long timestamp) {
        List<HomeFeatureValidActiveInfo.ListBean> data;
        int[] storeData;
        int flag = -1;
        switch (type) {
            case "day":
                flag = 0;
                break;
            case "week":
                flag = 1;
                break;
            case "month":
                flag = 2;
                break;
            case "year":
                flag = 3;
                break;
        }
        switch (flag) {
            case 0:
            default:
                storeData = new int[12 * 1 + 2];
                data = info.getListByComplete(1, 13);
                break;
            case 1:
                storeData = new int[7 * 1 + 2];
                data = info.getListByComplete(1, 8);
                break;
            case 2:
                int days = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(timestamp, "yyyy")), Integer.valueOf(DateSupport.toString(timestamp, "MM")));
                storeData = new int[days * 1 + 2];
                data = info.getListByComplete(1, days + 1);
                break;
            case 3:
                storeData = new int[12 * 1 + 2];
                data = info.getListByComplete(1, 13);
                break;
        }

        int size = data.size();
        for (int i = 0; i < size; i++) {
            switch (type) {
                case "day":
                    break;
                case "week":
                    break;
                case "month":
                    break;
                case "year":
                    break;
            }
            // This runs for every type, so y must parse as a plain integer whatever the period.
            storeData[i] = Integer.parseInt(data.get(i).getY());
        }
        // Day writes no summaries, so its last two slots stay 0. Week stores the total and a fixed
        // 600 rather than a value from info. Month and year store the total and info's weekly
        // average.
        switch (type) {
            case "day":
                break;
            case "week":
                storeData[storeData.length - 2] = info.getAllSum();
                storeData[storeData.length - 1] = 60 * 10;
                break;
            case "month":
            case "year":
                storeData[storeData.length - 2] = info.getAllSum();
                storeData[storeData.length - 1] = info.getTheWeekAvg();
                break;
        }
        return storeData;
    }
}
