// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): an ad
// service is not rebuilt, so every load answers with no fill and nothing is shown; written from the
// app's calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** Never handed out: loads answer with no fill. */
public interface TTNativeExpressAd {
    View getExpressAdView();

    int getInteractionType();

    void render();

    void destroy();

    DislikeInfo getDislikeInfo();

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
