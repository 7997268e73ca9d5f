// Stand-in for the ironSource mediation SDK (com.ironsource, not served by any registry): ad services
// are not rebuilt, so no ad is ever ready and loads fail with "no fill"; written from the app's calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/** Where a banner would show: an empty frame here. */
public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
