// Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry): request builders over the
// real OkHttp client, answering on the main thread; written from the app's calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST with a text body (plain text unless mediaType says otherwise). */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content = "";
    private MediaType mediaType = MediaType.get("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).headers(headers())
                .post(RequestBody.create(content, mediaType)).build());
    }
}
