/*
 * Turns one day's sleep records into a SleepDayModel. Type-1 records are sleep sessions and type-2
 * records are deep-sleep segments. Both methods split the input by type and sort each group by
 * timestamp, ascending. They then place each session before the segments that start inside it. A
 * single pass over that ordered list emits chart bars (other 1 deep, 2 light, 3 awake), with the
 * cursor time0 marking where the last bar ended. getSleepDayModel works in milliseconds and sums
 * minutes itself; sleepInfo2SleepDayModel works in seconds and takes its totals from the info
 * object.
 */
package com.tormeria.howear.Biz;

import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureSleepInfo;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureSleepInfo.ListBean;
import com.tormeria.howear.model.SleepDayModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import leo.work.support.support.common.DateSupport;

public class SleepBiz {

    /**
     * Record timestamps are milliseconds and durations are minutes, as the *60*1000 scaling shows;
     * timeMillis only supplies the yyyy-MM-dd label.
     */
    public static SleepDayModel getSleepDayModel(List<DeviceSleepModel> models, long timeMillis, long servertime) {
        List<DeviceSleepModel> sleeps = new ArrayList<>();
        List<DeviceSleepModel> sleepDetails = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            DeviceSleepModel model = models.get(i);
            if (model.getDataType() == 1) {
                sleeps.add(model);
            } else if (model.getDataType() == 2) {
                sleepDetails.add(model);
            }
        }
        // Orders ascending by timestamp using comparisons rather than subtraction, so large long
        // values cannot wrap; Collections.sort is stable, so equal timestamps keep their input
        // order.
        Comparator comparator = new Comparator<DeviceSleepModel>() {
            public int compare(DeviceSleepModel o1, DeviceSleepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                }
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        };
        Collections.sort(sleeps, comparator);
        Collections.sort(sleepDetails, comparator);
        // each sleep record is followed by the detail records that fall inside it
        List<DeviceSleepModel> list = new ArrayList<>();
        for (int i = 0; i < sleeps.size(); i++) {
            DeviceSleepModel model = sleeps.get(i);
            list.add(model);
            List<DeviceSleepModel> listxx = new ArrayList<>();
            // Session end is start plus duration in ms. A segment is kept when its start lies in
            // [start, end] inclusive. A segment outside every session is dropped, and one inside
            // two overlapping sessions is added once per session.
            long time = model.getTimestamp() + (model.getDuration() * 60 * 1000);
            for (int j = 0; j < sleepDetails.size(); j++) {
                DeviceSleepModel m = sleepDetails.get(j);
                if (m.getTimestamp() >= model.getTimestamp() && m.getTimestamp() <= time) {
                    listxx.add(m);

                }
            }
            for (int _i = 0; _i < listxx.size(); _i++) {
                list.add(listxx.get(_i));
            }
        }


        List<BaseChartModel> chartModel = new ArrayList<>();
        // time0 is the cursor (end of the last bar emitted in the current session), time2 is the
        // first session's start and time3 is the latest session's end.
        long time0 = 0;
        long time2 = 0;
        long time3 = 0;
        // last sleep record (type 1)
        DeviceSleepModel model0 = null;

        //深睡
        int sum1 = 0;
        //浅睡
        int sum2 = 0;
        //清醒
        int sum3 = 0;

