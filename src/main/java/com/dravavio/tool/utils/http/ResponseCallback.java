package com.dravavio.tool.utils.http;

public interface ResponseCallback {
    void onResponse(Response response) throws Exception;

    void onFailed(Exception e, int code);

    void onCancel();
}
