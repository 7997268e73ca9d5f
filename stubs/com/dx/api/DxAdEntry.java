// Stand-in for the DX ad SDK's com.dx.api.DxAdEntry (the ad network is not rebuilt): the app's
// lifecycle hooks into the SDK, which have nothing to do here but hand the permission results to the
// SDK's permission request (app.permission.PermissionHelper).
package com.dx.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.permission.PermissionHelper;
import app.permission.PermissionListener;

public class DxAdEntry {
    private static PermissionHelper permissionHelper;

    /** Asks for the phone-state permission the SDK's requests carry; the listener hears the outcome. */
    public static void requestPermission(Activity activity, PermissionListener listener) {
        PermissionHelper helper = new PermissionHelper(activity, new String[]{Manifest.permission.READ_PHONE_STATE});
        helper.setListener(listener);
        permissionHelper = helper;
        helper.requestPermissions();
    }

    public static void attachBaseContext(Context context) {
    }

    public static void onApplicationCreate() {
    }

    public static void onActivityCreate(Activity activity) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onDestory(Activity activity) {
    }
}
