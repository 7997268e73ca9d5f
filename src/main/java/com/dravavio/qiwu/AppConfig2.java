package com.dravavio.qiwu;

import android.text.TextUtils;

import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.business.ILoginManager;
import com.dravavio.registry.RegistryManager;

/**
 * The skill SDK's settings, set at run time: the app's key and secret, the device's serial
 * number, and the addresses of the skill service and the NLU service. Both addresses follow the
 * story service's setting (/QiWu/Service/{Schema,Host,Port}: assets/Config.json or
 * RegistryManager.put), read when this class is first used.
 */
public class AppConfig2 {

    public static String appKey;
    public static String appSecret;
    public static String sn;
    /** The app key as the app hands it in (AppKeyHelp reads it through the native library). */
    public static String appKeyString;
    public static boolean debug = false;
    /** The recognizer's silence limits before and after speech, and its time limit (ms). */
    public static int vadBos = 5000;
    public static int vadEos = 1800;
    public static int asrTimeout = 60000;

    public static String BASE_URL = serviceUrl();
    public static String serviceUrl = BASE_URL;
    public static String nluUrl = BASE_URL;

    /** Whether an outside app embeds the SDK (it may then hand in its own ServiceApi). */
    private static boolean sdkMode = false;
    /** Whether the device must hand in its serial number to be activated. */
    private static boolean snRequired = false;

    public static String getAppKeyString() {
        return appKeyString;
    }

    /**
     * Whether the skill service has activated this device (the login manager holds its
     * activation token).
     */
    public static boolean isActivated() {
        ILoginManager loginManager = (ILoginManager) ModuleManager.getAppService(ModuleManager.LOGIN_MANAGER);
        return loginManager != null && loginManager.getEquipmentInfo() != null
                && !TextUtils.isEmpty(loginManager.getEquipmentInfo().getActivateToken());
    }

    public static boolean isSdkMode() {
        return sdkMode;
    }


    /** Whether the SDK finds the device's place itself (InnerLocationManager, through AMap). */
    private static boolean innerLocationEnabled = false;

    public static boolean isInnerLocationEnabled() {
        return innerLocationEnabled;
    }

    public static boolean isSnRequired() {
        return snRequired;
    }


    private static String serviceUrl() {
        RegistryManager registry = RegistryManager.getInstance();
        return registry.get("/QiWu/Service/Schema") + "://" + registry.get("/QiWu/Service/Host") + ":"
                + registry.get("/QiWu/Service/Port") + "/";
    }
}
