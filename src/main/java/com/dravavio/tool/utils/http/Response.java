package com.dravavio.tool.utils.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A successful answer: its headers and its body stream, which must be read inside onResponse.
 */
public class Response {
    private final Map<String, List<String>> headers;
    private final InputStream inputStream;
    private final int contentLength;

    public Response(Map<String, List<String>> headers, InputStream inputStream, int contentLength) {
        this.headers = headers;
        this.inputStream = inputStream;
        this.contentLength = contentLength;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public int getContentLength() {
        return contentLength;
    }

    /**
     * Reads the whole body as UTF-8 text.
     */
    public String getString() throws InterruptedException {
        return HttpUtils.is2String(inputStream, "utf-8");
    }
}
