/*
 * Accumulates live statistics for one recorded workout. GPS points passed to addLocation and
 * cumulative step counts passed to settleStep both write the same total distance and current
 * speed. setTotalDistance turns each change of the whole-kilometre count into a split pace.
 * addSecond is expected once per elapsed second, and every sixtieth call appends one sample each
 * to the step-frequency, altitude and heart-rate lists. setEndStep adds the steps counted since
 * the last minute sample. Step length comes from BleOrderBiz, using the stored user's gender and
 * height.
 */
package com.tormeria.howear.model.entity.other;

import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.util.aMap.MapUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.support.common.LogUtil;

public class PathRecordModel {

    private List<LocationEvent> locationList = new ArrayList<>();// 记录所有数据点
    private float totalDistance;//当前总距离
    private float currentSpeed;//当前速度
    /**
     * Used as an elapsed-time counter in milliseconds starting at 0, not as a calendar date. The
     * minute checks need it to stay a multiple of 1000, which holds while only addSecond changes
     * it.
     */
    private Date currentSecondDate = new Date(0);//运动计时，每秒累加一次
    private int lastRecordingStep = 0;//上次记录步数
    private int step = 0;//总步数
    /**
     * Counts consecutive settleStep calls with no step change; see settleStep.
     */
    private int stepEmptyCount;
    /**
     * -1 means no nonzero speed has been seen yet. The same sentinel marks slowestSpeed and both
     * altitude fields as unset.
     */
    private float fastestSpeed = -1;//过程中最快速度
    private float slowestSpeed = -1;//过程中最慢速度
    private double highestAltitude = -1;//最高海拔
    private double lowestAltitude = -1;//最低海拔
    /**
     * Each entry is the seconds per kilometre for one split, computed in setTotalDistance.
     */
    private List<Integer> distributionSpeedList = new ArrayList<>();//分段速度
    private int lastSecond = 0;     //上一公里的秒数
    private float lastDistance = 0;     //上一公里的距离
    private List<Integer> stepFrequencyList = new ArrayList<>();//步频，1分钟记录1次
    private int lastTotalStep = 0;     //上一分钟走的总步数
    private List<Double> altitudeList = new ArrayList<>();//海拔
    private List<Integer> heartList = new ArrayList<>();    //心率
    private int lastHeart = 0;  //上次心率

    /**
     * Seeds each per-minute list with a 0 at index 0, so the sample for minute n lands at index n.
     * The two setter calls at distance 0 record no split and leave the speed extremes at -1.
     */
    public PathRecordModel(){
        setTotalDistance(0);
        setCurrentSpeed(0);
        stepFrequencyList.add(0);
        altitudeList.add(0D);
        heartList.add(0);
    }

