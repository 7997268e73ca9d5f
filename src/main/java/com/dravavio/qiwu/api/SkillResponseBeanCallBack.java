package com.dravavio.qiwu.api;

import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.response.ResponseCallBack;

/**
 * A skill API answer whose errors go to the caller's APICallback as code and message; each call
 * parses its own result in onNext.
 */
public abstract class SkillResponseBeanCallBack extends ResponseCallBack {

    private final APICallback<?> mApiCallback;

    public SkillResponseBeanCallBack(APICallback<?> apiCallback) {
        mApiCallback = apiCallback;
    }

    @Override
    public void onError(ApiException apiException) {
        if (mApiCallback != null) {
            mApiCallback.onError(apiException.getCode(), apiException.getMsg());
        }
    }
}
