/*
 * Accumulates a workout as it progresses from two feeds that both write totalDistance: GPS points
 * through addLocation, and cumulative device step counts through settleStep at 0.7 distance units
 * per step. A Date starting at epoch zero serves as the elapsed-time clock. At each whole minute,
 * addSecond appends to the step-frequency and heart lists, and to the altitude list when a GPS
 * point exists. setTotalDistance logs a pace entry whenever the total crosses a multiple of 1000,
 * and setCurrentSpeed tracks the fastest and slowest nonzero speeds.
 */
package com.tormeria.howear.model;

import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.util.aMap.MapUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.support.common.LogUtil;

public class PathRecordModel {
    private List<LocationEvent> locationList;
    private float totalDistance;
    private float currentSpeed;
    /**
     * A stopwatch, not a calendar date: getTime() is elapsed milliseconds, and addSecond changes
     * this object in place, so a Date handed to setCurrentSecondDate or taken from the getter
     * changes too.
     */
    private Date currentSecondDate;
    private int lastRecordingStep;
    private int step;
    private float fastestSpeed;
    private float slowestSpeed;
    private double highestAltitude;
    private double lowestAltitude;

    //配速几分钟
    private int lastSecond;
    private float lastDistance;
    private List<Integer> distributionSpeedList;

    private int lastTotalStep;
    //步频
    private List<Integer> stepFrequencyList;
    private List<Double> altitudeList;
    private List<Integer> heartList;

    private int stepEmptyCount;

    private int lastHeart = 0;

    public PathRecordModel() {
        lastHeart = 0;
        locationList = new ArrayList<>();
        // Runs before currentSecondDate and distributionSpeedList are assigned. It is harmless
        // only because 0 and the field's default 0 share a thousand, so the branch that reads them
        // is skipped.
        setTotalDistance(0);
        setCurrentSpeed(0);
        currentSecondDate = new Date(0);
        lastRecordingStep = 0;
        step = 0;
        // -1 means no value yet, so the first reading always replaces it.
        fastestSpeed = -1;
        slowestSpeed = -1;
        highestAltitude = -1;
        lowestAltitude = -1;
        distributionSpeedList = new ArrayList<>();
        lastSecond = 0;
        lastDistance = 0;
        stepFrequencyList = new ArrayList<>();
        lastTotalStep = 0;
        altitudeList = new ArrayList<>();
        heartList = new ArrayList<>();
        lastHeart = 0;

        // Seed entries for minute zero; setEndStep needs the step-frequency list to be non-empty.
        stepFrequencyList.add(0);
        altitudeList.add((double) 0);
        heartList.add(0);
    }

    public void addSecond() {
        long timeMillis = currentSecondDate.getTime() + 1000;
        currentSecondDate.setTime(timeMillis);
        //每分钟读取一次步频
        if(timeMillis % 60000 == 0){
            // Steps are estimated from distance at 0.7 each, not read from step; e.g.
            // totalDistance 840 at minute one gives 1200, appended as 1200 - 0.
            int currentTotalStep = (int) (totalDistance / 0.7f);
            stepFrequencyList.add(currentTotalStep - lastTotalStep);
            lastTotalStep = currentTotalStep;
            //添加海拔
            if (locationList != null && !locationList.isEmpty()) {
                altitudeList.add(locationList.get(locationList.size() - 1).getAltitude());
            }
            //添加心率
            heartList.add(getLastHeart());
        }

    }

    public void setEndStep() {
        int currentTotalStep = (int) (totalDistance / 0.7f);
        int currentMinStep = currentTotalStep - lastTotalStep;
        // On an exact minute boundary, addSecond has just appended this minute's entry, and that
        // entry is overwritten with the steps counted since the boundary; otherwise the partial
        // minute gets a new entry. At time 0 this replaces the seed. lastTotalStep is not moved,
        // so each further call writes again.
        if(currentSecondDate.getTime() % 60000 == 0){
            //每分钟的末尾赋值，如果停住，则修改为
            stepFrequencyList.set(stepFrequencyList.size() - 1, currentMinStep);
        }else{
            stepFrequencyList.add(currentMinStep);
        }
    }

    public void addLocation(LocationEvent locationEvent){
        if (highestAltitude == -1 || locationEvent.getAltitude() > highestAltitude) {
            highestAltitude = locationEvent.getAltitude();
        }
        if (lowestAltitude == -1 || locationEvent.getAltitude() < lowestAltitude) {
            lowestAltitude = locationEvent.getAltitude();
        }
        if (locationList.isEmpty()) {
            locationEvent.setDistance(0);
            locationEvent.setSpeed(0);
            locationList.add(locationEvent);
            setTotalDistance(0);
            setCurrentSpeed(0);
            LogUtil.e("liu0717", "B:第一个数据点：" + locationEvent.getLongitude() + "    " + locationEvent.getLatitude());
        } else {
            //使用定位点获取距离
            float movingDistance = MapUtil.getDistance(locationList.get(locationList.size() - 1), locationEvent);
            if (movingDistance < 10) {
                //移动距离小于10 不记录
                LogUtil.e("liu0717", "B：移动小于10米就不记录:" + locationEvent.getLongitude() + "," + locationEvent.getLatitude());
                return;
            }
            long second = (locationEvent.getCreateTime() - locationList.get(locationList.size() - 1).getCreateTime()) / 1000;
            float currentSpeed = MapUtil.getAverageSpeed(movingDistance, second);
            // The passed event is changed to carry its cumulative distance and its own speed.
            locationEvent.setDistance(locationList.get(locationList.size() - 1).getDistance() + movingDistance);
            locationEvent.setSpeed(currentSpeed);
            locationList.add(locationEvent);
            // Recomputed over the whole list by MapUtil instead of reusing the cumulative value
            // just stored; this may log a pace entry.
            setTotalDistance(MapUtil.getDistance(locationList));
            setCurrentSpeed(currentSpeed);
            LogUtil.e("liu0717", "B：记录:" + locationEvent.getLongitude() + "," + locationEvent.getLatitude() + "    movingDistance = " + movingDistance);
        }
    }

