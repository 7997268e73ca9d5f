package com.dravavio.qiwu.api;

/**
 * The answer to one call of the skill API: the parsed result, or the error code and message.
 */
public interface APICallback<T> {

    void onSucceed(T result);

    void onError(int errorCode, String errorMsg);
}
