package app.permission;

import android.content.Context;

/**
 * Hands AdLoader.loadAd's result on to the caller's callback.
 */
final class AdResultListener implements ResultCallback<AdResult> {

    final Context context;
    final ResultCallback<AdResult> listener;

    AdResultListener(Context ctx, ResultCallback<AdResult> listener) {
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    public void onResult(AdResult result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
