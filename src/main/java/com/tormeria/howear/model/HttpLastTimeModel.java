/*
 * Holds one long last-time value per data kind (step, heartbeat, sleep, pressure, oxygen, trie,
 * immunity and temperature), each with a plain getter and setter and no logic.
 */
package com.tormeria.howear.model;

public class HttpLastTimeModel {

    /**
     * Every field is a primitive long, so a kind with no value reads 0 rather than null, and a
     * missing time looks the same as zero. The unit is not fixed here.
     */
    private long stepLastTime;
    private long heartbeatLastTime;
    private long sleepLastTime;
    private long pressureLastTime;
    private long oxygenLastTime;
    private long trieLastTime;

    public long getStepLastTime() {
        return stepLastTime;
    }

    public void setStepLastTime(long stepLastTime) {
        this.stepLastTime = stepLastTime;
    }

    public long getHeartbeatLastTime() {
        return heartbeatLastTime;
    }

    public void setHeartbeatLastTime(long heartbeatLastTime) {
        this.heartbeatLastTime = heartbeatLastTime;
    }

    public long getSleepLastTime() {
        return sleepLastTime;
    }

    public void setSleepLastTime(long sleepLastTime) {
        this.sleepLastTime = sleepLastTime;
    }

    public long getPressureLastTime() {
        return pressureLastTime;
    }

    public void setPressureLastTime(long pressureLastTime) {
        this.pressureLastTime = pressureLastTime;
    }

    public long getOxygenLastTime() {
        return oxygenLastTime;
    }

    public void setOxygenLastTime(long oxygenLastTime) {
        this.oxygenLastTime = oxygenLastTime;
    }

    public long getTrieLastTime() {
        return trieLastTime;
    }

    public void setTrieLastTime(long trieLastTime) {
        this.trieLastTime = trieLastTime;
    }

    /**
     * 免疫值的时间戳
     */
    private long immunityLastTime;

    public long getImmunityLastTime() {
        return immunityLastTime;
    }

    public void setImmunityLastTime(long immunityLastTime) {
        this.immunityLastTime = immunityLastTime;
    }

    /**
     * temperatureLastTime is declared after these accessors; in Java the field's position in the
     * class does not affect them.
     */
    public long getTemperatureLastTime() {
        return temperatureLastTime;
    }

    public void setTemperatureLastTime(long temperatureLastTime) {
        this.temperatureLastTime = temperatureLastTime;
    }

    /**
     * 体温值的时间戳
     */
    private long temperatureLastTime;

}
