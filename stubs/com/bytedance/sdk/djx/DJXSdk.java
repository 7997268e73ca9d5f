// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx, not served by any registry): the
// content service is not rebuilt, so the SDK never starts and its pages are empty; written from the
// app's calls.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DJXSdk {
    /** The code the start ends with here. */
    public static final int NOT_AVAILABLE = -1;
    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory();

    public interface StartListener {
        void onStartComplete(boolean success, int code, String msg);
    }

    public static void init(Context context, String settingsFile, DJXSdkConfig config) {
    }

    /** Starting fails: the content service is not there. */
    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onStartComplete(false, NOT_AVAILABLE, "content service not available"));
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }
}
