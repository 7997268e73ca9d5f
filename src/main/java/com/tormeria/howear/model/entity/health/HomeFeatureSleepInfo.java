/*
 * Holds a sleep summary and a list of sleep chart points with string X and Y, and prepares those
 * points for display. convertWeekData renumbers a "0" key to "7" in place. getListByComplete fills
 * every integer key in a range, finding stored points through getListIndex and inventing
 * placeholders for the gaps. Each point can also be decoded by ListBean.toDay into numeric type,
 * duration and start/end timestamps, which stay zero until toDay or the setters run.
 */
package com.tormeria.howear.model.entity.health;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HomeFeatureSleepInfo {

    private long appTime;
    private int avgDayAwakeShare;
    private int avgDayDeepSleepShare;
    private int avgDayLightSleepShare;
    private int avgDaySleepTimeCount;
    private int awakeShare;
    private int deepSleepShare;
    private int goalSleep;
    private int lightSleepShare;
    private int proportion;
    private int sleepTimeCount;
    private int userId;
    private List<ListBean> list;

    /**
     * Acts only for unit "week", and a null unit throws. An X equal to the string "0" becomes "7",
     * while other values, including "0.0", are untouched.
     */
    public void convertWeekData(String unit) {
        if (!unit.equals("week")){
            return;
        }
        ListIterator<ListBean> listIterator = getList().listIterator();
        while (listIterator.hasNext()) {
            ListBean next = listIterator.next();
            if (next.getX().equals("0")) {
                next.setX("7");
            }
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

    /**
     * Lazily creates the list, so callers always get a non-null list. After setList(null), the
     * next call starts a new empty one.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list =new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * Builds one point per key in [start, end). Stored points are reused as the same objects, and
     * each gap gets a point whose Y is the fixed string "1,0;2,0;3,0". Example: stored X "2",
     * start 1, end 3 gives placeholder 1 and stored 2. Stored points outside the range are left
     * out.
     */
    public List<ListBean> getListByComplete(int start, int end) {
        List<ListBean> listBeanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean listIndex = getListIndex(i);
            if (listIndex != null) {
                listBeanList.add(listIndex);
            } else {
                listBeanList.add(new ListBean(String.valueOf(i), "1,0;2,0;3,0"));
            }
        }

        return listBeanList;
    }

    /**
     * Returns the first point whose X, parsed as a float and truncated, equals index, so "4.5"
     * matches 4. A non-numeric X throws rather than being skipped.
     */
    private ListBean getListIndex(int index) {
        for (ListBean listBean : getList()) {
            int intValue = (int) java.lang.Float.valueOf(listBean.getX()).floatValue();
            if (intValue == index) {
                return listBean;
            }
        }
        return null;
    }
    public static class ListBean {

        private String X;
        private String Y;
        /**
         * The four numeric fields below are derived by toDay, or set directly; they start at zero.
         */
        int type;
        int duration;
        long timestamp;
        long endTimestamp;

        public ListBean(String x, String y) {
            X = x;
            Y = y;
        }

        public String getX() {
            return X;
        }

        public void setX(String x) {
            X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            Y = y;
        }

        // X holds the sleep type, Y holds "duration(min),startTimestamp"
        public void toDay(){
            this.type = (int)Float.valueOf(getX()).floatValue();
            String[] split = getY().split(",");
            if (split!=null&& split.length==2){
                this.duration = (int)Float.valueOf(split[0]).floatValue();
                this.timestamp = Long.valueOf(split[1]);
                // End is the start plus the duration converted to seconds. Example: Y "30,1000"
                // gives duration 30, timestamp 1000, and endTimestamp 1000 + 30*60 = 2800.
                // duration*60 is computed as an int before being widened to long.
                this.endTimestamp = this.timestamp+duration*60;
            }else {
                this.duration =0;
                this.timestamp = 0;
                this.endTimestamp = 0;
            }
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
