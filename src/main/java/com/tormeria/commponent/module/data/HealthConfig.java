package com.tormeria.commponent.module.data;

/**
 * What to read of one health type: the period (seconds, both ends included; -1 for no bound), the
 * device, the order, how many records (0 for all) or days at most, whether the period's
 * statistics are wanted instead of the records, and whether the server's copy may be asked.
 */
public class HealthConfig {
    private final int type;
    private final long startTime;
    private final long endTime;
    private final String mac;
    private final boolean isDesc;
    private final int limit;
    private final int limitDay;
    private final boolean isStatistics;
    private final boolean isQueryOss;

    private HealthConfig(Builder builder) {
        type = builder.type;
        startTime = builder.startTime;
        endTime = builder.endTime;
        mac = builder.mac;
        isDesc = builder.isDesc;
        limit = builder.limit;
        limitDay = builder.limitDay;
        isStatistics = builder.isStatistics;
        isQueryOss = builder.isQueryOss;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMac() {
        return mac;
    }

    public boolean isDesc() {
        return isDesc;
    }

    public int getLimit() {
        return limit;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public boolean isStatistics() {
        return isStatistics;
    }

    public boolean isQueryOss() {
        return isQueryOss;
    }

    public static class Builder {
        private final int type;
        private long startTime = -1;
        private long endTime = -1;
        private String mac;
        private boolean isDesc;
        private int limit;
        private int limitDay;
        private boolean isStatistics;
        private boolean isQueryOss = true;

        public Builder(int type) {
            this.type = type;
        }

        public Builder(int type, long startTime, long endTime) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder setIsDesc(boolean isDesc) {
            this.isDesc = isDesc;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setLimitDay(int limitDay) {
            this.limitDay = limitDay;
            return this;
        }

        public Builder setStatistics(boolean isStatistics) {
            this.isStatistics = isStatistics;
            return this;
        }

        public Builder setQueryOss(boolean isQueryOss) {
            this.isQueryOss = isQueryOss;
            return this;
        }

        public HealthConfig build() {
            return new HealthConfig(this);
        }
    }
}
