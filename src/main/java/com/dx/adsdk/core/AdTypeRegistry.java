package com.dx.adsdk.core;

import android.os.Build;

import com.dx.api.DxAdType;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission.AdFactory;

/**
 * Which ad networks the app carries an adapter for, and what the client tells the ad server about
 * itself.
 */
final class AdTypeRegistry {

    private AdTypeRegistry() {
    }

    /** True when the app carries an adapter of this network for at least one format. */
    static boolean isSupported(String platform) {
        if (platform == null || platform.isEmpty()) return false;
        for (DxAdType type : DxAdType.values()) {
            try {
                Class.forName(AdFactory.getClassName(platform, type));
                return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }

    /** The phone and system the request comes from, as JSON text. */
    static String getClientInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