        for (DeviceSleepModel model : list) {
            int status = model.getDataType();
            switch (status) {
                case 1:
                    // Only the first session in sorted order sets time2.
                    if (time2 == 0) {
                        time2 = model.getTimestamp();
                    }
                    time3 = model.getTimestamp() + (model.getDuration() * 60 * 1000);
                    if (model0 != null) {

                        // Before a new session begins, the previous one is closed: the cursor up
                        // to its end counts as light sleep, and the gap up to this start counts as
                        // awake. Example: previous session ended at 60 min, cursor at 30 min, this
                        // session starts at 90 min, giving light 30 and awake 30.
                        long min = (model0.getTimestamp() + (model0.getDuration() * 60 * 1000) - time0) / 60000;
                        BaseChartModel resultModel = new BaseChartModel();
                        resultModel.setOther(2);
                        resultModel.setX(min);
                        sum2 += min;
                        chartModel.add(resultModel);

                        min = (model.getTimestamp() - (model0.getTimestamp() + (model0.getDuration() * 60 * 1000))) / 60000;
                        BaseChartModel 清醒 = new BaseChartModel();
                        清醒.setOther(3);
                        清醒.setX(min);
                        sum3 += min;
                        chartModel.add(清醒);
                    }
                    // The cursor resets to this session's start so its first segment measures
                    // light sleep from there.
                    time0 = model.getTimestamp();
                    model0 = model;
                    break;
                case 2:
                    // list always puts a session before its segments, so model0 is already set
                    // when a segment arrives.
                    if (model0 != null) {

                        // Light sleep runs from the cursor to this segment's start, the segment
                        // itself is deep, and the cursor moves to the segment's end; division
                        // truncates partial minutes. Example: session at T, segment at T+10 min
                        // lasting 20, giving light 10, deep 20 and cursor T+30 min.
                        long min = (model.getTimestamp() - time0) / 60000;
                        BaseChartModel model1 = new BaseChartModel();
                        model1.setOther(2);
                        model1.setX(min);
                        sum2 += min;
                        chartModel.add(model1); //可能为0

                        min = model.getDuration();
                        BaseChartModel model2 = new BaseChartModel();
                        model2.setOther(1);
                        model2.setX(min);
                        sum1 += model.getDuration();
                        chartModel.add(model2);
                        time0 = (model.getTimestamp() + ((model.getDuration() * 60 * 1000)));
                    }
                    break;
                default:
                    break;
            }
        }
        // Closes the last session: whatever lies from the cursor to its end is light sleep, and a
        // zero remainder adds no bar. Continuing with a 60-minute session gives light 30, so
        // totals are deep 20 and light 40.
        if (model0 != null) {
            long time = model0.getTimestamp() + (model0.getDuration() * 60 * 1000);
            long min = (time - time0) / 60000;
            if (min != 0) {
                BaseChartModel model1 = new BaseChartModel();
                model1.setOther(2);
                model1.setX(min);
                sum2 += min;
                chartModel.add(model1);
            }
        }
        //总睡眠分钟
        int sum0 = (int) (time3 - time2) / 60000;
        // sum0 spans the first session's start to the last session's end, so awake gaps between
        // sessions are included; the start and end are passed as seconds (ms / 1000).
        SleepDayModel sleepDayModel = new SleepDayModel(DateSupport.toString(timeMillis, "yyyy-MM-dd"), chartModel, sum0, sum1, sum2, sum3, time2 / 1000, time3 / 1000);

