// Stand-in for GsonFactory (com.github.getActivity:GsonFactory, not served here): one shared Gson
// that reads numbers, booleans and strings leniently, so a value of the wrong JSON type becomes the
// field's default instead of failing the whole document, and tells the JsonCallback about it.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class GsonFactory {

    private static volatile Gson sGson;
    private static volatile JsonCallback sJsonCallback;

    private GsonFactory() {}

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().registerTypeAdapterFactory(new LenientFactory()).create();
                }
            }
        }
        return sGson;
    }

    public static void setJsonCallback(JsonCallback callback) {
        sJsonCallback = callback;
    }

    public static JsonCallback getJsonCallback() {
        return sJsonCallback;
    }

    private static final class LenientFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            boolean handled = raw == String.class || raw == Boolean.class || raw == boolean.class
                    || Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != char.class && raw != void.class);
            if (!handled) return null;
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
                        in.skipValue();
                        report(type, token);
                        return null;
                    }
                    if (raw == String.class && token != JsonToken.NULL) {
                        return (T) (token == JsonToken.BOOLEAN ? String.valueOf(in.nextBoolean()) : in.nextString());
                    }
                    if ((raw == Boolean.class || raw == boolean.class) && token != JsonToken.BOOLEAN && token != JsonToken.NULL) {
                        String s = in.nextString();
                        if ("1".equals(s) || "true".equalsIgnoreCase(s)) return (T) Boolean.TRUE;
                        if ("0".equals(s) || "false".equalsIgnoreCase(s)) return (T) Boolean.FALSE;
                        report(type, token);
                        return null;
                    }
                    if (token == JsonToken.STRING && raw != Boolean.class && raw != boolean.class) {
                        String s = in.nextString();
                        if (s == null || s.trim().isEmpty()) {
                            report(type, token);
                            return null;
                        }
                        try {
                            return delegate.fromJsonTree(new com.google.gson.JsonPrimitive(new java.math.BigDecimal(s.trim())));
                        } catch (NumberFormatException e) {
                            report(type, token);
                            return null;
                        }
                    }
                    return delegate.read(in);
                }
            };
        }

        private static void report(TypeToken<?> type, JsonToken token) {
            JsonCallback callback = sJsonCallback;
            if (callback != null) callback.onTypeException(type, null, token);
        }
    }
}
