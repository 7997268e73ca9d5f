package com.dravavio.tool.utils.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request for HttpUtils: url, method, headers and a body (a String, or a Map of parameters,
 * which may hold Files).
 */
public class Request {
    String mUrl;
    String requestMethod = "GET";
    Map<String, String> mHeader = new LinkedHashMap<>();
    Object mBody;

    public static Request newInstance() {
        return new Request();
    }

    public Request setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public Request setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public Request addHeader(Map<String, String> headers) {
        if (headers != null) {
            mHeader.putAll(headers);
        }
        return this;
    }

    public Request setBody(Object body) {
        this.mBody = body;
        return this;
    }

    @Override
    public String toString() {
        return "Request{" +
                "url='" + mUrl + '\'' +
                ", method='" + requestMethod + '\'' +
                ", header=" + mHeader +
                ", body=" + mBody +
                '}';
    }
}
