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

    void destroy();
}
