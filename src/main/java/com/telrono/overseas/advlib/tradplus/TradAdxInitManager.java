/*
 * Initializes the AiClkAdManager SDK for the mediation layer through a lazily created singleton.
 * initSDK reports success at once when the SDK is already initialized; otherwise it stores the
 * application context and runs initAdxSDK. initAdxSDK rechecks the flag under the instance lock
 * before calling init with a default QMConfig built from that context, so a failed attempt is
 * retried on the next call and a successful one is never repeated.
 */
package com.telrono.overseas.advlib.tradplus;

import android.content.Context;
import android.util.Log;

import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.QMConfig;
import com.tradplus.ads.base.adapter.TPInitMediation;

import java.util.Map;

public class TradAdxInitManager extends TPInitMediation {

    private static final String TAG = TradAdxInitManager.class.getSimpleName();

    /**
     * Becomes true only after init returns without an exception; initSDK reads it without the
     * lock, and initAdxSDK checks it again under the lock.
     */
    private boolean mIsInit = false;
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TradAdxInitManager sInstance;
    Context applicationContext;

    private TradAdxInitManager() {

    }

    public static TradAdxInitManager getInstance() {
        if (sInstance == null) {
            synchronized (TradAdxInitManager.class) {
                if (sInstance == null) {
                    sInstance = new TradAdxInitManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra, InitCallback initCallback) {
        if (mIsInit) {
            if(initCallback != null) {
                initCallback.onSuccess();
            }
        } else {
            applicationContext = context.getApplicationContext();
            initAdxSDK(initCallback,applicationContext);
        }
    }

    private void initAdxSDK(final InitCallback initCallback, Context context) {
        try {
            // Second check under the lock: a thread that waited here while another finished init
            // finds mIsInit true and only reports success.
            synchronized (TradAdxInitManager.this) {
                if (mIsInit) {
                    if (initCallback != null) {
                        initCallback.onSuccess();
                    }
                    return;
                } else {
                    try {
                        Log.d(TAG, "initialize: ");
                        AiClkAdManager.getInstance().init(new QMConfig.Builder().build(context));
                    } catch (Exception e) {
                        // An init exception ends this attempt with a failure and leaves mIsInit
                        // false, so a later call tries again.
                        initCallback.onFailed("", "Failed to initialize AdCup SDK: " + e.getMessage());
                        return;
                    }
                    mIsInit = true;
                }
            }
            // Success is reported outside the lock, after the flag has been set.
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        } catch (Throwable e) {
            // Any other throwable resets the flag, so the next initSDK call runs init again.
            mIsInit = false;
            if (initCallback != null) {
                initCallback.onFailed("", e.getMessage());
            }
        }
    }

    @Override
    public String getNetworkVersionCode() {
        return AiClkAdManager.getSdkVersion();
    }

    @Override
    public String getNetworkVersionName() {
        // Fixed name that the interstitial adapter also returns as its network name.
        return "AdsEye";
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> serverExtra) {
    }

}
