// Stand-in for the overseas ad library's com.telrono.overseas.advlib.core.QMNativeAdViewBinder (the
// ad network is not rebuilt): which views of a native ad layout show which part of the ad.
package com.telrono.overseas.advlib.core;

import android.view.View;

public class QMNativeAdViewBinder {
    public final View contentView;
    public final int titleTextViewId;
    public final int mediaContentFrameLayoutId;
    public final int callToActionButtonId;
    public final int iconContentViewId;
    public final int bodyTextViewId;
    public final int advertiserTextViewId;

    private QMNativeAdViewBinder(Builder b) {
        contentView = b.contentView;
        titleTextViewId = b.titleTextViewId;
        mediaContentFrameLayoutId = b.mediaContentFrameLayoutId;
        callToActionButtonId = b.callToActionButtonId;
        iconContentViewId = b.iconContentViewId;
        bodyTextViewId = b.bodyTextViewId;
        advertiserTextViewId = b.advertiserTextViewId;
    }

    public static class Builder {
        private final View contentView;
        private int titleTextViewId;
        private int mediaContentFrameLayoutId;
        private int callToActionButtonId;
        private int iconContentViewId;
        private int bodyTextViewId;
        private int advertiserTextViewId;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setTitleTextViewId(int id) {
            titleTextViewId = id;
            return this;
        }

        public Builder setMediaContentFrameLayoutId(int id) {
            mediaContentFrameLayoutId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            callToActionButtonId = id;
            return this;
        }

        public Builder setIconContentViewId(int id) {
            iconContentViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            bodyTextViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            advertiserTextViewId = id;
            return this;
        }

        public QMNativeAdViewBinder build() {
            return new QMNativeAdViewBinder(this);
        }
    }
}
