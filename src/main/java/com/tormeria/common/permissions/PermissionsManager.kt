/*
 * Wraps PermissionUtils to check and request runtime permissions. It combines the call, contacts
 * and location groups for notification-related features and handles background location as a
 * separate, later step. A check that throws counts as not granted, and queryPermission skips the
 * system request only when a check succeeds. Callback carries an optional Snackbar tip that is
 * dismissed when a request result arrives.
 */
package com.tormeria.common.permissions

import android.app.Activity
import android.content.Context
import android.os.DeadSystemException
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.utils.NotificationsUtils

object PermissionsManager {

    @JvmStatic
    fun checkPermission(vararg list: String?): Boolean {
        // Any exception from the check, a dead system service included, makes the answer false.
        try {
            return PermissionUtils.isGranted(*list)
        } catch (e: DeadSystemException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 拿到所有和通知相关的权限，过滤后台定位
     */
    @JvmStatic
    fun getDeviceNotifyRelatedPermissions(): Array<String> {
        return PermissionGroup.MultipleBuild()
            .append(PermissionGroup.CALL_PERMISSIONS)
            .append(PermissionGroup.CONTACTS_PERMISSIONS)
            .append(PermissionGroup.LOCATION_PERMISSIONS)
            .build()
    }

    @JvmStatic
    fun hasBackgroundLocationPermission(): Boolean {
        val backgroundLocationOnly = PermissionGroup.getBackgroundLocationOnly()
        // Having no background location permissions to hold counts as granted.
        return if (backgroundLocationOnly.isEmpty())
            true else {
            return checkPermission(* backgroundLocationOnly)
        }
    }

    /**
     * 判断是否和通知相关的权限
     * @param context 上下文
     * @param includeBackground 包含后台位置权限
     */
    @JvmStatic
    @JvmOverloads
    fun hasDeviceNotifyRelatedPermissions(context: Context, includeBackground: Boolean = false): Boolean =
        if (NotificationsUtils.isNotificationListenersEnabled(context)) {
            val deviceNotifyRelatedPermissions = getDeviceNotifyRelatedPermissions()
            if (checkPermission(* deviceNotifyRelatedPermissions))
                if (!includeBackground) true
                else hasBackgroundLocationPermission()
            else false
        } else false

    @JvmStatic
    fun queryFilePermission(callback: Callback) {
        queryPermission(callback, * PermissionGroup.getFilePermissions())
    }

    @JvmStatic
    fun queryPermission(callback: Callback, vararg list: String?) {
        // A check that throws falls through to a real request instead of failing.
        try {
            if (PermissionUtils.isGranted(*list)) {
                callback.onGranted()
                return
            }
        } catch (e: DeadSystemException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        PermissionUtils.permission(*list).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                callback.showTip?.dismiss()
                callback.onGranted()
            }

            override fun onDenied() {
                callback.showTip?.dismiss()

                callback.onDenied()
            }

        }).request()
    }

    @JvmStatic
    fun queryPermissionThenBackground(callback: Callback, vararg list: String?) {
        // Foreground permissions are asked for first; background location is requested only after
        // they are granted, and the result of that second request reaches the caller.
        queryPermission(object : Callback() {
            override fun onGranted() {
                val backgroundLocationOnly = PermissionGroup.getBackgroundLocationOnly()
                if (backgroundLocationOnly.isEmpty() || checkPermission(*backgroundLocationOnly)) {
                    callback.onGranted()
                } else {
                    queryPermission(callback, *backgroundLocationOnly)
                }
            }

            override fun onDenied() {
                callback.onDenied()
            }
        }, *list)
    }

    /**
     * 查询通知权限
     */
    @JvmStatic
    fun queryNotifyPermission(context: Activity, callback: Callback?) {
        if (PermissionUtils.isGranted(* PermissionGroup.NOTIFY_PERMISSIONS)) {
            callback?.onGranted()
            return
        }
        // The result of this request goes to the activity under code 101; callback is called only
        // when the permissions were already granted.
        ActivityCompat.requestPermissions(
            context,
            PermissionGroup.NOTIFY_PERMISSIONS,
            101
        )

    }

    /**
     * queryPermission dismisses showTip on either result; onShowDesc returns no tip unless it is
     * overridden.
     */
    abstract class Callback : PermissionUtils.SimpleCallback {

        var showTip: Snackbar? = null

        open fun onShowDesc(): Snackbar? = null

    }
}
