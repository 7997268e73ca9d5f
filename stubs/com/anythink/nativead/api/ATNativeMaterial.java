// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/** The content of a native ad. */
public abstract class ATNativeMaterial {
    public abstract String getAdChoiceIconUrl();

    public abstract String getAdFrom();

    public abstract String getAdType();

    public abstract String getCallToActionText();

    public abstract String getDescriptionText();

    public abstract String getDomain();

    public abstract String getIconImageUrl();

    public abstract String getMainImageUrl();

    public abstract String getTitle();

    public abstract String getWarning();

    public abstract int getMainImageHeight();

    public abstract int getMainImageWidth();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract List<String> getImageUrlList();

    public abstract Bitmap getAdLogo();

    public abstract View getAdLogoView();

    public abstract View getAdIconView();

    /** The view that plays the ad's video or shows its image. */
    public abstract View getAdMediaView(Object... args);
}
