// Stand-in for the torsania ad mediation SDK's native express adapter base (the ad SDK is not in the
// tree and an ad network is not rebuilt): it holds the ad view it shows and can take it away.
package com.torsania.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torsania.core.nati.EANativeExpressSetting;

import java.lang.ref.SoftReference;

public abstract class EANativeExpressCustomAdapter extends EABaseCustomAdapter {
    protected View adView;

    public EANativeExpressCustomAdapter(SoftReference<Activity> reference, EANativeExpressSetting setting) {
        super(reference, setting);
    }

    public void removeADView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
