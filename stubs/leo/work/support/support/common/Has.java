// Stand-in for the leo.work.support library (not served by any registry): presence checks, written from their callers.
package leo.work.support.support.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import leo.work.support.base.application.BaseApplication;

public class Has {
    /** True when the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean hasNetwork() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasFile(String path) {
        return path != null && new File(path).isFile();
    }
}
