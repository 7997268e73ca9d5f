/*
 * Runs a runtime-permission request for one Activity and reports the outcome through a
 * PermissionListener. requestPermissions asks only for permissions not yet granted, or reports
 * success at once when none are missing. The host Activity must forward onRequestPermissionsResult
 * and onActivityResult, and both recheck the full list through hasAllPermissions. Set the listener
 * before requesting, since every callback skips a null listener without notice.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * These codes tell this helper's results apart from others the host Activity receives, so the
     * host must pass requestCode through unchanged.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final int SETTINGS_REQUEST_CODE = 12345;

    private Activity activity;
    private String[] permissions;
    /**
     * 权限申请监听
     */
    private PermissionListener listener;

    public PermissionHelper(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * 跳转到系统设置页面
     * @return 是否成功打开页面
     */
    private boolean openSettingsForResult(int requestCode) {
        Intent intent = new Intent();
        boolean openSucceed = false;
        // Opens this app's details page in system settings; any failure to start it, such as no
        // Activity handling the intent, is caught and reported as false.
        try {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(intent, requestCode);
            openSucceed = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return openSucceed;
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        try{
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                // Only ungranted permissions are requested; an empty permissions array leads
                // straight to success.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.size() == 0) {
                if (listener != null) {
                    listener.onPermissionReqSuccess();
                }
            } else {
                String[] temp = new String[permissionList.size()];
                ActivityCompat.requestPermissions(activity, permissionList.toArray(temp), PERMISSION_REQUEST_CODE);
            }
        } catch (Throwable t) {
            // An exception here is only logged, so the listener receives neither success nor
            // failure.
            t.printStackTrace();
        }
    }

    /**
     * 处理页面跳转之后的操作
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored; on return from settings, success is decided only by
        // rechecking every permission.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (hasAllPermissions()) {
                if (listener != null) {
                    listener.onPermissionReqSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onPermissionReqFail();
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // grantResults is not read; success needs every permission in the constructor's array
            // to be granted now, not only the ones just requested.
            if (hasAllPermissions()) {
                if (listener != null) {
                    listener.onPermissionReqSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onPermissionReqFail();
                }
            }
        }
    }

    /**
     * 设置监听
     */
    public void setListener(PermissionListener l) {
        listener = l;
    }

    /**
     * 查看所有权限是否都已经获取
     */
    public boolean hasAllPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
