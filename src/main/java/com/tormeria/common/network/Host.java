/*
 * Maps the selected backend environment to a base URL for each remote service. The environment is
 * read through CacheManager under the key that setEnv writes, and getEnv runs again on every
 * getter call. A missing or unrecognised value falls back to PRO. Most getters put DEV and SIT on
 * fixed test hosts and UAT and PRO on production hosts, several of which come from UrlConstants.
 */
package com.tormeria.common.network;

import android.text.TextUtils;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CacheManager;
import com.tormeria.common.storage.UserDao;

/**
 * Has no instance state; every member is static.
 */
public class Host {

    /**
     * The cache key shared by getEnv and setEnv; both must use the same key for a stored choice to
     * be picked up.
     */
    private static final String KEY_ENV = "env";

    /**
     * Never returns null, because an empty stored value or one EnvEnum.parse maps to null both
     * fall through to PRO; the switch statements below would throw on a null enum.
     */
    public static EnvEnum getEnv() {
        String envStr = CacheManager.INSTANCE.getString(KEY_ENV);
        if (!TextUtils.isEmpty(envStr)) {
            EnvEnum envEnum = EnvEnum.parse(envStr);
            if (envEnum != null) {
                return envEnum;
            }
        }
        // 默认
        return EnvEnum.PRO;
    }

    /**
     * Saves the enum's env string, which is the form getEnv later hands back to EnvEnum.parse;
     * value must not be null, because its field is read directly.
     */
    public static void setEnv(EnvEnum value) {
        CacheManager.INSTANCE.saveString(KEY_ENV, value.env);
    }

    /**
     * For example, with nothing stored getEnv gives PRO and this returns UrlConstants' ZH base
     * URL, while DEV or SIT give the fixed test app path.
     */
    public static String getServiceUrl() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        // Only the four listed constants assign a URL; any other EnvEnum constant would leave the
        // empty string, and the same holds in every getter below.
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = UrlConstants.INSTANCE.getZH_BASE_URL();
                break;
        }
        return baseUrl;
    }

    /**
     * Both groups use literal tracking hosts here rather than UrlConstants values.
     */
    public static String getEventUrl() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://beta.wearcloud.example/appapitest/tracking/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://tracking.wearcloud.example/";
                break;
        }
        return baseUrl;
    }

    public static String getHomePageBaseUrl() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = UrlConstants.INSTANCE.getFRONTPAGE_URL();
                break;
        }
        return baseUrl;
    }

    public static String getAlpBindUrl(){
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://beta.wearcloud.example/appapitest/zfbMac/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://zfbmac.wearcloud.example/";
                break;
        }
        return baseUrl;
    }

    /**
     * The production course URL comes from UrlConstants' course release value, not from a literal.
     */
    public static String getCourseUrl() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        // The only getter in this class that logs the resolved environment, and it does so on each
        // call.
        LogUtils.i("Host","envEnum:"+envEnum.toString());
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/course/";
                break;
            case UAT:
            case PRO:
                baseUrl = UrlConstants.INSTANCE.getCOURSE_RELEASE_URL();
                break;
        }
        return baseUrl;
    }

    public static String getHealthDataUrl() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = UrlConstants.INSTANCE.getHEALTH_DATA_RELEASE_URL();
                break;
        }
        return baseUrl;
    }

    /**
     * Returns a full endpoint rather than a base, and in UAT and PRO the path is appended directly
     * to UrlConstants' help base, so that base must end with a slash.
     */
    public static String getQrScan() {
        String helpBase= UrlConstants.INSTANCE.getHELP_BASE();
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/app/help/info/get/qrcode";
                break;
            case UAT:
            case PRO:
                baseUrl = helpBase +"app/help/info/get/qrcode";
                break;
        }
        return baseUrl;
    }
    /**
     * The locale query differs by group: DEV and SIT request zh, while UAT and PRO request en.
     */
    public static String getHelp() {
        String helpBase= UrlConstants.INSTANCE.getHELP_BASE();
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/h5/faqIndex?locale=zh";
                break;
            case UAT:
            case PRO:
                baseUrl = helpBase +"h5/faqIndex?locale=en";
                break;
        }
        return baseUrl;
    }

    /**
     * Same split as getHelp: a literal test host, or the shared help base with locale en in UAT
     * and PRO.
     */
    public static String getTutorial() {
        String helpBase= UrlConstants.INSTANCE.getHELP_BASE();
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/h5/videoTutorialIndex?locale=zh";
                break;
            case UAT:
            case PRO:
                baseUrl = helpBase + "h5/videoTutorialIndex?locale=en";
                break;
        }
        return baseUrl;
    }


    public static String getSport(){
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/sport/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://sport.wearcloud-intl.example/sport/";

                break;
        }
        return baseUrl;
    }

    public static String getMedal() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://medal.wearcloud.example";
                break;
        }
        return baseUrl;
    }
    public static String getSchedule(){
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://schedule.wearcloud.example/";
                break;
        }
        return baseUrl;
    }

    public static String getMallUrl() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://mall.wearcloud.example/";
                break;
        }
        return baseUrl;
    }
    public static String getHealthManagementSys() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/healthMonitor";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://health-monitor.wearcloud-intl.example/healthMonitor";
                break;
        }
        // The id is appended after the switch, so it applies in every environment, and
        // UserDao.getUid is read on each call rather than cached here.
        baseUrl=baseUrl+"?userId="+ UserDao.getUid();
        return baseUrl;
    }
    public static String getBreath() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = UrlConstants.INSTANCE.getBREATH_URL();
                break;
        }
        return baseUrl;
    }
        /**
         * Points at the root of the health-monitor host, not the healthMonitor path, and carries
         * no user id.
         */
        public static String getH5ScanLogin() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://health-monitor.wearcloud.example/";
                break;
        }
        return baseUrl;
    }

    public static String getGuideLines() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://health-news.wearcloud-intl.example/";
                break;
        }
        return baseUrl;
    }
    /**
     * Ignores the environment and returns the same value getBreath gives for UAT and PRO, so DEV
     * and SIT reach that host too.
     */
    public static String getReligion() {

        return UrlConstants.INSTANCE.getBREATH_URL();
    }

    public static String getWeiLife() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://api-cluster.wearcloud-intl.example/";
                break;
        }
        return baseUrl;
    }
    /**
     * Resolves to exactly the same URLs as getWeiLife in both environment groups.
     */
    public static String getEnergy() {
        String baseUrl = "";
        EnvEnum envEnum = getEnv();
        switch (envEnum) {
            case DEV:
            case SIT:
                baseUrl = "https://test.wearpro.example/apptest/";
                break;
            case UAT:
            case PRO:
                baseUrl = "https://api-cluster.wearcloud-intl.example/";
                break;
        }
        return baseUrl;
    }

}
