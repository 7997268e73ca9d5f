// Stand-in for the overseas ad library's com.telrono.overseas.advlib.core.IMultiAdObject (the ad
// network is not rebuilt; the stand-in request never delivers one): a loaded ad as the app reads it.
package com.telrono.overseas.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface IMultiAdObject {
    interface ADEventListener {
        void onAdClick();

        void onADExposed();

        void onAdFailed(String msg);
    }

    interface SplashEventListener {
        void onAdShow();

        void onAdFailed(String msg);

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();
    }

    interface MediaStateListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoStop();

        void onVideoError(Bundle bundle);
    }

    interface RevenueListener {
        void onRevenue(Bundle bundle);
    }

    String getTitle();

    String getDesc();

    String getCallToAction();

    String getMainImageUrl();

    String getRequestId();

    String getAdm();

    double getECPM();

    Map<String, Object> getExtraInfo();

    boolean isReady();

    View getMediaiView(Context context, ViewGroup container);

    View getIconView(Context context);

    View getAdLogoView(Context context);

    void bindEvent(ViewGroup container, QMNativeAdViewBinder binder, List<View> clickViews,
                   List<View> creativeViews, ADEventListener listener);

    void showRewardVideo(Activity activity, AdRequestParam.ADRewardVideoListener listener);

    void setRevenueListener(RevenueListener listener);

    List<String> getImageUrls();

    /** 2 when the ad offers an app to download. */
    int getInteractionType();

    /** 4 and 9 are video ads. */
    int getMaterialType();

    int getVideoDuration();

    AppInformation getAppInformation();

    String getAppLogoUrl();

    String getAppName();

    String getAppPackageName();

    void setOnMediaStateListener(MediaStateListener listener);

    void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener);

    void onShowBanner(ViewGroup container, AdRequestParam.ADBannerListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    /** Tells the network its bid lost, at what price (cents) and to whom. */
    void lossNotice(int winPrice, String winner, String reason);

    /** Tells the network its bid won, at the second price (cents). */
    void winNotice(int secondPrice);

    void destroy();
}
