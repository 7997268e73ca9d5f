/*
 * Holds one day of sleep: a label, chart points, the three stage amounts and their start and end
 * timestamps. The full constructor also derives a percentage for each stage from the three
 * amounts. The setters only store values, so the percentages are not kept in step when a stage
 * amount is changed later.
 */
package com.tormeria.howear.model.entity.health;

import com.tormeria.howear.model.entity.other.BaseChartModel;

import java.util.List;

public class SleepDayModel {
    private String timeStr;
    private List<BaseChartModel> baseChartModelList;
    private int duration;//睡眠时长
    private int deepSleep;
    private int deepSleepPercent;
    private int shallowSleep;
    private int shallowSleepPercent;
    private int soberSleep;
    private int soberSleepPercent;
    /**
     * Set from the constructor's sTimestamp and eTimestamp parameters; the class never compares or
     * checks them.
     */
    private long startSleepTimestamp;
    private long endSleepTimestamp;

    /**
     * Leaves every field at its default, so all three percentages read 0 until their setters are
     * called.
     */
    public SleepDayModel() {
    }

    /**
     * duration is stored as given and plays no part in the percentages, which come only from deep,
     * shallow and sober.
     */
    public SleepDayModel(String timeStr, List<BaseChartModel> baseChartModelList, int duration, int deepSleep, int shallowSleep, int soberSleep, long sTimestamp, long eTimestamp) {
        this.timeStr = timeStr;
        this.baseChartModelList = baseChartModelList;
        this.duration = duration;
        this.deepSleep = deepSleep;
        this.shallowSleep = shallowSleep;
        this.soberSleep = soberSleep;
        startSleepTimestamp = sTimestamp;
        endSleepTimestamp = eTimestamp;
        // A sum of zero or below sets all three percentages to 0, which also avoids dividing by
        // zero.
        int sumSleep = deepSleep + shallowSleep + soberSleep;
        // Integer division rounds down, for example deep 1, shallow 1, sober 1 gives a sum of 3
        // and deep 33.
        deepSleepPercent = sumSleep <= 0 ? 0 : deepSleep * 100 / sumSleep;
        shallowSleepPercent = sumSleep <= 0 ? 0 : shallowSleep * 100 / sumSleep;
        // Sober takes whatever is left, so the three percentages always add to 100 when the sum is
        // positive. With the 1, 1, 1 case it becomes 34.
        soberSleepPercent = sumSleep <= 0 ? 0 : 100 - deepSleepPercent - shallowSleepPercent;

    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public List<BaseChartModel> getBaseChartModelList() {
        return baseChartModelList;
    }

    public void setBaseChartModelList(List<BaseChartModel> baseChartModelList) {
        this.baseChartModelList = baseChartModelList;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    /**
     * Does not recompute deepSleepPercent, and the other stage setters behave the same way.
     */
    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getDeepSleepPercent() {
        return deepSleepPercent;
    }

    public void setDeepSleepPercent(int deepSleepPercent) {
        this.deepSleepPercent = deepSleepPercent;
    }

    public int getShallowSleep() {
        return shallowSleep;
    }

    public void setShallowSleep(int shallowSleep) {
        this.shallowSleep = shallowSleep;
    }

    public int getShallowSleepPercent() {
        return shallowSleepPercent;
    }

    public void setShallowSleepPercent(int shallowSleepPercent) {
        this.shallowSleepPercent = shallowSleepPercent;
    }

    public int getSoberSleep() {
        return soberSleep;
    }

    public void setSoberSleep(int soberSleep) {
        this.soberSleep = soberSleep;
    }

    public int getSoberSleepPercent() {
        return soberSleepPercent;
    }

    public void setSoberSleepPercent(int soberSleepPercent) {
        this.soberSleepPercent = soberSleepPercent;
    }

    public long getStartSleepTimestamp() {
        return startSleepTimestamp;
    }

    public void setStartSleepTimestamp(long startSleepTimestamp) {
        this.startSleepTimestamp = startSleepTimestamp;
    }

    public long getEndSleepTimestamp() {
        return endSleepTimestamp;
    }

    public void setEndSleepTimestamp(long endSleepTimestamp) {
        this.endSleepTimestamp = endSleepTimestamp;
    }
}
