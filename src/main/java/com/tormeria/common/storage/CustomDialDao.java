package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.model.CustomDialModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The background pictures of each watch's customised dial, kept in the local cache one list a mac
 * and found again by mac and path.
 */
public class CustomDialDao {

    private final static String CACHE_KEY = "CUSTOM_DIAL_BG_";

    private static final Gson GSON = new Gson();

    public static List<CustomDialModel> getDialBgList(String mac) {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY + mac);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<CustomDialModel> list = GSON.fromJson(json, new TypeToken<List<CustomDialModel>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void save(CustomDialModel model) {
        List<CustomDialModel> list = getDialBgList(model.getMac());
        list.add(model);
        saveList(model.getMac(), list);
    }

    public static void remove(String mac, String path) {
        List<CustomDialModel> list = getDialBgList(mac);
        Iterator<CustomDialModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getPath(), path)) {
                iterator.remove();
            }
        }
        saveList(mac, list);
    }

    /** Marks the picture at path chosen or not, leaving the others as they are. */
    public static void isSelect(String mac, String path, boolean select) {
        List<CustomDialModel> list = getDialBgList(mac);
        for (CustomDialModel model : list) {
            if (TextUtils.equals(model.getPath(), path)) {
                model.setSelect(select);
            }
        }
        saveList(mac, list);
    }

    /** Makes the picture at path the only one chosen. */
    public static void select(String mac, String path) {
        List<CustomDialModel> list = getDialBgList(mac);
        for (CustomDialModel model : list) {
            model.setSelect(TextUtils.equals(model.getPath(), path));
        }
        saveList(mac, list);
    }

    private static void saveList(String mac, List<CustomDialModel> list) {
        CacheManager.INSTANCE.saveString(CACHE_KEY + mac, GSON.toJson(list));
    }
}
