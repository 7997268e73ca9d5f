package com.tormeria.howear.model.entity.health;

/**
 * A circle friend's health summary as QuanZiNet.getHealthData returns it (Gson): per measure its first,
 * middle and last shown values, and the time of the last update in seconds.
 */
public class HealthDataModel {

    private long timestamp;
    private Data stepsData;
    private Data temperatureData;
    private Data heartRateData;
    private Data bloodOxygenData;
    private Data bloodPressureData;
    private Data sleepData;

    public long getTimestamp() {
        return timestamp;
    }

    public Data getStepsData() {
        return stepsData;
    }

    public Data getTemperatureData() {
        return temperatureData;
    }

    public Data getHeartRateData() {
        return heartRateData;
    }

    public Data getBloodOxygenData() {
        return bloodOxygenData;
    }

    public Data getBloodPressureData() {
        return bloodPressureData;
    }

    public Data getSleepData() {
        return sleepData;
    }

    public static class Data {
        private String firstData;
        private String middleData;
        private String lastData;

        public String getFirstData() {
            return firstData;
        }

        public String getMiddleData() {
            return middleData;
        }

        public String getLastData() {
            return lastData;
        }
    }
}
