package com.tormeria.commonui.chart.data;

import java.io.Serializable;
import java.util.List;

/** A night for the sleep chart: its span (epoch seconds) and its segments. */
public class SleepData implements Serializable {
    private final long startTime;
    private final long endTime;
    private final List<SleepTypeData> list;

    public SleepData(long startTime, long endTime, List<SleepTypeData> list) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.list = list;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<SleepTypeData> getList() {
        return list;
    }
}
