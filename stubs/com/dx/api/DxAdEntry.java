// Stand-in for the DX ad SDK's com.dx.api.DxAdEntry (the ad network is not rebuilt): the app's
// lifecycle hooks into the SDK, which have nothing to do here.
package com.dx.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DxAdEntry {
    public static void attachBaseContext(Context context) {
    }

    public static void onApplicationCreate() {
    }

    public static void onActivityCreate(Activity activity) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onDestory(Activity activity) {
    }
}
