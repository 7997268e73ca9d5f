// Stand-in for the torsania ad mediation SDK's custom adapter base (the ad SDK is not in the tree and
// an ad network is not rebuilt): the SDK sets the supplier and drives load, show and destroy; the
// adapter reports clicks, exposure and failures to the slot's setting.
package com.torsania.custom;

import android.app.Activity;

import com.torsania.core.EABaseSetting;
import com.torsania.model.SdkSupplier;

import java.lang.ref.SoftReference;

public abstract class EABaseCustomAdapter {
    public String TAG = getClass().getSimpleName() + " ";
    public SdkSupplier sdkSupplier = new SdkSupplier();

    private final SoftReference<Activity> activityReference;
    private final EABaseSetting baseSetting;

    public EABaseCustomAdapter(SoftReference<Activity> reference, EABaseSetting setting) {
        this.activityReference = reference;
        this.baseSetting = setting;
    }

    protected abstract void doLoadAD();

    protected abstract void doShowAD();

    protected abstract void doDestroy();

    public void loadAD() {
        doLoadAD();
    }

    public void showAD() {
        doShowAD();
    }

    public void destroy() {
        doDestroy();
    }

    public Activity getActivity() {
        return activityReference == null ? null : activityReference.get();
    }

    public void handleClick() {
        if (baseSetting != null) baseSetting.adapterDidClicked(sdkSupplier);
    }

    public void handleExposure() {
        if (baseSetting != null) baseSetting.adapterDidExposure(sdkSupplier);
    }

    public void handleFailed(int code, String message) {
        if (baseSetting != null) baseSetting.adapterDidFailed(sdkSupplier, code, message);
    }
}
