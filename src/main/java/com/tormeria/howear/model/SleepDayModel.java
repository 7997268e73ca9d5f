/*
 * Holds one day's sleep summary: a label string, chart points, total duration, the three stage
 * durations with their percentages, and start and end timestamps. The full constructor derives the
 * percentages once. Setters store values as given and never recompute them, so changing a duration
 * after construction leaves the percentages stale.
 */
package com.tormeria.howear.model;

import com.tormeria.howear.model.entity.other.BaseChartModel;
import java.util.List;

public class SleepDayModel {
    private String timeStr;
    private List<BaseChartModel> baseChartModelList;
    private int duration;
    private int deepSleep;
    private int deepSleepPercent;
    private int shallowSleep;
    private int shallowSleepPercent;
    private int soberSleep;
    private int soberSleepPercent;
    private long startSleepTimestamp;
    private long endSleepTimestamp;


    /**
     * Leaves every field at its default, so all percentages read 0 until set.
     */
    public SleepDayModel() {
    }

    public SleepDayModel(String timeStr, List<BaseChartModel> baseChartModelList, int duration, int deepSleep, int shallowSleep, int soberSleep, long startSleepTimestamp, long endSleepTimestamp) {
        this.timeStr = timeStr;
        // The list is stored by reference, so later changes to it show through
        // getBaseChartModelList.
        this.baseChartModelList = baseChartModelList;
        this.duration = duration;
        this.deepSleep = deepSleep;
        this.shallowSleep = shallowSleep;
        this.soberSleep = soberSleep;
        this.startSleepTimestamp = startSleepTimestamp;
        this.endSleepTimestamp = endSleepTimestamp;

        // Integer division truncates, e.g. duration 450 with deepSleep 100 and shallowSleep 200
        // gives 10000/450 = 22 and 20000/450 = 44. A duration of 0 or less sets all three
        // percentages to 0 instead of dividing.
        this.deepSleepPercent = duration <= 0 ? 0 : deepSleep * 100 / duration;
        this.shallowSleepPercent = duration <= 0 ? 0 : shallowSleep * 100 / duration;
        // Sober is the remainder, so the three add up to 100 and soberSleep itself is not used
        // here. In the example above it becomes 100 - 22 - 44 = 34. If deep and shallow together
        // exceed duration, this goes negative.
        this.soberSleepPercent = duration <= 0 ? 0 : 100 - deepSleepPercent - shallowSleepPercent;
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
