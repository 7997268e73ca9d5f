/*
 * Splash ad settings: a top-level open flag and a list of Config entries. Each Config has its own
 * open flag, ids, display time, show limit, priority, selectProbability, full-screen flag and
 * ecpm. Nothing here selects or filters configs, so callers combine the two open flags and the
 * per-entry values themselves.
 */
package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.util.List;

public class SplashAdConfig {
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<Config> configs;
    private int open;


    public void setConfigs(List<Config> configs) {
        this.configs = configs;
    }

    public List<Config> getConfigs() {
        return configs;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getOpen() {
        return open;
    }

    /**
     * A non-static inner class, so a Config is built as splash.new Config().
     */
    public class Config {
        private String id;
        private String adPlatformId;
        //开屏广告显示时间
        private String showTime;

        /**
         * A per-entry flag separate from the outer open; neither overrides the other here.
         */
        private int open;

        private String adId;

        private String adAppId;
        //展示次数限制，0不限
        private int maxShowTimes;

        /**
         * priority and selectProbability are stored as given; no ordering or random choice in this
         * class uses them.
         */
        private int priority;
        //1/2/3
        private int selectProbability;
        //1全屏，0非全屏
        private int fullScreen;
        /**
         * ecpm
         */
        private int ecpm;

        public int getEcpm() {
            return ecpm;
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
        }

        public int getMaxShowTimes() {
            return maxShowTimes;
        }

        public void setMaxShowTimes(int maxShowTimes) {
            this.maxShowTimes = maxShowTimes;
        }

        public int getSelectProbability() {
            return selectProbability;
        }

        public void setSelectProbability(int selectProbability) {
            this.selectProbability = selectProbability;
        }

        public void setAdAppId(String adAppId) {
            this.adAppId = adAppId;
        }

        public String getAdAppId() {
            return adAppId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdId() {
            return adId;
        }

        /**
         * showTime is a string, so a caller that needs a number must parse it.
         */
        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }

        public void setAdPlatformId(String adPlatformId) {
            this.adPlatformId = adPlatformId;
        }

        public String getAdPlatformId() {
            return adPlatformId;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getOpen() {
            return open;
        }

        public void setFullScreen(int fullScreen) {
            this.fullScreen = fullScreen;
        }

        public int getFullScreen() {
            return fullScreen;
        }
    }
}
