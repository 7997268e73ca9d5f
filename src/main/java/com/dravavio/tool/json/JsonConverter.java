package com.dravavio.tool.json;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns objects into JSON text and back (Gson).
 */
public final class JsonConverter {

    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * A JSON array of items of one class; null for null or empty text.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, type));
        }
        return list;
    }
}
