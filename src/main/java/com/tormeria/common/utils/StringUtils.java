/*
 * Resolves string resources through the application context from BaseApplication, optionally for a
 * chosen locale, and gives a loose test of whether text looks like a web address.
 */
package com.tormeria.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tormeria.common.base.BaseApplication;

import java.util.Locale;

public class StringUtils {

    /**
     * Formats the resource with name as its argument. A null or empty name is returned as is,
     * without reading the resource.
     */
    public static String getString(int res, String name) {
        if (!TextUtils.isEmpty(name)) {
            return BaseApplication.getContext().getString(res, name);
        }
        return name;
    }

    /**
     * Resource id 0 yields an empty string instead of a lookup.
     */
    public static String getString(int res) {
        if (res != 0) {
            return BaseApplication.getContext().getString(res);
        }
        return "";
    }

    public static boolean isHttpUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // This is a substring test, so any text holding "http" or "www" anywhere counts; the
        // "https" check is already covered by "http".
        if (str.contains("http")|| str.contains("www")||  str.contains("https")) {
            return true;
        }
        return false;
    }

    /**
     * Reads the string from a context built on a copy of the current configuration, set to the
     * given locale. If it is not found there, the default app context is tried, and that call
     * throws NotFoundException again if the id is missing.
     */
    public static String getStrByLocale(int resId, Locale locale) {
        Context mContext = BaseApplication.getContext();
        Configuration conf = new Configuration(mContext.getResources().getConfiguration());
        conf.setLocale(locale);
        try {
            return  mContext.createConfigurationContext(conf).getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            return  mContext.getString(resId);
        }
    }
}