    public void addSecond(){
        currentSecondDate.setTime(currentSecondDate.getTime() + 1000);
        //累计1分钟
        if((currentSecondDate.getTime() % 60000) == 0){
            //步频
            float stepDistance = BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight());
            // Minute steps are derived from distance rather than from settleStep counts. Total
            // distance divided by step length gives a running step total, and its difference from
            // lastTotalStep is this minute's count. Example: 1500 m at 0.75 m per step gives 2000,
            // and with lastTotalStep 1900 the entry is 100.
            int totalStep = (int) (totalDistance / stepDistance);
            stepFrequencyList.add(totalStep - lastTotalStep);
            lastTotalStep = totalStep;
            //海拔
            if (null != locationList && !locationList.isEmpty()){
                // Takes the altitude of the newest kept point. With no points yet nothing is
                // added, so this list can hold fewer entries than the other per-minute lists.
                altitudeList.add(locationList.get(locationList.size() - 1).getAltitude());
            }
            //心率
            int heartBeatCount = getLastHeart();
            // getLastHeart clears the stored value, so a minute with no new setLastHeart call
            // records 0.
            heartList.add(heartBeatCount);
        }
    }

    /**
     * Computes steps since the last minute sample the same way addSecond does. If the counter sits
     * exactly on a minute mark, addSecond has just appended that minute's entry, so this
     * overwrites the newest entry instead of appending another.
     */
    public void setEndStep(){
        int endStep = (int)(totalDistance / BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight())) - lastTotalStep;
        if((currentSecondDate.getTime() % 60000) == 0){
            stepFrequencyList.set(stepFrequencyList.size() - 1, endStep);
        }else{
            stepFrequencyList.add(endStep);
        }
    }

    /**
     * Altitude extremes are updated before the 10 m filter, so skipped points still count for
     * them. The filter measures from the last kept point, not the last received one, so slow drift
     * builds up until it passes 10 m.
     */
    public void addLocation(LocationEvent locationEvent){
        //保存最低/高海拔
        if(highestAltitude == -1 || locationEvent.getAltitude() > highestAltitude){
            highestAltitude = locationEvent.getAltitude();
        }
        if(lowestAltitude == -1 || locationEvent.getAltitude() < lowestAltitude){
            lowestAltitude = locationEvent.getAltitude();
        }
        // The first point starts the track at distance 0 and speed 0 and resets the total
        // distance.
        if (locationList.isEmpty()){
            locationEvent.setDistance(0);
            locationEvent.setSpeed(0);
            locationList.add(locationEvent);
            setTotalDistance(0);
            setCurrentSpeed(0);
            LogUtil.e("dev0717", "B:" +
                    "第一个数据点：" + locationEvent.getLongitude() + "    " + locationEvent.getLatitude());
        }else{
            //过滤10米之内的点
            float movingDistance = MapUtil.getDistance(locationList.get(locationList.size() - 1), locationEvent);
            if(movingDistance < 10){
                LogUtil.e("dev0717", "B：移动小于10米就不记录:"
                        + locationEvent.getLongitude() + "," + locationEvent.getLatitude());
            }else{
                // Integer division truncates the time gap to whole seconds, e.g. 2900 ms becomes 2
                // s.
                long movingTime = (locationEvent.getCreateTime() - locationList.get(locationList.size() - 1).getCreateTime()) / 1000;//s
                float curSpeed = MapUtil.getAverageSpeed(movingDistance, movingTime);
                // Each kept point stores its running distance from the start of the track.
                locationEvent.setDistance(locationList.get(locationList.size() - 1).getDistance() + movingDistance);
                locationEvent.setSpeed(curSpeed);
                locationList.add(locationEvent);
                // Total distance is recomputed from the whole list rather than added to, and may
                // cross a kilometre mark inside setTotalDistance.
                setTotalDistance(MapUtil.getDistance(locationList));
                setCurrentSpeed(curSpeed);
                LogUtil.e("dev0717", "B：记录:" +
                        locationEvent.getLongitude() + "," + locationEvent.getLatitude() + "    movingDistance = " +
                        movingDistance);
            }
        }
    }

    /**
     * Takes a cumulative step count and adds its change since the last accepted call to this.step.
     * Distance becomes steps times step length, and speed is the change's distance over 1 s, so
     * one call per second is assumed. Up to five calls in a row with an unchanged count return
     * early and keep the previous speed. The sixth proceeds with a change of 0 and resets the
     * counter. A count below lastRecordingStep gives a negative change. Example: lastRecordingStep
     * 100 and step 103 give a change of 3, so speed comes from 3 step lengths in 1 s.
     */
    public void settleStep(int step, boolean isStop){
        if(isStop){
            // Zeroes the speed even when the method returns early below.
            setCurrentSpeed(0);
        }
        int stepChange = step - lastRecordingStep;
        if(stepChange == 0 && stepEmptyCount < 5){
            stepEmptyCount ++;
            return;
        }
        stepEmptyCount = 0;
        this.step += stepChange;
        lastRecordingStep = step;
        setTotalDistance(this.step * BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight()));
        if(!isStop){
            setCurrentSpeed(MapUtil.getAverageSpeed(stepChange * BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight()), 1));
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

    /**
     * Fires when the whole-kilometre count (distance / 1000 truncated) changes in either
     * direction. It records seconds per 1000 m since the previous split. Example: previous split
     * at 300 s and 1000 m, new distance 2010 m at 610 s: endPace is 310, and 1000 * 310 / 1010 =
     * 306.9, stored as 306. Jumping several kilometres at once adds only one entry.
     */
    public void setTotalDistance(float distance) {
        if((int)(distance / 1000) != (int)(totalDistance / 1000)){
            int endSecond = (int) (currentSecondDate.getTime() / 1000);
            int endPace = endSecond - lastSecond;
            // Guards the division when distance equals lastDistance.
            int avgTime = (int) ((distance - lastDistance) == 0 ? 0 : (1000 * endPace / (distance - lastDistance)));
            distributionSpeedList.add(avgTime);
            lastSecond = endSecond;
            lastDistance = distance;
        }
        this.totalDistance = distance;
    }

    /**
     * Seconds since the last split, covering the final stretch that has not reached a kilometre
     * mark.
     */
    public int getEndPace(){
        return (int)(currentSecondDate.getTime() / 1000) - lastSecond;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    /**
     * A speed of 0 is kept as the current speed but ignored for the extremes, so stops never
     * become the slowest speed.
     */
    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
        if(currentSpeed == 0){
            return;
        }
        if(fastestSpeed == -1 || currentSpeed > fastestSpeed){
            fastestSpeed = currentSpeed;
        }
        if(slowestSpeed == -1 || currentSpeed < slowestSpeed){
            slowestSpeed = currentSpeed;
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

    /**
     * Read-and-clear: returns the stored heart rate and resets it to 0, so each value is taken by
     * one read only.
     */
    public int getLastHeart() {
        int value = lastHeart;
        setLastHeart(0);
        return value;
    }

    public void setLastHeart(int lastHeart) {
        this.lastHeart = lastHeart;
    }
}