    public void settleStep(int budTotalStep, boolean isMovePause) {
        //如果是停止，则把速度设置为0
        if (isMovePause) {
            setCurrentSpeed(0);
        }
        // Delta against the last accepted cumulative count; a count below lastRecordingStep gives
        // a negative delta, which step then loses.
        float currentStep = budTotalStep - lastRecordingStep;
        if (currentStep == 0) {
            // Five consecutive zero deltas return early and change nothing. The sixth passes
            // through, resets the counter and, unless paused, sets speed from zero distance.
            // lastRecordingStep is untouched on the early returns, so no steps are lost.
            if (stepEmptyCount < 5) {
                //步频的累加方案是  前5变全部为0不计算，很步频不=0的时候，把之前的累加进去
                //是否统计5秒内，都没有计数，比如5秒内统计步数都是0，则不做处理
                stepEmptyCount++;
                return;
            }
        }
        stepEmptyCount = 0;
        step += currentStep;
        lastRecordingStep = budTotalStep;
        // Replaces any GPS-derived total; e.g. lastRecordingStep 100 and budTotalStep 103 add 3
        // steps and raise distance by 2.1.
        setTotalDistance(step * 0.7f);
        if (!isMovePause) {
            setCurrentSpeed(MapUtil.getAverageSpeed(currentStep * 0.7f, 1));
        }
    }

    public List<Double> getAltitudeList() {
        return altitudeList;
    }

    public void setAltitudeList(List<Double> altitudeList) {
        this.altitudeList = altitudeList;
    }

    public List<Integer> getStepFrequencyList() {
        return stepFrequencyList;
    }

    public List<Integer> getDistributionSpeedList() {
        return distributionSpeedList;
    }

    public void setDistributionSpeedList(List<Integer> distributionSpeedList) {
        this.distributionSpeedList = distributionSpeedList;
    }

    public double getHighestAltitude() {
        return highestAltitude;
    }

    public void setHighestAltitude(double highestAltitude) {
        this.highestAltitude = highestAltitude;
    }

    public double getLowestAltitude() {
        return lowestAltitude;
    }

    public void setLowestAltitude(double lowestAltitude) {
        this.lowestAltitude = lowestAltitude;
    }

    public int getStepEmptyCount() {
        return stepEmptyCount;
    }

    public void setStepEmptyCount(int stepEmptyCount) {
        this.stepEmptyCount = stepEmptyCount;
    }

    public List<Integer> getHeartList() {
        return heartList;
    }

    public void setHeartList(List<Integer> heartList) {
        this.heartList = heartList;
    }

    public int getLastRecordingStep() {
        return lastRecordingStep;
    }

    public void setLastRecordingStep(int lastRecordingStep) {
        this.lastRecordingStep = lastRecordingStep;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<LocationEvent> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationEvent> locationList) {
        this.locationList = locationList;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        //总距离累积到1000整数倍的时候，做一次记录
        if ((int) (totalDistance / 1000) != (int) (this.totalDistance / 1000)) {
            int currentSecond = (int) (currentSecondDate.getTime() / 1000);
            int currentDiffSecond = currentSecond - lastSecond;
            float totalDiffDistance = totalDistance - lastDistance;
            int speed = 0;
            if(totalDiffDistance != 0){
                // Seconds per 1000 units over the segment since the last entry, e.g. 300 s over
                // 1004 units gives 300000/1004, truncated to 298; a zero distance change records
                // 0.
                speed = (int) (currentDiffSecond * 1000 / totalDiffDistance);
            }
            distributionSpeedList.add(speed);
            lastSecond = currentSecond;
            lastDistance = totalDistance;
        }
        this.totalDistance = totalDistance;
    }

    public int getEndPace() {
        // Raw seconds since the last 1000 boundary, not scaled per 1000 units like the
        // distributionSpeedList entries.
        int currentSecond = (int) (currentSecondDate.getTime() / 1000);
        int currentDiffSecond = currentSecond - lastSecond;
        return currentDiffSecond;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
        // Zero is stored but never counts as fastest or slowest, so slowestSpeed is the slowest
        // nonzero speed.
        if (this.currentSpeed == 0) {
            return;
        }
        if (fastestSpeed == -1 || this.currentSpeed > fastestSpeed) {
            fastestSpeed = this.currentSpeed;
        }
        if (slowestSpeed == -1 || this.currentSpeed < slowestSpeed) {
            slowestSpeed = this.currentSpeed;
        }
    }

    public Date getCurrentSecondDate() {
        return currentSecondDate;
    }

    public void setCurrentSecondDate(Date currentSecondDate) {
        this.currentSecondDate = currentSecondDate;
    }

    public float getFastestSpeed() {
        return fastestSpeed;
    }

    public void setFastestSpeed(float fastestSpeed) {
        this.fastestSpeed = fastestSpeed;
    }

    public float getSlowestSpeed() {
        return slowestSpeed;
    }

    public void setSlowestSpeed(float slowestSpeed) {
        this.slowestSpeed = slowestSpeed;
    }

    // 使用说明 重置 并记录前次心率
    public int getLastHeart() {
        // E.g. after setLastHeart(72), the first call returns 72 and the next returns 0 until a
        // new reading arrives.
        int heart = lastHeart;
        setLastHeart(0);
        return heart;
    }

    public void setLastHeart(int lastHeart) {
        this.lastHeart = lastHeart;
    }
}
