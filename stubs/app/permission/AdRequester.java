// Stand-in for the DX ad SDK's request to its ad server (app.permission.AdRequester; the ad server
// is not in this build and an ad network is not rebuilt): every ad request is answered on the main
// thread with no ad (a null response), and event reports are taken by no one (a null answer).
package app.permission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdRequester {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadAd(Activity activity, AdRequest request, ResultCallback callback) {
        answer(callback);
    }

    public static void sendEvent(Activity activity, AdEventReport report, ResultCallback callback) {
        answer(callback);
    }

    @SuppressWarnings("unchecked")
    private static void answer(ResultCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(null));
        }
    }
}
