// Stand-in for the overseas ad library's com.telrono.overseas.advlib.core.AdRequestParam (the ad
// network is not rebuilt): what an ad request asks for and whom it tells.
package com.telrono.overseas.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String msg);
    }

    public interface ADRewardVideoListener {
        void onReward(Bundle bundle);

        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onVideoStart(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);

        void onSkippedVideo(Bundle bundle);
    }

    public interface ADBannerListener {
        void onAdRefresh(Bundle bundle);

        void onAdRefreshFailed(String msg);

        void onAdFailed(String msg);

        void onADExposed();

        void onAdClick();

        void onAdClose();
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose(Bundle bundle);

        void onAdFailed(String msg);
    }

    private final String adslotID;
    private final int adType;
    private final ADLoadListener adLoadListener;
    private final Bundle extraBundle;
    private final int bannerWidth;
    private final int bannerHeight;

    private AdRequestParam(Builder builder) {
        bannerWidth = builder.bannerWidth;
        bannerHeight = builder.bannerHeight;
        adslotID = builder.adslotID;
        adType = builder.adType;
        adLoadListener = builder.adLoadListener;
        extraBundle = builder.extraBundle;
    }

    public String getAdslotID() {
        return adslotID;
    }

    public int getAdType() {
        return adType;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public static class Builder {
        private String adslotID;
        private int adType;
        private ADLoadListener adLoadListener;
        private Bundle extraBundle;
        private int bannerWidth;
        private int bannerHeight;

        public Builder bannerSize(int width, int height) {
            this.bannerWidth = width;
            this.bannerHeight = height;
            return this;
        }

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            this.adLoadListener = listener;
            return this;
        }

        public Builder extraBundle(Bundle bundle) {
            this.extraBundle = bundle;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
