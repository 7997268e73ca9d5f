/*
 * Maps a system language tag to one of the short language keys the app uses, with "en" as the
 * fallback. Matching is a lowercase substring test in a fixed order, and the first test that
 * succeeds decides the result.
 */
package com.tormeria.howear.util;

import leo.work.support.support.common.LogUtil;

public class LocaleUtil {

    public static String decode(String language) {
        LogUtil.e("dev0624", "language = " + language);//en-US
        String key = "en";
        language = language.toLowerCase();
        // Because these are substring tests, order matters: any tag containing "cn" maps to "zh",
        // and "zh-tw" is tested only after that. For example, "en-US" becomes "en-us", fails every
        // earlier test and matches "en". A tag like "zh-hk" matches nothing and stays "en". A null
        // argument throws at toLowerCase.
        if (language.equals("zh") || language.contains("cn") || language.contains("zh-cn") || language.contains("zh_cn") || language.contains("zh-hans")) {
            key = "zh";
        } else if (language.contains( "zh-tw"  )) {
            key = "zh-tw";
        } else if (language.contains("tr")) {
            key = "tr";
        } else if (language.contains("th")) {
            key = "th";
        } else if (language.contains("ru")) {
            key = "ru";
        } else if (language.contains("pt" )) {
            key = "pt";
        } else if (language.contains("pl")) {
            key = "pl";
        } else if (language.contains("ms")) {
            key = "ms";
        } else if (language.contains("ko")) {
            key = "ko";
        } else if (language.contains("ja")) {
            key = "ja";
        } else if (language.contains("it")) {
            key = "it";
        } else if (language.contains("id")) {
            key = "id";
        } else if (language.contains("fr")) {
            key = "fr";
        } else if (language.contains("es")) {
            key = "es";
        } else if (language.contains("en")) {
            key = "en";
        } else if (language.contains("el")) {
            key = "el";
        } else if (language.contains("de")) {
            key = "de";
        } else if (language.contains("ar")) {
            key = "ar";
        } else if (language.contains("vi")) {
            key = "vi";
        } else if (language.contains("iw")) {
            key = "iw";
        }
        return key;
    }

}
