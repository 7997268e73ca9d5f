/*
 * Gates an activity on GPS being switched on and on a set of runtime permissions being granted,
 * then hands the permission result to caller-supplied callbacks. permissionBLE asks for any
 * missing permissions under one fixed request code and keeps a shared counter of consecutive
 * misses across calls. permissionRequest is meant to receive that same code's results and resets
 * the counter on success. getPermissionOrGotoMainActivity starts activity T and finishes the
 * current one only when every permission is already granted.
 */
package com.evnovio.kutil

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.locationManager

class PermissionTool {
    companion object {
        const val REQUEST_CODE_ACCESS_COARSE_LOCATION = 333
        /**
         * Counts consecutive checks that found a missing permission, shared by all callers. It
         * resets to zero on a fully granted check, on a granted first result, or after the tenth
         * miss.
         */
        var notPermission = 0

        /**
         * Returns true at once when the GPS provider is on. Otherwise it shows a dialog whose OK
         * button opens the location settings screen with request code 1, and it returns false
         * without waiting for the user's choice.
         */
        fun showGPSContacts(context: Activity): Boolean {
            if (!context.applicationContext.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//判断GPS是否打开
                val builder = AlertDialog.Builder(context)
                builder.setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("GPS")
                        .setMessage(context.getString(R.string.permission_GPS))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok) { di, i ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS//隐式意图启动设置界面
                            ActivityCompat.startActivityForResult(context, intent, 1, null)
                            di.dismiss()
                        }.show()
                return false
            }
            return true
        }

        fun permissionBLE(activity: Activity, permissionList: Array<String>): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //Android6.0之前的版本，权限已在安装时获取
                return true
            }
            // True when at least one listed permission is not granted; an empty array yields
            // false, so it counts as fully granted.
            val permissionCheck = permissionList.indices.any { i ->
                ContextCompat.checkSelfPermission(
                        activity,
                        permissionList[i]
                ) != PackageManager.PERMISSION_GRANTED
            }
            if (permissionCheck) {
                ActivityCompat.requestPermissions(
                        activity,
                        permissionList,
                        REQUEST_CODE_ACCESS_COARSE_LOCATION
                )
                // 连续请求超过9次仍未获得权限时，提示并关闭界面
                notPermission++
                if (notPermission > 9) {
                    notPermission = 0
                    Toast.makeText(activity, activity.getString(R.string.permissionHint), Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
                return false
            }
            notPermission = 0
            return true
        }

        fun <T : Activity> permissionRequest(
            context: Activity,
            permissions: Array<String>,
            requestCode: Int,
            grantResults: IntArray,
            successInvoker: () -> Unit,
            failureInvoker: () -> Unit,
            vararg params: Pair<String, Any?>
        ) {

            // Results carrying any other request code are ignored, and neither callback runs.
            if (requestCode == REQUEST_CODE_ACCESS_COARSE_LOCATION) {
                // Only the first entry decides the outcome; an empty array, as after a cancelled
                // request, goes to failureInvoker.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notPermission = 0
                    successInvoker()
                } else {
                    failureInvoker()
                }
            }
        }

        inline fun <reified T : Activity> getPermissionOrGotoMainActivity(context: Activity,
                                                permissionArray: Array<String>,
                                                vararg params: Pair<String, Any?>){
            // When a permission is missing, this only issues the request; no activity is started
            // and the current one stays open.
            if (permissionBLE(context, permissionArray)) {
                AnkoInternals.internalStartActivity(context, T::class.java,
                        params)
                context.finish()
            }

        }
    }
}
