package com.tormeria.commonui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Whether an activity, or the activity behind a context, can still show UI. */
public class ActivityUtils {

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * False for a null context or one whose activity is finishing or destroyed; true for a live
     * activity and for contexts that belong to none (the application's).
     */
    public static boolean assertValidRequest(Context context) {
        if (context == null) {
            return false;
        }
        while (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null
                && ((ContextWrapper) context).getBaseContext() != context) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !isDestroy((Activity) context);
    }
}
