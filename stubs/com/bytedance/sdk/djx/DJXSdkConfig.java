// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx, not served by any registry): the
// content service is not rebuilt, so the SDK never starts and its pages are empty; written from the
// app's calls.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private IDJXPrivacyController privacyController;
    private IDJXRouter router;

    public void setPrivacyController(IDJXPrivacyController controller) {
        privacyController = controller;
    }

    public void setRouter(IDJXRouter router) {
        this.router = router;
    }

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
