/*
 * Holds the advertising configuration for a work as three independent sections: info-stream ads,
 * interstitial ads and bot-trigger ads. Each section pairs its own int open value with a list of
 * per-ad entries. Each entry carries an app id, ad id, platform id, ecpm, priority, maximum show
 * count and a selectProbability value. All types are plain getters and setters with no validation
 * or defaults, so ints start at 0 and references at null until set. The section and entry classes
 * are non-static inner classes, so each instance is tied to an enclosing instance, and
 * InfoStreamConfig reads its interval through that link.
 */
package com.dravavio.qiwuentity.hudongxiaoshuo.mobile;

import java.util.List;

/**
 * Any of the three section fields stays null when that section was never set, so callers must
 * check it before reading its open value or configs.
 */
public class WorkAdConfig {

    private InfoStream infoStream;
    private Interstitial interstitial;
    private BotTrigger botTrigger;

    public void setInfoStream(InfoStream infoStream) {
        this.infoStream = infoStream;
    }

    public InfoStream getInfoStream() {
        return infoStream;
    }

    public void setInterstitial(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    public Interstitial getInterstitial() {
        return interstitial;
    }

    public BotTrigger getBotTrigger() {
        return botTrigger;
    }

    public void setBotTrigger(BotTrigger botTrigger) {
        this.botTrigger = botTrigger;
    }

    /**
     * BotTrigger groups one open value with a list of BotTriggerConfig entries; configs stays null
     * until setConfigs runs, and the list is kept by reference, so later changes to the caller's
     * list show up here.
     */
    public class BotTrigger {

        private int open;
        private List<BotTriggerConfig> configs;

        public List<BotTriggerConfig> getConfigs() {
            return configs;
        }

        public void setConfigs(List<BotTriggerConfig> configs) {
            this.configs = configs;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        /**
         * As a non-static inner class, a BotTriggerConfig can only be created through an existing
         * BotTrigger, for example botTrigger.new BotTriggerConfig(), and it keeps a reference to
         * that BotTrigger.
         */
        public class BotTriggerConfig {

            private String adAppId;
            private int maxShowTimes;
            private String adId;
            private int ecpm;
            /**
             * probability is an int here, while InterstitialConfig declares the same field as a
             * String, so code handling both entry kinds cannot treat the two fields
             * interchangeably.
             */
            private int probability;
            private int priority;
            private String adPlatformId;
            private int selectProbability;

            public String getAdAppId() {
                return adAppId;
            }

            public void setAdAppId(String adAppId) {
                this.adAppId = adAppId;
            }

            public int getMaxShowTimes() {
                return maxShowTimes;
            }

            public void setMaxShowTimes(int maxShowTimes) {
                this.maxShowTimes = maxShowTimes;
            }

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public int getEcpm() {
                return ecpm;
            }

            public void setEcpm(int ecpm) {
                this.ecpm = ecpm;
            }

            public int getProbability() {
                return probability;
            }

            public void setProbability(int probability) {
                this.probability = probability;
            }

            public int getPriority() {
                return priority;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            public String getAdPlatformId() {
                return adPlatformId;
            }

            public void setAdPlatformId(String adPlatformId) {
                this.adPlatformId = adPlatformId;
            }

            public int getSelectProbability() {
                return selectProbability;
            }

            public void setSelectProbability(int selectProbability) {
                this.selectProbability = selectProbability;
            }
        }
    }



    /**
     * Interstitial mirrors BotTrigger: an open value plus a list of InterstitialConfig entries,
     * both unset until their setters run.
     */
    public class Interstitial {

        private int open;
        private List<InterstitialConfig> configs;

        public void setConfigs(List<InterstitialConfig> configs) {
            this.configs = configs;
        }

        public List<InterstitialConfig> getConfigs() {
            return configs;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getOpen() {
            return open;
        }

        /**
         * Unlike BotTriggerConfig, each InterstitialConfig also carries its own open value, an id
         * and a suitation string on top of the shared ad fields.
         */
        public class InterstitialConfig {
            private int open;
            private String adAppId;
            private int maxShowTimes;
            private String adId;
            private int ecpm;
            /**
             * Stored as a String, so any numeric use of probability has to parse it first;
             * selectProbability below stays an int.
             */
            private String probability;
            private int priority;
            private String adPlatformId;
            private int selectProbability;

            public int getMaxShowTimes() {
                return maxShowTimes;
            }

            public void setMaxShowTimes(int maxShowTimes) {
                this.maxShowTimes = maxShowTimes;
            }

            public int getEcpm() {
                return ecpm;
            }

            public void setEcpm(int ecpm) {
                this.ecpm = ecpm;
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

            private String id;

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

            public String getProbability() {
                return probability;
            }

            public void setProbability(String probability) {
                this.probability = probability;
            }

            private String suitation;

            public void setSuitation(String suitation) {
                this.suitation = suitation;
            }

            public String getSuitation() {
                return suitation;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public int getOpen() {
                return open;
            }
        }
    }


    /**
     * InfoStream adds section-wide settings to its open value and configs list: screenLimits,
     * cmdAd and a showTimeInterval kept as a String, none of them range-checked here.
     */
    public class InfoStream {

        private int open;
        private int screenLimits;

        public int getScreenLimits() {
            return screenLimits;
        }

        public void setScreenLimits(int screenLimits) {
            this.screenLimits = screenLimits;
        }

        private int cmdAd;
        private List<InfoStreamConfig> configs;

        public List<InfoStreamConfig> getConfigs() {
            return configs;
        }

        public void setConfigs(List<InfoStreamConfig> configs) {
            this.configs = configs;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getOpen() {
            return open;
        }


        public int getCmdAd() {
            return cmdAd;
        }

        public void setCmdAd(int cmdAd) {
            this.cmdAd = cmdAd;
        }

        /**
         * Declared on InfoStream rather than on each entry; InfoStreamConfig.getShowTimeInterval
         * returns this same field, so every config created from one InfoStream reports whatever
         * value is set here at the moment of the call.
         */
        private String showTimeInterval;

        public String getShowTimeInterval() {
            return showTimeInterval;
        }

        public void setShowTimeInterval(String showTimeInterval) {
            this.showTimeInterval = showTimeInterval;
        }

        /**
         * InfoStreamConfig has an open value and an id like InterstitialConfig, but no probability
         * field; it must be created through an InfoStream instance, which is where its interval
         * comes from.
         */
        public class InfoStreamConfig {
            private int open;
            private String adAppId;
            private int maxShowTimes;
            private String adId;
            private int ecpm;
            private int priority;
            private String adPlatformId;
            private int selectProbability;

            public int getMaxShowTimes() {
                return maxShowTimes;
            }

            public void setMaxShowTimes(int maxShowTimes) {
                this.maxShowTimes = maxShowTimes;
            }

            public int getEcpm() {
                return ecpm;
            }

            public void setEcpm(int ecpm) {
                this.ecpm = ecpm;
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

            private String id;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            // Reads the interval of the enclosing InfoStream
            public String getShowTimeInterval() {
                return showTimeInterval;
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
        }
    }
}
