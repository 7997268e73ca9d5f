/*
 * Initializes the ad SDK once per process for the mediation layer. initSDK answers at once when
 * already initialized; otherwise it stores the application context and runs initAdxSDK on the
 * mediation thread pool. initAdxSDK rechecks the flag under the instance lock, builds a default
 * config from the context and starts the SDK manager, then marks success. Adapters reach it
 * through getInstance and also use it for the network name and SDK version.
 */
package com.telrono.overseas.advlib.topon;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.telrono.overseas.advlib.api.AiClkAdManager;
import com.telrono.overseas.advlib.core.QMConfig;

import java.util.Map;

/**
 * 初始化SDK 管理类
 */

public class AdxInitManager extends ATInitMediation {

    private static final String TAG = "AdxInitManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdxInitManager sInstance;
    Context applicationContext;

    private AdxInitManager() {
    }

    private boolean mIsInit = false;

    public static AdxInitManager getInstance() {
        if (sInstance == null) {
            synchronized (AdxInitManager.class) {
                if (sInstance == null) {
                    sInstance = new AdxInitManager();
                }
            }
        }
        return sInstance;
    }

    private void initAdxSDK(final MediationInitCallback initListener, Map<String, Object> serviceExtras, Context applicationContext) {
        try {
            synchronized (this) {
                if (mIsInit) {
                    if (initListener != null) {
                        initListener.onSuccess();
                    }
                    return;
                }

                try {
                    Log.d(TAG, "initialize: ");
                    QMConfig qmConfig = new QMConfig.Builder().build(applicationContext);
                    AiClkAdManager.getInstance().init(qmConfig);
                } catch (Exception e) {
                    initListener.onFail("Failed to initialize AdCup SDK: " + e.getMessage());
                    return;
                }
                // Set only after init returned without throwing, so a failed attempt leaves later
                // calls free to try again.
                mIsInit = true;
            }
            // Success is reported outside the lock, so a slow callback does not block concurrent
            // initialization attempts.
            if (initListener != null) {
                initListener.onSuccess();
            }
        } catch (Throwable e) {
            mIsInit = false;
            if (initListener != null) {
                initListener.onFail(e.getMessage());
            }
        }
    }

    @Override
    public String getNetworkName() {
        return "AdsEye";
    }

    @Override
    public String getNetworkVersion() {
        return AiClkAdManager.getSdkVersion();
    }

    @Override
    public void initSDK(final Context context, final Map<String, Object> serviceExtras, final MediationInitCallback initListener) {
        // Unlocked fast path; a call racing the first init still reaches initAdxSDK, which
        // rechecks the flag under the lock.
        if (mIsInit) {
            if (initListener != null) {
                initListener.onSuccess();
            }
            return;
        }
        applicationContext = context.getApplicationContext();
        runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                initAdxSDK(initListener, serviceExtras, applicationContext);
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isChecked, boolean isFromEU) {
        return false;
    }
}
