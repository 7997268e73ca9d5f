package com.renberia.xiaowustorysdk.sdk.InterFace;

import com.dravavio.qiwuentity.Error;

import org.json.JSONException;

/**
 * The outcome of a session step the SDK runs for a caller: a status code with its data, or an
 * error.
 */
public interface SDKSessionGlobalCallBack<T> {
    void onSuccess(String status, T data) throws JSONException;

    void onError(Error error);
}
