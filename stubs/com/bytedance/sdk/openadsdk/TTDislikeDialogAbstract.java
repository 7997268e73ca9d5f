// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): an ad
// service is not rebuilt, so every load answers with no fill and nothing is shown; written from the
// app's calls.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/** Base of an app's own dislike dialog handed to an ad with setDislikeDialog. */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public TTDislikeDialogAbstract(Context context, int themeResId) {
        super(context, themeResId);
    }
}
