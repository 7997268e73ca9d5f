// Stand-in for com.tencent.tauth.IUiListener (Tencent's QQ open SDK, not served by Maven Central): told how
// a QQ share or sign-in ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** Older SDK versions have no warnings: listeners written for them need not take one. */
    default void onWarning(int code) {
    }
}
