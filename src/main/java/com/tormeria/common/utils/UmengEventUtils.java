/*
 * Reports Umeng analytics events through MobclickAgent with a common set of attributes: formatted
 * local time, app version code, phone brand and model, Android release, and network type name. One
 * overload adds a payment type, and the other adds a free-form device message.
 */
package com.tormeria.common.utils;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.tormeria.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class UmengEventUtils {

    private final static String TAG = "UmengEventUtils";

    //付费点
    public static void eventObjectUmeng(String event, int payType) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("time", DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        eventValue.put("AppVersion", AppUtils.getAppVersionCode());
        eventValue.put("phoneModel", UmengEventUtils.getPhoneBrandAndModel());
        eventValue.put("SystemVersion", "Android_" + android.os.Build.VERSION.RELEASE);
        // name() records the enum constant's name, not a display label.
        eventValue.put("WebEnvironment", NetworkUtils.getNetworkType().name());
        // A payType of 0 omits the key, 1 maps to "WXP", and any other value, such as 2 or -1,
        // maps to "ALP".
        if (payType != 0) {
            eventValue.put("payType", payType == 1 ? "WXP" : "ALP");
        }
        MobclickAgent.onEventObject(BaseApplication.getContext(), event, eventValue);
    }

    public static void eventObjectUmeng(String event, String content) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("time", DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        eventValue.put("AppVersion", AppUtils.getAppVersionCode());
        eventValue.put("phoneModel", UmengEventUtils.getPhoneBrandAndModel());
        eventValue.put("SystemVersion", "Android_" + android.os.Build.VERSION.RELEASE);
        eventValue.put("WebEnvironment", NetworkUtils.getNetworkType().name());
        // The content string is stored as given under DeviceMsg.
        eventValue.put("DeviceMsg", content);
        MobclickAgent.onEventObject(BaseApplication.getContext(), event, eventValue);
    }

    /**
     * A brand of "Google" and a model of "Pixel" give "Google/Pixel". The pair is logged at debug
     * level on every call.
     */
    public static String getPhoneBrandAndModel() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        LogUtils.d(TAG, "手机品牌型号：" + brand + "/" + model);
        return brand + "/" + model;

    }
}
