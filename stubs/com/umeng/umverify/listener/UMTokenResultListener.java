// Stand-in for the Umeng one-click phone sign-in SDK (com.umeng.umverify, not served by any registry):
// sign-in services are not rebuilt, so the sign-in page is never offered; the configuration is kept.
// Written from the app's calls.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
