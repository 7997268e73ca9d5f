/*
 * Initializes the KsAdSDK advertising library from the given context with a fixed app id, a
 * night-theme style asset, download-progress notifications on and SDK debug logging off.
 */
package com.tormeria.howear.util;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * 广告sdk初始化
 */
public final class AdSDKInitUtil {
    public static void initSDK(Context context){
        KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId("YOUR_KS_APP_ID")
                        .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml") // 夜间模式样式文件
                        .showNotification(true) // 开始下载时，通知栏是否显示下载进度。
                        .debug(false) // 是否开启sdk内debug日志输出
                        .build());
    }
}
