/*
 * Caches news data as JSON strings in CacheManager, each stamped with its save time in
 * milliseconds. Readers return the cached titles, or the news list for one title, only while the
 * entry is under two minutes old; a missing, empty or older entry yields a new empty list. Titles
 * live under one fixed key, and each title's list lives under a key built from that title. The
 * preference toggle and the preference string pass straight through to CacheManager with no
 * timestamp or expiry.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.health.NewsListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻数据的缓存
 */
public class NewsCacheMgr {
    private final static String TAG = "NewsCacheMgr";

    /**
     * Key for the title list, and also the prefix for each per-title list key, so both kinds of
     * entry share one naming scheme.
     */
    private final static String NEWS_TITLE_CACHE = "NEWS_TITLE_CACHE";

    private final static String NEWS_PREFERENCE_TOGGLE = "NEWS_PREFERENCE_TOGGLE";

    private final static String NEWS_PREFERENCE_LIST = "NEWS_PREFERENCE_List";

    /**
     * JSON shape stored under NEWS_TITLE_CACHE; cacheTime is the save time in milliseconds and
     * drives expiry.
     */
    private static class CacheNewTitle {
        List<String> list;
        long cacheTime;
    }

    /**
     * JSON shape stored per title.
     */
    private static class CacheNewList {
        List<NewsListData> list;
        long cacheTime;
        String title;
    }

    public static List<String> getNewsTitle() {
        List<String> list = new ArrayList<>();
        String json = CacheManager.INSTANCE.getString(NEWS_TITLE_CACHE);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            CacheNewTitle cacheNewTitle = new Gson().fromJson(json, CacheNewTitle.class);
            // The window is 1000 * 60 * 2 = 120000 ms, so an entry saved at time t is returned at
            // t + 119999 and is dropped at t + 120000.
            if (System.currentTimeMillis() - cacheNewTitle.cacheTime < 1000 * 60 * 2) {
                list = cacheNewTitle.list;
            }
        } catch (Error error) {
            LogUtils.e(TAG, "getCacheTitle error");
        }
        return list;
    }

    public static void saveNewsTile(List<String> list) {
        CacheNewTitle newTitle = new CacheNewTitle();
        // Restamping on each save restarts the two-minute window and replaces any earlier entry.
        newTitle.cacheTime = System.currentTimeMillis();
        newTitle.list = list;
        CacheManager.INSTANCE.saveString(NEWS_TITLE_CACHE, new Gson().toJson(newTitle));
    }

    public static void saveNewList(String title, List<NewsListData> list) {
        CacheNewList newList = new CacheNewList();
        newList.cacheTime = System.currentTimeMillis();
        newList.title = title;
        newList.list = list;
        // The title "Sleep", for example, is stored under "NEWS_TITLE_CACHE_Sleep", so different
        // titles never overwrite each other or the title list.
        CacheManager.INSTANCE.saveString(NEWS_TITLE_CACHE + "_" + title, new Gson().toJson(newList));
    }

    public static List<NewsListData> getNewsList(String title) {
        List<NewsListData> list = new ArrayList<>();
        // The title must match the string passed to saveNewList exactly, or the lookup finds
        // nothing and returns the empty list.
        String json = CacheManager.INSTANCE.getString(NEWS_TITLE_CACHE + "_" + title);
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            CacheNewList cacheNewTitle = new Gson().fromJson(json, CacheNewList.class);
            if (System.currentTimeMillis() - cacheNewTitle.cacheTime < 1000 * 60 * 2) {
                list = cacheNewTitle.list;
            }
        } catch (Error error) {
            LogUtils.e(TAG, "getCacheTitle error");
        }
        return list;
    }

    /**
     * 偏好设置开关
     */
    public static boolean getPreferenceToggle() {
        // This returns true until a value has been saved.
        return CacheManager.INSTANCE.getBoolean(NEWS_PREFERENCE_TOGGLE, true);
    }

    public static void savePreferenceToggle(boolean z) {
        CacheManager.INSTANCE.saveBoolean(NEWS_PREFERENCE_TOGGLE, z);
    }

    public static String getNewsPreferenceList() {
        // The raw string comes back unparsed; its format is whatever the caller passed to
        // savePreference.
        return CacheManager.INSTANCE.getString(NEWS_PREFERENCE_LIST);
    }

    public static void savePreference(String preferenceList) {
        CacheManager.INSTANCE.saveString(NEWS_PREFERENCE_LIST, preferenceList);
    }

}
