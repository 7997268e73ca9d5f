/*
 * Static entry points for a host app: starting IronSource with the banner ad unit, switching on
 * CLog debug output, and building a VideoFragment from either a URL string or a resource id.
 */
package com.video.sdk;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ironsource.mediationsdk.IronSource;
import com.video.sdk.data.utils.CLog;
import com.video.sdk.fragment.VideoFragment;

public class VideoSDK {
    private static final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";

    public static void init(Activity activity) {
        IronSource.init(activity, APP_KEY, IronSource.AD_UNIT.BANNER);
    }

    public static void openDebug() {
        CLog.openDebug();
    }

    public static Fragment getFragment(String url) {
        return new VideoFragment(url);
    }

    public static Fragment getFragment(int resId) {
        return new VideoFragment(resId);
    }
}
