/*
 * Maps integer keys 0 to 14 to display strings, some taken from Android string resources and some
 * looked up by name through StringDao. intEffect must run before getValue, because map stays null
 * until then.
 */
package com.tormeria.howear.newframe.module.main.utils;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalysisUtils {

    private static Map<Integer, String> map;

    /**
     * Each call builds a fresh HashMap and replaces the old one, so calling it again reloads every
     * string.
     */
    public static void intEffect() {
        map = new HashMap<>();
        map.put(0, StringUtils.getString(R.string.rb_0));
        map.put(1, StringUtils.getString(R.string.rb_1));
        map.put(2, StringUtils.getString(R.string.rb_2));
        map.put(3, StringUtils.getString(R.string.rb_3));
        map.put(4, StringUtils.getString(R.string.rb_4));
        map.put(5, StringUtils.getString(R.string.rb_5));
        map.put(6, StringUtils.getString(R.string.rb_6));
        map.put(7, StringDao.getString("rb_7"));
        map.put(8, StringDao.getString("rb_8"));
        map.put(9, StringDao.getString("rb_9"));
        map.put(10, StringDao.getString("rb_10"));
        map.put(11, StringUtils.getString(R.string.rb_11));
        map.put(12, StringDao.getString("rb_12"));
        map.put(13, StringUtils.getString(R.string.rb_13));
        map.put(14, StringDao.getString("rb_14"));
    }

    /**
     * Returns null for any key outside 0–14. Called before intEffect, it throws
     * NullPointerException.
     */
    public static String getValue(int key) {
        return map.get(key);
    }
}
