// Stand-in for React Native's com.facebook.react.bridge.Arguments (React Native is not served):
// makes the maps and arrays that native code hands to JavaScript. With no JavaScript engine they
// are plain Java containers: each keeps its values (numbers as doubles, as JavaScript has them)
// and answers the typed getters.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new ValueMap();
    }

    public static WritableArray createArray() {
        return new ValueArray();
    }

    private static Object number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : value;
    }

    private static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        if (value instanceof ReadableArray) return ReadableType.Array;
        throw new IllegalArgumentException("Unsupported value " + value.getClass().getName());
    }

    private static <T> T as(Object value, Class<T> type, String where) {
        if (!type.isInstance(value)) {
            throw new ClassCastException(where + " holds " + typeOf(value) + ", not " + type.getSimpleName());
        }
        return type.cast(value);
    }

    /** The map Arguments.createMap() gives: keys in the order they were put. */
    private static final class ValueMap implements WritableMap {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Object value(String name) {
            if (!values.containsKey(name)) throw new IllegalArgumentException("No key: " + name);
            return values.get(name);
        }

        @Override public boolean hasKey(String name) { return values.containsKey(name); }
        @Override public ReadableType getType(String name) { return typeOf(value(name)); }
        @Override public String getString(String name) {
            Object v = value(name);
            return v == null ? null : as(v, String.class, name);
        }
        @Override public boolean getBoolean(String name) { return as(value(name), Boolean.class, name); }
        @Override public double getDouble(String name) { return as(value(name), Double.class, name); }
        @Override public int getInt(String name) { return (int) getDouble(name); }
        @Override public ReadableMap getMap(String name) {
            Object v = value(name);
            return v == null ? null : as(v, ReadableMap.class, name);
        }
        @Override public ReadableArray getArray(String name) {
            Object v = value(name);
            return v == null ? null : as(v, ReadableArray.class, name);
        }
        @Override public ReadableMapKeySetIterator keySetIterator() {
            final Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
            return new ReadableMapKeySetIterator() {
                @Override public boolean hasNextKey() { return keys.hasNext(); }
                @Override public String nextKey() { return keys.next(); }
            };
        }

        @Override public void putNull(String key) { values.put(key, null); }
        @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
        @Override public void putDouble(String key, double value) { values.put(key, value); }
        @Override public void putInt(String key, int value) { values.put(key, number(value)); }
        @Override public void putString(String key, String value) { values.put(key, value); }
        @Override public void putArray(String key, ReadableArray value) { values.put(key, value); }
        @Override public void putMap(String key, ReadableMap value) { values.put(key, value); }

        @Override public boolean equals(Object o) { return o instanceof ValueMap && values.equals(((ValueMap) o).values); }
        @Override public int hashCode() { return values.hashCode(); }
        @Override public String toString() { return values.toString(); }
    }

    /** The array Arguments.createArray() gives. */
    private static final class ValueArray implements WritableArray {
        private final List<Object> values = new ArrayList<>();

        private Object value(int index) { return values.get(index); }

        @Override public int size() { return values.size(); }
        @Override public ReadableType getType(int index) { return typeOf(value(index)); }
        @Override public String getString(int index) {
            Object v = value(index);
            return v == null ? null : as(v, String.class, "[" + index + "]");
        }
        @Override public boolean getBoolean(int index) { return as(value(index), Boolean.class, "[" + index + "]"); }
        @Override public double getDouble(int index) { return as(value(index), Double.class, "[" + index + "]"); }
        @Override public int getInt(int index) { return (int) getDouble(index); }
        @Override public ReadableMap getMap(int index) {
            Object v = value(index);
            return v == null ? null : as(v, ReadableMap.class, "[" + index + "]");
        }
        @Override public ReadableArray getArray(int index) {
            Object v = value(index);
            return v == null ? null : as(v, ReadableArray.class, "[" + index + "]");
        }

        @Override public void pushNull() { values.add(null); }
        @Override public void pushBoolean(boolean value) { values.add(value); }
        @Override public void pushDouble(double value) { values.add(value); }
        @Override public void pushInt(int value) { values.add(number(value)); }
        @Override public void pushString(String value) { values.add(value); }
        @Override public void pushArray(ReadableArray value) { values.add(value); }
        @Override public void pushMap(ReadableMap value) { values.add(value); }

        @Override public boolean equals(Object o) { return o instanceof ValueArray && values.equals(((ValueArray) o).values); }
        @Override public int hashCode() { return values.hashCode(); }
        @Override public String toString() { return values.toString(); }
    }
}
