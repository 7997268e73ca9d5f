// Stand-in for com.tencent.tauth.DefaultUiListener (Tencent's QQ open SDK, not served by Maven Central): an
// IUiListener that ignores every outcome, for callers to override what they need.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
