/*
 * Holds everything needed to draw one shareable sleep chart: the user's avatar and nickname, a
 * time stamp, a score, several text strings, a total duration, a percentage and a description for
 * each sleep stage, the SleepData to plot and a list of nap segments. It has no logic of its own.
 * Callers fill it through the setters and read it back through the getters. It implements
 * Serializable so the whole model can be handed on as one object.
 */
package com.tormeria.feature.health.bean;

import com.tormeria.commonui.chart.data.SleepData;
import com.tormeria.commonui.chart.data.SleepTypeData;

import java.io.Serializable;
import java.util.List;

/**
 * Every field keeps Java's default (null for objects, 0 for numbers) until its setter is called,
 * so readers must cope with a model that was only partly filled.
 */
public class SleepShareChartModel implements Serializable {
    private String avatar;
    private String nickName;
    /**
     * Stored as a plain long with no unit conversion, so the getter returns exactly what the
     * setter was given.
     */
    private long timeStamp;
    private int score;
    private String shortWrite;
    private String longWrite;
    private String percentDesc;
    private String deepSleepDesc;
    private String shallowSleepDesc;
    private String awakeSleepDesc;
    private String remSleepDesc;
    private int totalSleepDuration;
    /**
     * The stage percentages (deep, shallow, awake, rem) are separate ints set independently;
     * nothing here checks that each lies in 0–100 or that they add up to 100.
     */
    private int deepPercent;
    private int shallowPercent;
    private int awakePercent;
    /**
     * Java serialization of this model succeeds only if the SleepData object, the list
     * implementation and each SleepTypeData in mNapList are serializable at run time; otherwise
     * writing it throws NotSerializableException.
     */
    private SleepData mSleepData;
    private int remPercent;
    private List<SleepTypeData> mNapList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }


    public String getShortWrite() {
        return shortWrite;
    }

    public void setShortWrite(String shortWrite) {
        this.shortWrite = shortWrite;
    }

    public String getLongWrite() {
        return longWrite;
    }

    public void setLongWrite(String longWrite) {
        this.longWrite = longWrite;
    }


    public String getPercentDesc() {
        return percentDesc;
    }

    public void setPercentDesc(String percentDesc) {
        this.percentDesc = percentDesc;
    }

    public String getDeepSleepDesc() {
        return deepSleepDesc;
    }

    public void setDeepSleepDesc(String deepSleepDesc) {
        this.deepSleepDesc = deepSleepDesc;
    }

    public String getShallowSleepDesc() {
        return shallowSleepDesc;
    }

    public void setShallowSleepDesc(String shallowSleepDesc) {
        this.shallowSleepDesc = shallowSleepDesc;
    }

    public String getAwakeSleepDesc() {
        return awakeSleepDesc;
    }

    public void setAwakeSleepDesc(String awakeSleepDesc) {
        this.awakeSleepDesc = awakeSleepDesc;
    }


    public int getTotalSleepDuration() {
        return totalSleepDuration;
    }

    public void setTotalSleepDuration(int totalSleepDuration) {
        this.totalSleepDuration = totalSleepDuration;
    }

    public int getDeepPercent() {
        return deepPercent;
    }

    public void setDeepPercent(int deepPercent) {
        this.deepPercent = deepPercent;
    }

    public int getShallowPercent() {
        return shallowPercent;
    }

    public void setShallowPercent(int shallowPercent) {
        this.shallowPercent = shallowPercent;
    }

    public int getAwakePercent() {
        return awakePercent;
    }

    public void setAwakePercent(int awakePercent) {
        this.awakePercent = awakePercent;
    }

    public SleepData getSleepData() {
        return mSleepData;
    }

    public void setSleepData(SleepData sleepData) {
        this.mSleepData = sleepData;
    }

    public String getRemSleepDesc() {
        return remSleepDesc;
    }

    public void setRemSleepDesc(String remSleepDesc) {
        this.remSleepDesc = remSleepDesc;
    }

    public int getRemPercent() {
        return remPercent;
    }

    public void setRemPercent(int remPercent) {
        this.remPercent = remPercent;
    }

    public List<SleepTypeData> getmNapList() {
        return mNapList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getmNapList.
     */
    public void setmNapList(List<SleepTypeData> napList) {
        this.mNapList = napList;
    }
}
