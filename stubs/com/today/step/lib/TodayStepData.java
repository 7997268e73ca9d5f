// Stand-in for TodayStepCounter (com.today.step.lib, not served by any registry): the step sensor is a
// device and is not rebuilt, so no steps are counted (0 today, an empty list); written from the app's calls.
package com.today.step.lib;

/** Steps counted up to a moment. */
public class TodayStepData {
    private long time;
    private long step;

    public long getTime() {
        return time;
    }

    public long getStep() {
        return step;
    }
}
