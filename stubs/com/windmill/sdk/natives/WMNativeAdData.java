// Stand-in for the Sigmob/WindMill ad SDK (com.windmill, not served by any registry): ad services are not
// rebuilt, so no native ad data is ever handed to the app; these are the types it renders. Written from
// the app's calls.
package com.windmill.sdk.natives;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** One native ad's content and the binding of its views. */
public abstract class WMNativeAdData {
    public abstract String getTitle();

    public abstract String getCTAText();

    public abstract Bitmap getAdLogo();

    public abstract int getAdPatternType();

    public abstract List<WMImage> getImageList();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView);

    public abstract void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes);

    public abstract void bindMediaView(Context context, ViewGroup mediaLayout);
}
