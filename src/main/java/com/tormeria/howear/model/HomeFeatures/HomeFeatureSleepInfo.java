package com.tormeria.howear.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds integer summary figures, a long time and a lazily created series of ListBean entries whose
 * X and Y are text and which can be expanded into type, duration and time fields. No beginTime
 * rebasing exists here; convertWeekData only turns slot "0" into "7" for a week. getListByComplete
 * fills slots start to end-1 with stored entries or placeholders. Each entry's toDay must run
 * before its type, duration, timestamp and endTimestamp hold anything besides zero or values set
 * directly.
 */
public class HomeFeatureSleepInfo {

    private long appTime;
    private int sleepTimeCount;
    private int proportion;
    private int deepSleepShare;
    private int lightSleepShare;
    private int awakeShare;
    private int userId;
    private int goalSleep;
    private int avgDayAwakeShare;
    private int avgDayDeepSleepShare;
    private int avgDayLightSleepShare;
    private int avgDaySleepTimeCount;
    private List<ListBean> list;

    /**
     * A null timePeriod throws. Only X written exactly "0" becomes "7".
     */
    public void convertWeekData(String timePeriod){
        if(!timePeriod.equals("week")){
            return ;
        }
        for(ListBean bean : getList()){
            if(bean.getX().equals("0")) bean.setX("7");
        }
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }

    public int getAvgDayAwakeShare() {
        return avgDayAwakeShare;
    }

    public void setAvgDayAwakeShare(int avgDayAwakeShare) {
        this.avgDayAwakeShare = avgDayAwakeShare;
    }

    public int getAvgDayDeepSleepShare() {
        return avgDayDeepSleepShare;
    }

    public void setAvgDayDeepSleepShare(int avgDayDeepSleepShare) {
        this.avgDayDeepSleepShare = avgDayDeepSleepShare;
    }

    public int getAvgDayLightSleepShare() {
        return avgDayLightSleepShare;
    }

    public void setAvgDayLightSleepShare(int avgDayLightSleepShare) {
        this.avgDayLightSleepShare = avgDayLightSleepShare;
    }

    public int getAvgDaySleepTimeCount() {
        return avgDaySleepTimeCount;
    }

    public void setAvgDaySleepTimeCount(int avgDaySleepTimeCount) {
        this.avgDaySleepTimeCount = avgDaySleepTimeCount;
    }

    public int getAwakeShare() {
        return awakeShare;
    }

    public void setAwakeShare(int awakeShare) {
        this.awakeShare = awakeShare;
    }

    public int getDeepSleepShare() {
        return deepSleepShare;
    }

    public void setDeepSleepShare(int deepSleepShare) {
        this.deepSleepShare = deepSleepShare;
    }

    public int getGoalSleep() {
        return goalSleep;
    }

    public void setGoalSleep(int goalSleep) {
        this.goalSleep = goalSleep;
    }

    public int getLightSleepShare() {
        return lightSleepShare;
    }

    public void setLightSleepShare(int lightSleepShare) {
        this.lightSleepShare = lightSleepShare;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getSleepTimeCount() {
        return sleepTimeCount;
    }

    public void setSleepTimeCount(int sleepTimeCount) {
        this.sleepTimeCount = sleepTimeCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returns end-start entries, or none when end <= start, sharing the stored beans. For start 0,
     * end 2 with stored X "1", the output is a placeholder for "0", then the stored bean. A
     * placeholder's Y "1,0;2,0;3,0" splits on "," into four parts, so calling toDay on it zeroes
     * duration and both timestamps.
     */
    public List<ListBean> getListByComplete(int start, int end) {
        List<ListBean> beans = new ArrayList<>();
        ListBean listBean;
        for (int i = start; i < end; i++) {
            listBean = getListIndex(i);
            if (listBean != null) {
                beans.add(listBean);
            } else {
                beans.add(new ListBean(String.valueOf(i), "1,0;2,0;3,0"));
            }
        }
        return beans;
    }

    /**
     * X is parsed and cast to int, so "3.2" matches slot 3. The first match is returned, and any
     * later entry with the same slot is ignored.
     */
    private ListBean getListIndex(int index) {
        for (ListBean bean : getList()) {
            if ((int)Float.valueOf(bean.getX()).floatValue() == index) return bean;
        }
        return null;
    }

    public static class ListBean {
        private String X;
        private String Y;
        /**
         * These four fields stay zero until toDay or their setters fill them.
         */
        int type;
        int duration;
        long timestamp;
        long endTimestamp;

        public ListBean(String x, String y) {
            this.X = x;
            this.Y = y;
        }

        public String getX() {
            return X;
        }

        public void setX(String x) {
            this.X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            this.Y = y;
        }

        // Y holds "duration,startTimestamp"; duration is in minutes
        public void toDay(){
            // type is always taken from X before the Y check, so it is set even when the time
            // fields are zeroed. A non-numeric X throws.
            type = Float.valueOf(getX()).intValue();
            String[] spans = getY().split(",");
            // Any Y that does not split into exactly two parts, such as "90" or "90,1000,5",
            // resets duration and both timestamps to 0 and returns.
            if(spans == null || spans.length != 2){
                duration = 0;
                timestamp = 0;
                endTimestamp = 0;
                return ;
            }
            // The duration text may have a fraction, which is truncated: "90.7" gives 90. The
            // timestamp must be whole-number text for Long.valueOf, or it throws.
            duration = Float.valueOf(spans[0]).intValue();
            timestamp = Long.valueOf (spans[1]);
            // Multiplying the minute duration by 60 gives seconds, so timestamp is treated as
            // seconds. For example, "90,1000" gives duration 90, timestamp 1000 and endTimestamp
            // 1000 + 5400 = 6400.
            endTimestamp = timestamp + (duration * 60);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }
    }
}
