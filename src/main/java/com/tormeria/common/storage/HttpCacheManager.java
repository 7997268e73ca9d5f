/*
 * Caches HTTP response JSON in the shared cache under the request url, stamped with the day start
 * from DateUtil when saved, and records every url saved this way in a key list so removeAll can
 * delete them together. The dial and wallpaper readers rebuild the url from language, id and
 * bluetooth name and return data only when it is stamped with today's day start; the QR code
 * reader ignores the stamp.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.QrCodeModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.network.entity.menubg.MenuWallpaperEntity;
import com.tormeria.common.storage.model.HttpCacheModel;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * http 请求缓存管理器
 */
public class HttpCacheManager {
    /************ 缓存 begin **************/
    private static final Gson GSON = new Gson();
    /**
     * Holds the JSON list of urls written through save, each once; removeAll deletes the entries
     * it names.
     */
    private static final String CACHE_KEY = "HTTP_CACHE_KEY_LIST";

    public static void removeAll() {
        List<String> keyList = getKeyList();
        for (String k : keyList) {
            CacheManager.INSTANCE.remove(k);
        }
    }

    /************ 缓存 over **************/


    /*********** 接口缓存begin*****************/

    public static final String MENU_WALLPAPER_CACHE_KEY="auth/infoGround/getMenuWallpaperShow/" ;

    /**
     * 保存缓存
     *
     * @param url     地址
     * @param jsonStr json
     */
    public static void saveHttpCache(String url, String jsonStr) {
        HttpCacheModel cacheModel = new HttpCacheModel();
        // 设置凌晨时间
        cacheModel.setTime(DateUtil.getDayStartTime());
        cacheModel.setUrl(url);
        cacheModel.setJsonStr(jsonStr);
        // Goes through save so the url is also added to the key list used by removeAll.
        HttpCacheManager.save(url, cacheModel);
    }


    public static QrCodeModel getQrCodeModel(){
        // Any cached copy is used whatever its day stamp; null is returned when nothing is cached
        // or parsing throws.
        HttpCacheModel httpCache = getCache("user/auth/qrcode");
        if(httpCache == null){
            return null;
        }
        QrCodeModel qrCodeModel = null;
        try {
            qrCodeModel = new Gson().fromJson(httpCache.getJsonStr(),QrCodeModel.class);
        }catch (Exception e){
            LogUtils.e("qr","get qr code model error");
        }
        return qrCodeModel;
    }

    public static List<DialModel> getDialShow(String code, String bluetoothName) {

        // The url is the cache key and must be built exactly as when the response was saved; a
        // different language, code or name misses.
        String url = "auth/infoGround/getdialshow/" + SystemUtils.getLanguage().getLanguage() + "/" + code + "/" + bluetoothName;
        HttpCacheModel httpCacheModel = getCache(url);

        // 获取当天凌晨时间
        long dayStartTime = DateUtil.getDayStartTime();
        // A copy saved on an earlier day has a different day start and is ignored, so null is
        // returned; a parse error also yields null.
        if (httpCacheModel != null && httpCacheModel.getTime() == dayStartTime) {
            try {
                return new Gson().fromJson(httpCacheModel.getJsonStr(), new TypeToken<ArrayList<DialModel>>() {
                }.getType());
            } catch (Exception ignore) {
            }

        }

        return null;
    }
    public static List<MenuWallpaperEntity> getMenuWallpaperShow(int equipmentId,  String bluetoothName) {

        String url = "auth/infoGround/getMenuWallpaperShow/" + SystemUtils.getLanguage().getLanguage() + "/" + equipmentId + "/" + bluetoothName;
        HttpCacheModel httpCacheModel = getCache(url);

        // 获取当天凌晨时间
        long dayStartTime = DateUtil.getDayStartTime();
        // Same day check as getDialShow.
        if (httpCacheModel != null && httpCacheModel.getTime() == dayStartTime) {
            try {
                return new Gson().fromJson(httpCacheModel.getJsonStr(), new TypeToken<List<MenuWallpaperEntity>>() {
                }.getType());
            } catch (Exception ignore) {
            }

        }

        return null;
    }

    public static HttpCacheModel getCache(String url) {
        String json = CacheManager.INSTANCE.getString(url);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Unlike the readers above, a malformed entry here throws from Gson instead of returning
        // null.
        return GSON.fromJson(json, HttpCacheModel.class);
    }

    private static void save(String url, HttpCacheModel model) {
        CacheManager.INSTANCE.saveData(url, model);
        saveKey(url);
    }

    private static List<String> getKeyList() {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            return GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    private static void saveKey(String key) {
        List<String> list;
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            list = new ArrayList<>();
        } else {
            list = GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // Skips urls already recorded, so repeated saves of one url keep a single entry.
        if (!list.contains(key)) {
            list.add(key);
        }
        CacheManager.INSTANCE.saveString(CACHE_KEY, GSON.toJson(list));
    }

    /***************接口缓存 over*******************/
}
