package com.tormeria.howear.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 截取最后一次出现分隔符之前的字符串（不含分隔符），找不到分隔符时原样返回
     */
    public static String substringBeforeLast(String str, String separator) {
        // Null or empty input is returned unchanged. For example, ("a.b.c", ".") gives "a.b".
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(separator)) {
            return str;
        }
        int lastIndex = str.lastIndexOf(separator);
        if (lastIndex != -1) {
            str = str.substring(0, lastIndex);
        }
        return str;
    }
}
