// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

/** A loaded native ad (none are handed out here). */
public abstract class NativeAd {
    public abstract ATAdInfo getAdInfo();

    public abstract ATNativeMaterial getAdMaterial();

    public abstract boolean isNativeExpress();

    public abstract void prepare(ATNativeAdView view, ATNativePrepareInfo info);

    public abstract void renderAdContainer(ATNativeAdView view, View container);

    public abstract void setNativeEventListener(ATNativeEventExListener listener);

    public abstract void destory();
}
