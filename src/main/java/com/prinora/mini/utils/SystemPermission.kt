/*
 * Wraps XXPermissions in two request forms, one reporting through SystemPermissionCallback and one
 * suspending until a Boolean outcome, plus grant checks. Both request forms skip the request when
 * the context is a finishing Activity.
 */
package com.prinora.mini.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

object SystemPermission {

    /**
     * 带回调的权限请求
     */
    @JvmStatic
    fun request(context: Context, callback: SystemPermissionCallback?, vararg permissions: String) {
        // Returns without invoking the callback at all, so a finishing Activity gets no result.
        if (context is Activity && context.isFinishing) return
        XXPermissions.with(context)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Forwarded whatever the all flag says, so with a mixed result the callback
                    // may get the granted subset here and the rest through a denied method.
                    callback?.onGranted(permissions)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never marks permissions the user chose not to be asked about again; they go
                    // to onDeniedWithNeverAsk instead of onDenied.
                    if (never) {
                        callback?.onDeniedWithNeverAsk(permissions)
                    } else {
                        callback?.onDenied(permissions)
                    }
                }
            })
    }

    /**
     * 协程权限请求, 若 context 已关闭, 则返回 false
     */
    suspend fun request(context: Context, permissions: Array<String>): Boolean = suspendCoroutine {
        if (context is Activity && context.isFinishing) {
            // Resumes at once with false; the return keeps the request below from running and
            // resuming a second time.
            it.resume(false)
            return@suspendCoroutine
        }
        XXPermissions.with(context)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Resumes true only when all permissions were granted; on a partial grant
                    // onDenied follows and resumes false.
                    if (all) it.resume(true)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Any denial, permanent or not, resumes false.
                    it.resume(false)
                }
            })
    }

    @JvmStatic
    fun isGranted(context: Context, vararg permissions: String): Boolean {
        // True only when every listed permission is granted.
        return XXPermissions.isGranted(context, permissions)
    }

    @JvmStatic
    fun isLocationGranted(context: Context): Boolean {
        // Requires both coarse and fine location, so a user who granted only approximate location
        // gets false.
        return isGranted(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Callback for the non-suspending request; each method receives the permissions it concerns.
     */
    interface SystemPermissionCallback {
        fun onGranted(permissions: List<String>)
        fun onDenied(permissions: List<String>)
        fun onDeniedWithNeverAsk(permissions: List<String>)
    }

}
