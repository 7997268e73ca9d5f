// Stand-in for the DX ad SDK's request manager (app.permission.AdRequestManager; the ad server is
// not in this build and an ad network is not rebuilt): every request is answered on the main thread
// with nothing (null).
package app.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestAd(Context ctx, AdAssets adAssets, ResultCallback<AdResult> callback) {
        answer(callback);
    }

    public void requestByParams(Context ctx, SdkAdParams params, ResultCallback<SdkAdResponse> callback) {
        answer(callback);
    }

    public void requestByExtras(Context ctx, SdkAdExtras extras, ResultCallback<SdkAdResponse> callback) {
        answer(callback);
    }

    public void requestCallback(Context ctx, ResultCallback<SdkCallbackResult> callback) {
        answer(callback);
    }

    private <T> void answer(ResultCallback<T> callback) {
        if (callback != null) {
            main.post(() -> callback.onResult(null));
        }
    }
}
