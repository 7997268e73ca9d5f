// Stand-in for the Umeng crash SDK (com.umeng.umcrash, not served by any registry): sending crash
// reports to the vendor's service is not rebuilt; written from the app's calls.
package com.umeng.umcrash;

import android.os.Bundle;

public class UMCrash {
    private static IUMCrashCallbackWithType callback;

    public static void initConfig(Bundle config) {
    }

    public static void registerUMCrashCallback(IUMCrashCallbackWithType crashCallback) {
        callback = crashCallback;
    }
}
