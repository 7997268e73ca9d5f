package com.tormeria.commponent.module.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What sports to read: their types (empty for all), the period (seconds, both ends included; -1
 * for no bound), the device, the sync states, the order, how many at most (0 for all), and the
 * server's files to read as well when the server's copy may be asked.
 */
public class SportConfig {
    private final List<Integer> typeList;
    private final long startTime;
    private final long endTime;
    private final String mac;
    private final List<Integer> synStateList;
    private final boolean isDesc;
    private final int limit;
    private final boolean isQueryOss;
    private final List<String> ossPathList;

    private SportConfig(Builder builder) {
        typeList = builder.typeList;
        startTime = builder.startTime;
        endTime = builder.endTime;
        mac = builder.mac;
        synStateList = builder.synStateList;
        isDesc = builder.isDesc;
        limit = builder.limit;
        isQueryOss = builder.isQueryOss;
        ossPathList = builder.ossPathList;
    }

    public List<Integer> getTypeList() {
        return typeList;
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

    public List<Integer> getSynStateList() {
        return synStateList;
    }

    public boolean isDesc() {
        return isDesc;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isQueryOss() {
        return isQueryOss;
    }

    public List<String> getOssPathList() {
        return ossPathList;
    }

    public static class Builder {
        private final List<Integer> typeList;
        private final long startTime;
        private final long endTime;
        private String mac;
        private List<Integer> synStateList = new ArrayList<>();
        private boolean isDesc;
        private int limit;
        private boolean isQueryOss = true;
        private List<String> ossPathList = new ArrayList<>();

        public Builder(List<Integer> typeList, long startTime, long endTime) {
            this.typeList = typeList == null ? new ArrayList<>() : typeList;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public Builder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder setSynStateList(List<Integer> synStateList) {
            this.synStateList = synStateList == null ? new ArrayList<>() : synStateList;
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

        public Builder setQueryOss(boolean isQueryOss) {
            this.isQueryOss = isQueryOss;
            return this;
        }

        public Builder setOssPathList(List<String> ossPathList) {
            this.ossPathList = ossPathList == null ? new ArrayList<>() : ossPathList;
            return this;
        }

        public SportConfig build() {
            return new SportConfig(this);
        }
    }
}
