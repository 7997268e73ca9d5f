package com.dravavio.tool.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and asks for runtime permissions, named by Android permission or by group
 * ("MICROPHONE").
 */
public final class PermissionUtils {

    private static final int REQUEST_CODE = 0x5051;

    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = expand(permissions);
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : expand(permissions)) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String[] expand(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            if ("MICROPHONE".equals(name)) {
                list.add(Manifest.permission.RECORD_AUDIO);
            } else {
                list.add(name);
            }
        }
        return list.toArray(new String[0]);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Answers at once when all are granted; otherwise asks through a blank activity.
     */
    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) {
                callback.onGranted(Arrays.asList(permissions));
            }
            return;
        }
        final FullCallback cb = callback;
        final String[] asked = permissions;
        UtilsTransActivity.start(new UtilsTransActivity.TransActivityDelegate() {
            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
            }

            @Override
            public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
                List<String> granted = new ArrayList<>();
                List<String> denied = new ArrayList<>();
                List<String> deniedForever = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permissions[i]);
                    } else {
                        denied.add(permissions[i]);
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            deniedForever.add(permissions[i]);
                        }
                    }
                }
                if (grantResults.length == 0) {
                    denied.addAll(Arrays.asList(asked));
                }
                activity.finish();
                if (cb != null) {
                    if (denied.isEmpty()) {
                        cb.onGranted(granted);
                    } else {
                        cb.onDenied(deniedForever, denied);
                    }
                }
            }
        });
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
