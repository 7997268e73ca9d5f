package com.dravavio.comm.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One Gson for the voice SDK: objects to JSON text and back, by class or by a TypeToken's type.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }
}
