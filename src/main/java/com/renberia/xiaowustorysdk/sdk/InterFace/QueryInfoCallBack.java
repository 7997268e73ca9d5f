package com.renberia.xiaowustorysdk.sdk.InterFace;

import com.dravavio.qiwuentity.Error;

/**
 * The answer of an SDK query, as JSON text.
 */
public interface QueryInfoCallBack {
    void onSuccess(String json);

    void onError(Error error);
}
