package com.jalvozo.magictool.okhttp.builder;

import com.jalvozo.magictool.okhttp.request.PostStringRequest;
import com.jalvozo.magictool.okhttp.request.RequestCall;

import okhttp3.MediaType;

/**
 * Builds a POST of one text body.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tag, params, headers, content, mediaType, id).build();
    }
}
