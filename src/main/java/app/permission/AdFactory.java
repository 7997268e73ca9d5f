package app.permission;

import android.app.Activity;

import com.dx.api.DxAdType;
import com.dxsdk.ad.IDxAd;

import java.util.Locale;

/**
 * Makes a network's adapter for an ad format by class name: com.dx.adsdk.platform.<platform>.<Type>Ad
 * (a banner of platform "gdt" is com.dx.adsdk.platform.gdt.BannerAd).
 */
public class AdFactory {

    private static final String PLATFORM_PACKAGE = "com.dx.adsdk.platform.";

    public static String getClassName(String platform, DxAdType adType) {
        String type = adType.getAdType();
        return PLATFORM_PACKAGE + platform.toLowerCase(Locale.ROOT) + "."
                + type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + "Ad";
    }

    /** The adapter, or an exception when the app carries none for that network and format. */
    public static IDxAd create(Activity activity, String platform, DxAdType adType) throws Exception {
        Class<?> cls = Class.forName(getClassName(platform, adType), true, activity.getClassLoader());
        return (IDxAd) cls.getDeclaredConstructor().newInstance();
    }
}
