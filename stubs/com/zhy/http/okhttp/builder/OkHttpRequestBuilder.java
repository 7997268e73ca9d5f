// Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry): request builders over the
// real OkHttp client, answering on the main thread; written from the app's calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
        return (T) this;
    }

    protected Headers headers() {
        return Headers.of(headers);
    }

    public abstract RequestCall build();
}
