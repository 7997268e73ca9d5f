/*
 * Adapts an IMultiAdObject from the ad SDK into the mediation framework's CustomNativeAd. The
 * constructor copies the title, description, price, images and logo view into the base class. When
 * the interaction type is 2 it attaches app details and a different call-to-action, and for
 * material types 4 and 9 it installs a media listener. It then reports itself through
 * LoadCallbackListener.onSuccess. Later, prepare binds exposure and click events to the rendered
 * view, getAdMediaView supplies the video view, and destroy releases both this wrapper and the SDK
 * object.
 */
package com.telrono.overseas.advlib.topon.natives;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.telrono.overseas.advlib.core.AppInformation;
import com.telrono.overseas.advlib.core.IMultiAdObject;

import java.util.List;
import java.util.Objects;

public class AdxNativeWrapper extends CustomNativeAd {
    private static final String TAG = "AdxNativeWrapper";

    /**
     * Underlying SDK ad; when it is null the constructor fills nothing and never calls back, and
     * prepare, getAdMediaView and destroy skip it.
     */
    private final IMultiAdObject mAdCupNative;
    /**
     * Shared by the constructor's success report and the bind-time failure in prepare, so both
     * outcomes reach the same listener.
     */
    final LoadCallbackListener mCustomNativeListener;

    /**
     * Kept from construction because getAdMediaView receives no context of its own.
     */
    private final Context mContext;

    /**
     * Fills the base-class fields synchronously and only then calls onSuccess, so the listener
     * receives a fully populated ad; a null adCupAdObject produces neither success nor failure.
     */
    AdxNativeWrapper(Context context, IMultiAdObject adCupAdObject, LoadCallbackListener loadCallbackListener) {
        this.mAdCupNative = adCupAdObject;
        mContext = context;
        mCustomNativeListener = loadCallbackListener;
        if (adCupAdObject != null) {
            setTitle(adCupAdObject.getTitle());
            setDescriptionText(adCupAdObject.getDesc());
            // The eCPM is passed through unscaled, unlike the reward adapter, which divides it by
            // 100.
            setAppPrice(adCupAdObject.getECPM());
            setImageUrlList(adCupAdObject.getImageUrls());
            setAdLogoView(adCupAdObject.getAdLogoView(context));

            //set cta
            String cta = "View Now";
            if (adCupAdObject.getInteractionType() == 2) {
                final AppInformation appInformation = adCupAdObject.getAppInformation();
                // Icon URL and app info are set only when app information exists; otherwise the ad
                // has neither.
                if (appInformation != null) {
                    setIconImageUrl(adCupAdObject.getAppLogoUrl());
                    // Each getter reads appInformation or adCupAdObject when it is called, so the
                    // values reflect those objects at query time rather than at construction.
                    setAdAppInfo(new ATAdAppInfo() {
                        public String getAppDownloadCount() {
                            return "";
                        }

                        @Override
                        public long getAppSize() {
                            // Size is always reported as -1, and the download count above as an
                            // empty string.
                            return -1L;
                        }

                        @Override
                        public String getPublisher() {
                            return appInformation.developers;
                        }

                        @Override
                        public String getAppPrivacyUrl() {
                            return appInformation.getPrivacyProtocolUrl();
                        }

                        @Override
                        public String getAppName() {
                            return adCupAdObject.getAppName();
                        }

                        @Override
                        public String getAppPermissonUrl() {
                            return appInformation.getPermissionProtocolUrl();
                        }

                        @Override
                        public String getAppPackageName() {
                            return adCupAdObject.getAppPackageName();
                        }

                        @Override
                        public String getAppVersion() {
                            return appInformation.getAppVersion();
                        }
                    });
                }
                cta = "Open Now";
            }
            // Material types 4 and 9 take the video path: the duration is copied and mAdSourceType
            // becomes "1", which is the only value that lets getAdMediaView return a view. Every
            // other type gets "2".
            if (adCupAdObject.getMaterialType() == 4 || adCupAdObject.getMaterialType() == 9) {
                setVideoDuration(adCupAdObject.getVideoDuration());
                mAdSourceType = "1";
                // Only start and completion reach the framework, through notifyAdVideoStart and
                // notifyAdVideoEnd; the other states are only logged, and errors are ignored.
                adCupAdObject.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
                    @Override
                    public void onVideoReady() {
                        Log.d(TAG, "onVideoReady: ");
                    }

                    @Override
                    public void onVideoStart() {
                        Log.d(TAG, "onVideoStart: ");
                        notifyAdVideoStart();
                    }

                    @Override
                    public void onVideoPause() {
                        Log.d(TAG, "onVideoPause: ");
                    }

                    @Override
                    public void onVideoResume() {
                        Log.d(TAG, "onVideoResume: ");
                    }

                    @Override
                    public void onVideoCompleted() {
                        Log.d(TAG, "onVideoCompleted: ");
                        notifyAdVideoEnd();
                    }

                    @Override
                    public void onVideoStop() {
                        Log.d(TAG, "onVideoStop: ");
                    }

                    @Override
                    public void onVideoError(Bundle bundle) {

                    }
                });
            } else {
                mAdSourceType = "2";
            }
            // Applied after both branches, so the final cta choice is set once.
            setCallToActionText(cta);
            if (loadCallbackListener != null) {
                loadCallbackListener.onSuccess(this);
            }
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK object is destroyed.
        super.destroy();
        if (mAdCupNative != null) {
            mAdCupNative.destroy();
        }
    }

    @Override
    public View getAdMediaView(Object... objects) {
        // Returns null for non-video ads or when there is no SDK object; otherwise it asks
        // getMediaiView for a view on every call, passing null as the second argument.
        if (mAdCupNative != null && Objects.equals(mAdSourceType, "1")) {
            return mAdCupNative.getMediaiView(mContext, null);
        }
        return null;
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        // Read before the guards, so nativePrepareInfo must be non-null even when binding is
        // skipped.
        List<View> clickViewList = nativePrepareInfo.getClickViewList();

        // Binding requires a ViewGroup root; any other view leaves the ad without exposure or
        // click reporting.
        if (mAdCupNative != null && view instanceof ViewGroup) {
            mAdCupNative.bindEvent((ViewGroup) view, clickViewList, new IMultiAdObject.ADEventListener() {
                @Override
                public void onADExposed() {
                    Log.d(TAG, "onADExposed: ");
                    notifyAdImpression();
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick: ");
                    notifyAdClicked();
                }

                @Override
                public void onAdFailed(String s) {
                    // A bind-time failure goes to the load listener's onFail with an empty code.
                    if (mCustomNativeListener != null) {
                        mCustomNativeListener.onFail("", s);
                    }
                }
            });
        }
    }

    protected interface LoadCallbackListener {
        void onSuccess(CustomNativeAd nativeAd);

        void onFail(String code, String msg);
    }
}
