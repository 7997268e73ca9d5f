package com.dravavio.ad.bytedance;

import android.view.View;

/**
 * What TTAutoRenderAdHelper reports of a rendered Pangle express ad, and closeAD when the user
 * dislikes it.
 */
public interface ExpressAdInteractionListener {
    void onAdDismiss();

    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);

    void closeAD();
}
