package app.permission;

import android.content.Context;

/**
 * Hands the answer to AdLoader.loadAdCallback on to the caller's callback.
 */
final class SdkCallbackListener implements ResultCallback<SdkCallbackResult> {

    final Context context;
    final ResultCallback<SdkCallbackResult> listener;

    SdkCallbackListener(Context ctx, ResultCallback<SdkCallbackResult> listener) {
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    public void onResult(SdkCallbackResult result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
