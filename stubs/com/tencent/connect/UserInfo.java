// Stand-in for Tencent's QQ open SDK (com.tencent.connect, not served by any registry): QQ sign-in is a
// sign-in service that is not rebuilt, so asking for the QQ user's profile ends in onError.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    /** The code for a QQ service that cannot be reached. */
    public static final int ERROR_UNAVAILABLE = -6;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null)));
    }
}