        return sleepDayModel;

    }

    /**
     * Builds the same bars as getSleepDayModel, but ListBean timestamps are seconds, hence *60 and
     * /60. No totals are accumulated here: the four durations come straight from info, and time2
     * and time3 are passed without scaling.
     */
    public static SleepDayModel sleepInfo2SleepDayModel(HomeFeatureSleepInfo info) {
        long time3;
        long time2;
        List<ListBean> sleeps = new ArrayList<>();
        List<ListBean> sleepDetails = new ArrayList<>();

        for (int i1 = 0; i1 < info.getList().size(); i1++) {
            ListBean bean = info.getList().get(i1);
            bean.toDay();
            if (bean.getType() == 1) {
                sleeps.add(bean);
            }
            else if (bean.getType() == 2)
            {
                sleepDetails.add(bean);
            }
        }
        // In-place bubble sort, ascending by timestamp. Only strictly greater pairs swap, so equal
        // timestamps keep their order; an empty or single-item list skips the loop because size -
        // 1 is at most 0.
        for (int i = 0; i < sleeps.size() - 1; i++) {
            for (int j = 0; j < sleeps.size() - 1 - i; j++) {
                if (sleeps.get(j).getTimestamp() > sleeps.get(j+1).getTimestamp()) {
                    Collections.swap(sleeps, j, j + 1);
                }
            }
        }
        for (int i = 0; i < sleepDetails.size() - 1; i++) {
            for (int j = 0; j < sleepDetails.size() - 1 - i; j++) {
                if (sleepDetails.get(j).getTimestamp() > sleepDetails.get(j+1).getTimestamp()) {
                    Collections.swap(sleepDetails, j, j + 1);
                }
            }
        }
        List<ListBean> list = new ArrayList<>();
        for (int i = 0; i < sleeps.size(); i++) {
            ListBean model = sleeps.get(i);
            list.add(model);
            for (int j = 0; j < sleepDetails.size(); j++) {
                ListBean m = sleepDetails.get(j);
                // Membership uses the bean's getEndTimestamp instead of start plus duration.
                if (m.getTimestamp() >= model.getTimestamp() && m.getTimestamp() <= model.getEndTimestamp()) {
                    list.add(m);

                }
            }
        }

        List<BaseChartModel> chartModel = new ArrayList<>();
        long time0 = 0;
        time2 = 0;
        time3 = 0;
        // last sleep record (type 1)
        ListBean model0 = null;

        for (ListBean model : list) {
            model.toDay();
            int status = model.getType();
            switch (status) {
                case 1:
                    if (time2 == 0) {
                        time2 = model.getTimestamp();
                    }
                    // Session end in seconds: duration minutes times 60.
                    time3 = model.getTimestamp() + (model.getDuration() * 60);
                    if (model0 != null) {

                        // Same closing step as the millisecond version: light from the cursor to
                        // the previous session's end, then awake until this start, each converted
                        // to minutes by /60.
                        long min = (model0.getTimestamp() + (model0.getDuration() * 60) - time0) / 60;
                        BaseChartModel resultModel = new BaseChartModel();
                        resultModel.setOther(2);
                        resultModel.setX(min);
                        chartModel.add(resultModel);

                        min = (model.getTimestamp() - (model0.getTimestamp() + (model0.getDuration() * 60))) / 60;
                        BaseChartModel 清醒 = new BaseChartModel();
                        清醒.setOther(3);
                        清醒.setX(min);
                        chartModel.add(清醒);
                    }
                    time0 = model.getTimestamp();
                    model0 = model;
                    break;
                case 2:
                    if (model0 != null) {
                        // Light from the cursor to this segment, then the segment as deep; the
                        // cursor moves to the segment's end in seconds.
                        long min = (model.getTimestamp() - time0) / 60;
                        BaseChartModel model1 = new BaseChartModel();
                        model1.setOther(2);
                        model1.setX(min);
                        chartModel.add(model1); //可能为0

                        min = model.getDuration();
                        BaseChartModel model2 = new BaseChartModel();
                        model2.setOther(1);
                        model2.setX(min);
                        chartModel.add(model2);
                        time0 = (model.getTimestamp() + ((model.getDuration() * 60)));
                    }
                    break;
                default:
                    break;
            }
        }
        if (model0 != null) {
            long time = model0.getTimestamp() + (model0.getDuration() * 60);
            long min = (time - time0) / 60;
            if (min != 0) {
                BaseChartModel model1 = new BaseChartModel();
                model1.setOther(2);
                model1.setX(min);
                chartModel.add(model1);
            }
        }

        // The date label comes from info.getAppTime(), and the totals come from info's average
        // fields rather than from the bars, so they need not equal the sum of the chartModel
        // lengths.
        SleepDayModel sleepDayModel = new SleepDayModel(DateSupport.toString(info.getAppTime(), "yyyy-MM-dd"), chartModel,
                info.getAvgDaySleepTimeCount(), info.getAvgDayDeepSleepShare(), info.getAvgDayLightSleepShare(), info.getAvgDayAwakeShare(),
                time2, time3);

        return sleepDayModel;

    }

}
