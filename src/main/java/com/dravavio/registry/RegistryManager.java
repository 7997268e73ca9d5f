package com.dravavio.registry;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravavio.tool.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's settings under path keys ("/QiWu/Service/Host"). config() loads the defaults from the
 * JSON that ships with the app (nested objects become path segments); put() keeps a value across
 * runs and tells the listeners of its key.
 */
public class RegistryManager {

    private static final String PREFERENCES = "QiWuRegistry";
    private static final RegistryManager instance = new RegistryManager();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, Set<OnValueChangeListener>> listeners = new HashMap<>();
    private SharedPreferences preferences;

    public static RegistryManager getInstance() {
        return instance;
    }

    public void init() {
        preferences = Utils.getApp().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Adds the values of a JSON object as defaults; a value put() earlier still wins.
     */
    public void config(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            flatten("", new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void flatten(String prefix, JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String path = key.startsWith("/") ? prefix + key : prefix + "/" + key;
            Object value = object.opt(key);
            if (value instanceof JSONObject) {
                flatten(path, (JSONObject) value);
            } else if (value != null && value != JSONObject.NULL) {
                synchronized (defaults) {
                    defaults.put(path, String.valueOf(value));
                }
            }
        }
    }

    public String get(String key) {
        SharedPreferences sp = getPreferences();
        if (sp.contains(key)) {
            return sp.getString(key, null);
        }
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    /**
     * The value as a number, or defaultValue when it is unset or no number.
     */
    public int getInt(String key, int defaultValue) {
        String value = get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
        List<OnValueChangeListener> toCall;
        synchronized (listeners) {
            Set<OnValueChangeListener> set = listeners.get(key);
            toCall = set == null ? new ArrayList<OnValueChangeListener>() : new ArrayList<>(set);
        }
        for (OnValueChangeListener listener : toCall) {
            listener.onChange(key, value);
        }
    }

    public void registerOnValueChangeListener(String key, OnValueChangeListener listener) {
        synchronized (listeners) {
            Set<OnValueChangeListener> set = listeners.get(key);
            if (set == null) {
                set = new LinkedHashSet<>();
                listeners.put(key, set);
            }
            set.add(listener);
        }
    }

    public void unregisterOnValueChangeListener(String key, OnValueChangeListener listener) {
        synchronized (listeners) {
            Set<OnValueChangeListener> set = listeners.get(key);
            if (set != null) {
                set.remove(listener);
            }
        }
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            init();
        }
        return preferences;
    }
}
