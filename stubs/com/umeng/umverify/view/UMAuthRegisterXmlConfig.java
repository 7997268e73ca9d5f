// Stand-in for the Umeng one-click phone sign-in SDK (com.umeng.umverify, not served by any registry):
// sign-in services are not rebuilt, so the sign-in page is never offered; the configuration is kept.
// Written from the app's calls.
package com.umeng.umverify.view;

/** The app's own layout on the sign-in page and its delegate. */
public class UMAuthRegisterXmlConfig {
    final int layoutId;
    final UMAbstractPnsViewDelegate delegate;

    UMAuthRegisterXmlConfig(int layoutId, UMAbstractPnsViewDelegate delegate) {
        this.layoutId = layoutId;
        this.delegate = delegate;
    }

    public static class Builder {
        private int layoutId;
        private UMAbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig(layoutId, delegate);
        }
    }
}
