package com.jalvozo.magictool.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of one text body (JSON unless another media type is given).
 */
public class PostStringRequest extends OkHttpRequest {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private final String content;
    private final MediaType mediaType;

    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                             String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content == null ? "" : content;
        this.mediaType = mediaType == null ? MEDIA_TYPE_JSON : mediaType;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(content, mediaType);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
