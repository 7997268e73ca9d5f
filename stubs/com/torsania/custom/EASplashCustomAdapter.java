// Stand-in for the torsania ad mediation SDK's splash adapter base (the ad SDK is not in the tree and
// an ad network is not rebuilt).
package com.torsania.custom;

import android.app.Activity;

import com.torsania.core.splash.EASplashSetting;

import java.lang.ref.SoftReference;

public abstract class EASplashCustomAdapter extends EABaseCustomAdapter {
    protected EASplashSetting mSplashSetting;

    public EASplashCustomAdapter(SoftReference<Activity> reference, EASplashSetting setting) {
        super(reference, setting);
        this.mSplashSetting = setting;
    }
}
