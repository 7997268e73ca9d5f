/*
 * Builds a SleepDayModel for one night from sleep records: either raw device rows with millisecond
 * timestamps, or server list items whose arithmetic treats timestamps as seconds. Both paths split
 * records into segments (type 1) and inner records (type 2) and sort each group by timestamp.
 * After every segment they place the inner records that start inside it, then walk that merged
 * list once to emit chart entries: other 2 for gaps, 3 for time between two segments, 1 for an
 * inner record's duration. Only the device-row path sums these into totals; the server path copies
 * averages from the info object.
 */
package com.tormeria.howear.biz.healthdata;

import com.tormeria.howear.model.entity.health.HomeFeatureSleepInfo;
import com.tormeria.howear.model.entity.health.SleepDayModel;
import com.tormeria.howear.model.entity.other.BaseChartModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import leo.work.support.support.common.DateSupport;

public class SleepBiz {

    /**
     * Durations are in minutes and timestamps in milliseconds, hence the factor 60000. Types other
     * than 1 and 2 are dropped. With an empty list nothing is emitted, and all totals and both
     * bounds are 0.
     */
    public static SleepDayModel getSleepDayModel(List<DeviceSleepModel> list, long currentDayTime, long nextDayTime) {

        List<DeviceSleepModel> sleepList = new ArrayList<>();
        List<DeviceSleepModel> internalHeartbeatList = new ArrayList<>();
        for (DeviceSleepModel bean : list) {
            if(bean.getDataType() == 1){
                sleepList.add(bean);
            }else if(bean.getDataType() == 2){
                internalHeartbeatList.add(bean);
            }
        }


        // Orders by ascending timestamp; comparing with > and < instead of subtracting keeps long
        // differences from being cut to an int.
        Comparator<DeviceSleepModel> comparator = new Comparator<DeviceSleepModel>(){
            @Override
            public int compare(DeviceSleepModel a, DeviceSleepModel b) {
                if (a.getTimestamp() > b.getTimestamp()) {
                    return 1;
                }else if (a.getTimestamp() < b.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        } ;
        Collections.sort(sleepList, comparator);
        Collections.sort(internalHeartbeatList, comparator);


        List<DeviceSleepModel> mergedList = new ArrayList<>();

        // An inner record whose start lies within a segment, both ends included, follows that
        // segment. One lying in two overlapping segments is added twice, and one outside every
        // segment is left out.
        for (DeviceSleepModel bean1 : sleepList) {
            mergedList.add(bean1);
            long endTime = bean1.getTimestamp()+bean1.getDuration()*60000;

            for (DeviceSleepModel bean2 : internalHeartbeatList) {
                if(bean2.getTimestamp() >= bean1.getTimestamp() && bean2.getTimestamp() <= endTime ){
                    mergedList.add(bean2);
                }
            }
        }


        List<BaseChartModel> heartList = new ArrayList<>();

        // lastEndTime marks where the previous chart entry ended; beforeBean is the latest segment
        // seen.
        DeviceSleepModel beforeBean = null;
        int allFallAsleepTime = 0;
        int allAwakeTime = 0;
        long lastEndTime = 0;
        long firstStartDayTime = 0;
        long lastEndDayTime = 0;
        int allSleepTime = 0;

        for (DeviceSleepModel bean : mergedList) {
            switch (bean.getDataType()) {
                case 1:
                    //睡眠

                    if (firstStartDayTime == 0) {
                        firstStartDayTime = bean.getTimestamp();
                    }
                    // Takes the end of the latest segment in sorted order, which becomes the
                    // night's end for allActualSleepTime and the returned end.
                    lastEndDayTime = bean.getTimestamp()+bean.getDuration()*60000;
                    // Before a new segment, closes the previous one. The minutes from the last
                    // inner record's end (or the previous segment's start) to that segment's end
                    // become an other-2 entry, and the gap to this segment's start becomes an
                    // other-3 entry.
                    if (beforeBean != null) {
                        //当前睡眠时间轴
                        long beforeEndTime = beforeBean.getTimestamp()+beforeBean.getDuration()*60000;
                        long fallAsleepTime = (beforeEndTime - lastEndTime) / 60000;
                        BaseChartModel heartChartModel = new BaseChartModel();
                        heartChartModel.setOther(2);
                        heartChartModel.setX(fallAsleepTime);

                        allFallAsleepTime = (int) (allFallAsleepTime + fallAsleepTime);
                        heartList.add(heartChartModel);

                        long awakeTime = (bean.getTimestamp() - beforeEndTime) / 60000;
                        heartChartModel = new BaseChartModel();
                        heartChartModel.setOther(3);
                        heartChartModel.setX(awakeTime);
                        allAwakeTime = (int) (allAwakeTime + awakeTime);
                        heartList.add(heartChartModel);
                    }
                    lastEndTime = bean.getTimestamp();
                    beforeBean = bean;

                    break;
                case 2:
                    //心跳点


                    if (beforeBean == null) {
                        break;
                    }
                    // The minutes from the last entry's end to this inner record's start are added
                    // as other 2, then its own duration as other 1.
                    long time = (bean.getTimestamp() - lastEndTime) / 60000;
                    BaseChartModel heartChartModel = new BaseChartModel();
                    heartChartModel.setOther(2);
                    heartChartModel.setX(time);
                    allFallAsleepTime = (int) (allFallAsleepTime + time);
                    heartList.add(heartChartModel);

                    heartChartModel = new BaseChartModel();
                    heartChartModel.setOther(1);
                    heartChartModel.setX(bean.getDuration());
                    allSleepTime = allSleepTime + bean.getDuration();
                    heartList.add(heartChartModel);

                    lastEndTime = bean.getTimestamp() + bean.getDuration() * 60000;
                    break;
                default:
                    break;
            }
        }

        // Closes the final segment the same way, unless its end equals the last entry's end.
        if (beforeBean != null) {
            long endTime = beforeBean.getTimestamp()+beforeBean.getDuration()*60000;
            long time = (endTime - lastEndTime) / 60000;
            if (time != 0) {
                BaseChartModel heartChartModel1 = new BaseChartModel();
                heartChartModel1.setOther(2);
                heartChartModel1.setX(time);
                allFallAsleepTime = (int) (allFallAsleepTime + time);
                heartList.add(heartChartModel1);


            }
        }


        // Example: segment A at 0 min lasting 60, inner record at 10 min lasting 20, and segment B
        // at 90 min lasting 30 give entries 2:10, 1:20, 2:30, 3:30, 2:30. That yields fall-asleep
        // 70, awake 30, sleep 20 and actual 120 - 30 = 90 minutes.
        int allActualSleepTime = (int) (lastEndDayTime - firstStartDayTime) / 60000 - allAwakeTime;


        // The date label is one day before currentDayTime; start and end are returned in seconds.
        return new SleepDayModel(
                DateSupport.toString(currentDayTime - 86400000L, "yyyy-MM-dd"),
                heartList,
                allActualSleepTime ,
                allSleepTime ,
                allFallAsleepTime ,
                allAwakeTime ,
                firstStartDayTime / 1000,
                lastEndDayTime/ 1000
        );
    }

    /**
     * 将睡眠信息对象转为 本地睡眠对象
     * */

    public static SleepDayModel sleepInfo2SleepDayModel(HomeFeatureSleepInfo sleepInfo) {

        // Same walk as getSleepDayModel, but durations are multiplied and gaps divided by 60
        // instead of 60000. toDay() is called on each item before its type is read.
        List<HomeFeatureSleepInfo.ListBean> sleepList = new ArrayList<>();
        List<HomeFeatureSleepInfo.ListBean> internalHeartbeatList = new ArrayList<>();
        for (HomeFeatureSleepInfo.ListBean bean : sleepInfo.getList()) {
            bean.toDay();
            if(bean.getType() == 1){
                sleepList.add(bean);
            }else if(bean.getType() == 2){
                internalHeartbeatList.add(bean);
            }
        }

        //对 睡觉时间戳排序

        for(int j = 0;j<sleepList.size()-1;j++){
            for(int i = 0;i<sleepList.size()-1-j;i++){
                if (sleepList.get(i).getTimestamp() > sleepList.get(i+1).getTimestamp()) {
                    Collections.swap(sleepList,i,i+1);
                }
            }
        }
        //对 心跳时间戳 排序
        for(int j = 0;j<internalHeartbeatList.size()-1;j++){
            for(int i = 0;i<internalHeartbeatList.size()-1-j;i++){
                if (internalHeartbeatList.get(i).getTimestamp() > internalHeartbeatList.get(i+1).getTimestamp()) {
                    Collections.swap(internalHeartbeatList,i,i+1);
                }
            }
        }





        List<HomeFeatureSleepInfo.ListBean> mergedList = new ArrayList<>();

        for (HomeFeatureSleepInfo.ListBean bean1 : sleepList) {
            mergedList.add(bean1);

            for (HomeFeatureSleepInfo.ListBean bean2 : internalHeartbeatList) {
                // Uses the item's own end timestamp instead of start plus duration.
                if(bean2.getTimestamp() >= bean1.getTimestamp() && bean2.getTimestamp() <= bean1.getEndTimestamp() ){
                    mergedList.add(bean2);
                }
            }
        }


        List<BaseChartModel> heartList = new ArrayList<>();

        HomeFeatureSleepInfo.ListBean beforeBean = null;
        long lastEndTime = 0;
        long firstStartDayTime = 0;
        long lastEndDayTime = 0;

        for (HomeFeatureSleepInfo.ListBean bean : mergedList) {
            // toDay() is called again on each merged item before its type is read in the walk.
            bean.toDay();
            switch (bean.getType()) {
                case 1:
                    //睡眠
                    if (firstStartDayTime == 0) {
                        firstStartDayTime = bean.getTimestamp();
                    }
                    lastEndDayTime = bean.getTimestamp() + bean.getDuration() * 60;

                    if (beforeBean != null) {

                        long beforeEndTime = beforeBean.getTimestamp()+beforeBean.getDuration()*60;
                        long fallAsleepTime = (beforeEndTime - lastEndTime) / 60;
                        BaseChartModel heartChartModel = new BaseChartModel();
                        heartChartModel.setOther(2);
                        heartChartModel.setX(fallAsleepTime);
                        heartList.add(heartChartModel);


                        long awakeTime = (bean.getTimestamp() - beforeEndTime) / 60;
                        heartChartModel = new BaseChartModel();
                        heartChartModel.setOther(3);
                        heartChartModel.setX(awakeTime);
                        heartList.add(heartChartModel);

                    }
                    lastEndTime = bean.getTimestamp();
                    beforeBean = bean;

                    break;
                case 2:
                    //心跳点

                    if (beforeBean == null) {
                        break;
                    }
                    long time = (bean.getTimestamp() - lastEndTime) / 60;
                    BaseChartModel heartChartModel = new BaseChartModel();
                    heartChartModel.setOther(2);
                    heartChartModel.setX(time);
                    heartList.add(heartChartModel);

                    heartChartModel = new BaseChartModel();
                    heartChartModel.setOther(1);
                    heartChartModel.setX(bean.getDuration());
                    heartList.add(heartChartModel);


                    lastEndTime = bean.getTimestamp() + bean.getDuration() * 60;

                    break;
                default:
                    break;
            }
        }

        if (beforeBean != null) {
            long endTime = beforeBean.getTimestamp() +beforeBean.getDuration()*60;
            long time = (endTime - lastEndTime) / 60;
            if (time != 0) {
                BaseChartModel heartChartModel = new BaseChartModel();
                heartChartModel.setOther(2);
                heartChartModel.setX(time);
                heartList.add(heartChartModel);
            }
        }


        // Unlike getSleepDayModel, the totals come from the info object's averages rather than the
        // walk, and start and end are returned unscaled.
        return new SleepDayModel(
                DateSupport.toString(sleepInfo.getAppTime() - 86400000L, "yyyy-MM-dd"),
                heartList,
                sleepInfo.getAvgDaySleepTimeCount() ,
                sleepInfo.getAvgDayDeepSleepShare() ,
                sleepInfo.getAvgDayLightSleepShare() ,
                sleepInfo.getAvgDayAwakeShare() ,
                firstStartDayTime,
                lastEndDayTime
        );
    }


}
