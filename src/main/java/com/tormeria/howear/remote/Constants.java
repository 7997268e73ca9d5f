package com.tormeria.howear.remote;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.network.host.EvnMgr;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.base.application.BaseApplication;
import leo.work.support.support.common.Is;

/**
 * The old app layer's settings: its server, the key its local rows are stored under, and its ad
 * statistics.
 */
public class Constants {

    /**
     * The server the old nets call: the base address chosen in SelectUrlDialog, else the release
     * one; the wk.server setting points it at this machine.
     */
    public static String getServiceUrl() {
        return EvnMgr.redirect(PreferencesUtils.getString(UrlConstants.SERVICE_URL, UrlConstants.RELEASE_URL));
    }

    /** The key every local row is tagged with: the one the application gives in its setInfo(). */
    public static String getDataBaseKey() {
        return BaseApplication.getApplication().getInfo().getKey();
    }

    /** No crash-report app id is named anywhere in the app. */
    public static String getBuglyAppId() {
        return "";
    }

    public static String getAppType() {
        return Is.isDebuggable() ? "debug" : "release";
    }

    /** An ad event of the overseas ad SDKs: the ad type is the statistics event, the step its value. */
    public static void haiwaiAdStatistics(String adType, String step) {
        adStatistics("haiwai", adType, step);
    }

    /** An ad event of the domestic ad SDKs. */
    public static void zhAdStatistics(String adType, String step) {
        adStatistics("zh", adType, step);
    }

    private static void adStatistics(String region, String adType, String step) {
        Map<String, Object> map = new HashMap<>();
        map.put("region", region);
        map.put("step", step);
        MobclickAgent.onEventObject(BaseApplication.getContext(), adType, map);
    }
}
