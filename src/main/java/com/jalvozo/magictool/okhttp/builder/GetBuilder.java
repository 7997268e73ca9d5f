/*
 * GET request builder: parameters gathered through params or addParams are encoded into the URL
 * query when build() runs, and the result goes to GetRequest together with tag, headers and id.
 */
package com.jalvozo.magictool.okhttp.builder;

import android.net.Uri;

import com.jalvozo.magictool.okhttp.request.GetRequest;
import com.jalvozo.magictool.okhttp.request.RequestCall;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName : GetBuilder
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    @Override
    public RequestCall build() {
        if (params != null) {
            // build() overwrites the url field with the expanded URL, so a second build() on the
            // same builder appends the same parameters again; call it once per builder.
            url = appendParams(url, params);
        }

        return new GetRequest(url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // A LinkedHashMap is created on first use so parameters keep their insertion order in the
        // query; params(...) replaces the whole map instead.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    public String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();

        Set<String> keys = params.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

}
