// Stand-in for the Sigmob/WindMill ad SDK (com.windmill, not served by any registry): ad services are not
// rebuilt, so no native ad data is ever handed to the app; these are the types it renders. Written from
// the app's calls.
package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;

/** How the app draws a native ad. */
public interface WMNativeAdRender<T> {
    View createView(Context context, int adType);

    void renderAdView(View view, T adData);
}
