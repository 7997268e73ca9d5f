// Stand-in for the Honor push SDK (com.hihonor.push, not served by any registry): push services are
// not rebuilt, so push is unsupported and no token arrives; written from the app's calls.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
