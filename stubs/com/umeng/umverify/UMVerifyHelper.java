// Stand-in for the Umeng one-click phone sign-in SDK (com.umeng.umverify, not served by any registry):
// sign-in services are not rebuilt, so the sign-in page is never offered; the configuration is kept.
// Written from the app's calls.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/** One-click sign-in: its page configuration and listeners (the page itself is never offered here). */
public class UMVerifyHelper {
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig uiConfig;
    private UMAuthRegisterXmlConfig xmlConfig;

    private UMVerifyHelper(UMTokenResultListener listener) {
        authListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    /**
     * Asks for the sign-in page and its token. The page is never offered here, so the token
     * listener hears at once that no token comes.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        if (authListener != null) {
            authListener.onTokenFailed("{\"code\":\"-1\",\"msg\":\"one-click sign-in is not offered\"}");
        }
    }

    /** Closes the sign-in page (none is shown here). */
    public void quitLoginPage() {
    }
}
