/*
 * Keeps process-wide rotation state for ad configurations, keyed by an ad id. register stores the
 * AdDataInfo plus three Integer entries under suffixed keys (size, pass count, index) in one
 * shared map. getCurrentItem and getCurrentAd read the entry at the current index while quota
 * remains, advance moves the index and wraps into a new pass, and isExhausted reports the last
 * slot of the last pass. countLimit is one static shared by all keys, so each register call resets
 * it for every id.
 */
package app.permission;

import android.text.TextUtils;

import com.dxsdk.Ut;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRotationCache {

    /**
     * Mixes AdDataInfo values and Integer counters in one map; the suffixes keep them apart, and
     * the typed getters fall back to defaults on a missing or mismatched entry.
     */
    private static Map<String,Object> cacheMap = new HashMap<>() ;

    private static final int DEFAULT_INDEX = 0;
    private static int countLimit = 1;
    private static final String COUNT_SUFFIX = "_count";
    private static final String INDEX_SUFFIX = "_index";
    private static final String SIZE_SUFFIX = "_size";


    public static AdDataInfo getAdInfo(String key) {
        if(cacheMap == null ) return null ;
        Object obj = cacheMap.get(key) ;
        if(obj instanceof AdDataInfo) {
           return (AdDataInfo)obj ;
        }
        return null ;
    }



    public static void register(String key, AdDataInfo adInfo) {
        if(TextUtils.isEmpty(key) || adInfo == null) return;
        cacheMap.put(key, adInfo);
        cacheMap.put(key+SIZE_SUFFIX,adInfo.getSdkInfo().size()) ;
        cacheMap.put(key+COUNT_SUFFIX,DEFAULT_INDEX) ;
        cacheMap.put(key+INDEX_SUFFIX, DEFAULT_INDEX);
        Ut.logD("adDataInfo.getSdkInfo().size()  : "+adInfo.getSdkInfo().size());
        // 只有一个SDK时允许轮播两轮
        countLimit = adInfo.getSdkInfo().size()==1?2:1;
        Ut.logD("TOTAL : " + countLimit);
    }

    public static SdkInfo getCurrentItem(String adId) {
        if(!hasQuota(adId))return null;
        List<SdkInfo> list = getItems(adId);
        if(list==null || list.size()<=0)return null;
        return list.get(getIndex(adId));
    }

    public static AdEntry getCurrentAd(String adId) {
        if(!hasQuota(adId))return null;
        List<AdEntry> list = getAds(adId);
        if(list==null || list.size()<=0)return null;
        return list.get(getIndex(adId));
    }

    public static void advance(String key) {
        int size = getSize(key);
        int index = getIndex(key) + 1;
        // Example with size 2: index 1 becomes 2, which is at least 2, so the index resets to 0
        // and the count goes from 0 to 1; with countLimit 1, hasQuota then returns false.
        if (index >= size) {
            setIndex(key, DEFAULT_INDEX);
            setCount(key, getCount(key) + 1);
        } else {
            setIndex(key, index);
        }
    }

    public static boolean isExhausted(String key) {
        int size = getSize(key);
        int index = getIndex(key);
        int count = getCount(key);
        // True on the last slot of the last allowed pass; e.g. size 3 and countLimit 1 give true
        // at index 2, count 0.
        return index >= size - 1 && count >= countLimit - 1;
    }

    private static List<SdkInfo> getItems(String adId) {
        Object obj = cacheMap.get(adId) ;
        if(obj == null) {
            return null ;
        } else if(obj instanceof AdDataInfo) {
            return ((AdDataInfo)obj).getSdkInfo() ;
        }
        return null ;
    }

    private static List<AdEntry> getAds(String adId) {
        Object obj = cacheMap.get(adId) ;
        if(obj == null) {
            return null ;
        } else if(obj instanceof AdDataInfo) {
            return ((AdDataInfo)obj).getAdEntries() ;
        }
        return null ;
    }

    private static boolean hasQuota(String key) {
        if (cacheMap == null) return false;
        int count = getCount(key);
        int index = getIndex(key);
        int size = getSize(key);
        return count < countLimit && index < size;
    }

    private static int getIndex(String key) {
        // An unregistered key reads as index 100, count countLimit and size 0, so hasQuota returns
        // false for it.
        if(cacheMap == null ) return 100 ;
        Object obj = cacheMap.get(key+ INDEX_SUFFIX) ;
        if(obj instanceof Integer) {
            return (Integer)obj ;
        }
        return 100 ;
    }

    private static int getCount(String key) {
        if(cacheMap == null ) return countLimit ;
        Object obj = cacheMap.get(key + COUNT_SUFFIX) ;
        if(obj instanceof Integer) {
            return (Integer)obj ;
        }
        return countLimit ;
    }

    private static int getSize(String key) {
        if(cacheMap == null ) return 0 ;
        Object obj = cacheMap.get(key + SIZE_SUFFIX) ;
        if(obj instanceof Integer) {
            return (Integer)obj ;
        }
        return 0 ;
    }


    private static void setIndex(String key, int index) {
        if(cacheMap == null ) return;
        cacheMap.put(key + INDEX_SUFFIX, index) ;
    }

    private static void setCount(String key, int count) {
        if(cacheMap == null ) return;
        cacheMap.put(key + COUNT_SUFFIX, count) ;
    }

}
