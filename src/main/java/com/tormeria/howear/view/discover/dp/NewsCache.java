/*
 * Keeps two in-memory maps of feed items, one for likes and one for favorites, shared through a
 * lazily created singleton. The DpUtils listeners write to these maps when a like or favorite is
 * toggled. getLikeNews and getFavorNews build new lists from the current map values. Nothing is
 * persisted, so the maps last only as long as the process.
 */
package com.tormeria.howear.view.discover.dp;

import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NewsCache {

    /**
     * volatile so the double-checked locking in getInstance sees a fully constructed instance.
     */
    private static volatile NewsCache sInstance;
    /**
     * 点赞功能
     */
    private Map<Long, IDPNativeData> mLikeCacheMap;
    /**
     * 收藏功能
     */
    private Map<Long, IDPNativeData> mFavorCacheMap;

    private NewsCache() {
        // The maps are ConcurrentHashMap, so callbacks and readers need no lock of their own.
        mLikeCacheMap = new ConcurrentHashMap<>();
        mFavorCacheMap = new ConcurrentHashMap<>();
    }

    public static NewsCache getInstance() {
        if (sInstance == null) {
            synchronized (NewsCache.class) {
                // This second null check, inside the lock, stops two threads that both saw null
                // from creating two instances.
                if (sInstance == null) {
                    sInstance = new NewsCache();
                }
            }
        }
        return sInstance;
    }

    public void saveLikeNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        // Keyed by getGroupId(), so saving an item whose id is already present replaces the
        // earlier item.
        mLikeCacheMap.put(data.getGroupId(), data);
    }

    public void removeLikeNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        mLikeCacheMap.remove(data.getGroupId());
    }

    public void saveFavorNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        mFavorCacheMap.put(data.getGroupId(), data);
    }

    public void removeFavorNews(IDPNativeData data) {
        if (data == null) {
            return;
        }
        mFavorCacheMap.remove(data.getGroupId());
    }

    public List<IDPNativeData> getLikeNews() {
        if (mLikeCacheMap.isEmpty()) {
            // Returns null, not an empty list, when nothing is liked, so callers must check for
            // null. The list order follows the map's iteration order, not the order in which items
            // were liked.
            return null;
        }
        List<IDPNativeData> likeList = new ArrayList<>();
        Collection<IDPNativeData> likeNews = mLikeCacheMap.values();
        for (IDPNativeData dpData : likeNews) {
            likeList.add(dpData);
        }
        return likeList;
    }

    public List<IDPNativeData> getFavorNews() {
        if (mFavorCacheMap.isEmpty()) {
            // Returns null when there are no favorites, the same as getLikeNews.
            return null;
        }
        List<IDPNativeData> favorList = new ArrayList<>();
        Collection<IDPNativeData> favorNews = mFavorCacheMap.values();
        for (IDPNativeData dpData : favorNews) {
            favorList.add(dpData);
        }
        return favorList;
    }
}
