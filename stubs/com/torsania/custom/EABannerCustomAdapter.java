// Stand-in for the torsania ad mediation SDK's banner adapter base (the ad SDK is not in the tree
// and an ad network is not rebuilt).
package com.torsania.custom;

import android.app.Activity;

import com.torsania.core.banner.EABannerSetting;

import java.lang.ref.SoftReference;

public abstract class EABannerCustomAdapter extends EABaseCustomAdapter {
    public EABannerCustomAdapter(SoftReference<Activity> reference, EABannerSetting setting) {
        super(reference, setting);
    }
}
