/*
 * Initialization settings are built through the nested Build class, and the config itself exposes
 * only getters. Each Build setter records one value and returns the builder for chaining. build()
 * checks the three required strings and copies every field into a new QiWuInitConfig. copyBuild()
 * goes the other way: it makes a fresh Build preloaded with this config's values, so a caller can
 * change a few fields and build again.
 */
package com.dravavio.qiwu.config;

import java.util.Objects;

/**
 * 初始化配置
 */
public class QiWuInitConfig {

    private String appKey;
    private String appSecret;
    private String appUid;
    private String wakeupId;
    private String asrId;
    private String sn;

    private boolean isInitVoice ;
    private boolean isDebug ;
    private int appUrlType ;
    private String app_Channel_Id ;

    private boolean isStartCae;
    private boolean isSaveAudio;

    private QiWuHttpParams qiWuHttpParams;

    /**
     * Private so that instances come only from Build.build(), which has already checked appKey,
     * appSecret and appUid for null.
     */
    private QiWuInitConfig(Build build) {
        this.appKey = build.appKey;
        this.appSecret = build.appSecret;
        this.appUid = build.appUid;
        this.wakeupId = build.wakeupId;
        this.asrId = build.asrId;
        this.sn = build.sn;
        this.isInitVoice = build.isInitVoice;
        this.isDebug = build.isDebug;
        this.appUrlType = build.appUrlType;
        this.app_Channel_Id = build.app_Channel_Id;
        this.isStartCae = build.isStartCae;
        this.isSaveAudio = build.isSaveAudio;
        this.qiWuHttpParams = build.qiWuHttpParams;
    }

    /**
     * Returns a new builder holding the same values. The QiWuHttpParams object is shared by
     * reference, so changes to its public fields show in both configs.
     */
    public Build copyBuild() {
        Build builder = new Build();
        builder.appKey = appKey;
        builder.appSecret = appSecret;
        builder.appUid = appUid;
        builder.wakeupId = wakeupId;
        builder.asrId = asrId;
        builder.sn = sn;
        builder.isInitVoice = isInitVoice;
        builder.isDebug = isDebug;
        builder.appUrlType = appUrlType;
        builder.app_Channel_Id = app_Channel_Id;
        builder.isStartCae = isStartCae;
        builder.isSaveAudio = isSaveAudio;
        builder.qiWuHttpParams = qiWuHttpParams;

        return builder;
    }

    public String appKey() {
        return appKey;
    }

    public String appSecret() {
        return appSecret;
    }

    public String appUid() {
        return appUid;
    }

    public boolean isInitVoice() {
        return isInitVoice;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public int appUrlType() {
        return appUrlType;
    }

    public String app_Channel_Id() {
        return app_Channel_Id;
    }

    public boolean isStartCae() {
        return isStartCae;
    }

    public boolean isSaveAudio() {
        return isSaveAudio;
    }

    public QiWuHttpParams qiWuHttpParams() {
        return qiWuHttpParams;
    }

    public String wakeupId() {
        return wakeupId;
    }

    public String asrId() {
        return asrId;
    }

    public String sn() {
        return sn;
    }

    public static class Build {

        private String appKey;
        private String appSecret;
        private String appUid;
        private String wakeupId;
        private String asrId;
        private String sn;

        /**
         * Defaults used when a setter is never called: voice init on, debug off and appUrlType -1.
         * The other fields start as null or false.
         */
        private boolean isInitVoice = true;
        private boolean isDebug = false;
        private int appUrlType = -1;
        private String app_Channel_Id;

        private boolean isStartCae;
        private boolean isSaveAudio;

        private QiWuHttpParams qiWuHttpParams;

        public Build appKey(String appKey) {
            // Fails fast with NullPointerException, then stores the key with outer whitespace
            // trimmed, so " abc " becomes "abc". appSecret below is stored untrimmed.
            Objects.requireNonNull(appKey, "appKey == null");
            this.appKey = appKey.trim();
            return this;
        }

        public Build appSecret(String appSecret) {
            Objects.requireNonNull(appSecret, "appSecret == null");
            this.appSecret = appSecret;
            return this;
        }

        /**
         * Accepts null here; a missing appUid is caught only later, when build() throws
         * IllegalStateException.
         */
        public Build appUid(String appUid) {
            this.appUid = appUid;
            return this;
        }

        public Build wakeupId(String wakeupId) {
            this.wakeupId = wakeupId;
            return this;
        }

        public Build asrId(String asrId) {
            this.asrId = asrId;
            return this;
        }

        public Build isInitVoice(boolean isInitVoice) {
            this.isInitVoice = isInitVoice;
            return this;
        }

        public Build isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Build appUrlType(int appUrlType) {
            this.appUrlType = appUrlType;
            return this;
        }

        public Build app_Channel_Id(String app_Channel_Id) {
            this.app_Channel_Id = app_Channel_Id;
            return this;
        }

        public Build isStartCae(boolean isStartCae) {
            this.isStartCae = isStartCae;
            return this;
        }

        public Build setSaveAudio(boolean saveAudio) {
            this.isSaveAudio = saveAudio;
            return this;
        }

        public Build setQiWuHttpParams(QiWuHttpParams mQiWuHttpParams) {
            this.qiWuHttpParams = mQiWuHttpParams;
            return this;
        }

        public Build setSn(String sn) {
            this.sn = sn;
            return this;
        }

        /**
         * Only appKey, appSecret and appUid are required; wakeupId, asrId, sn, app_Channel_Id and
         * qiWuHttpParams may stay null. The appKey and appSecret setters already reject null, so
         * this check trips for them only when those setters were never called.
         */
        public QiWuInitConfig build() {
            if (appKey == null || appSecret == null || appUid == null) {
                throw new IllegalStateException("appKey == null or  appSecret == null or  appUid == null");
            }

            return new QiWuInitConfig(this);
        }

    }
}
