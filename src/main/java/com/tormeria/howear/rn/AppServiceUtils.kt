/*
 * Starts a workout on request by first checking for unfinished workout records, then running a
 * chain of checks before launching a workout screen. It also maps card types to server data-type
 * codes and checks the server for an app update. The workout chain is goSport, then
 * requestStepPermission; type 257 jumps straight to goSportReal, and every other type goes through
 * checkGps, checkPermissions and checkBackgroundLocationPermission before goSportReal. Each step
 * moves on only from the previous step's callback. A denied permission or disabled GPS shows a tip
 * dialog and ends the chain there. The update check keeps its "no update" dialog in the shared
 * companion field mUpdateDialog.
 */
package com.tormeria.howear.rn

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData
import com.tormeria.feature.sport.activity.SportActivity
import com.tormeria.feature.sport.activity.SportGoActivity
import com.tormeria.howear.R
import com.tormeria.howear.view.dialog.AppUploadDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class AppServiceUtils {

    companion object {
        /**
         * 开始运动
         */
        @Throws(JSONException::class)
        fun goSport(activity: Activity, extendInfo: String?) {
            // An absent or empty extendInfo gives 256. A JSON object without "sportType" gives 1,
            // for example "{}" gives 1 and {"sportType":258} gives 258. Malformed JSON makes the
            // JSONObject constructor throw JSONException, which is why the method declares it.
            val sportType = if (!TextUtils.isEmpty(extendInfo)) {
                JSONObject(extendInfo!!).optInt("sportType", 1)
            } else {
                256
            }
            HiDataManager.requestUncompletedData(object : BaseCallback<List<SportData>>() {
                override fun callback(code: Int, t: List<SportData>) {
                    // The Boolean in the pair is fixed at true, so every path from goSport passes
                    // isFromApp = true down the chain.
                    val pair = Pair(true, t)
                    // Any unfinished record stops a new workout until the user resumes it or
                    // discards it in the dialog. With no records, the permission chain starts at
                    // once.
                    if (pair.second.isNotEmpty()) {
                        val title = activity.getString(com.tormeria.commonui.R.string.tip144)
                        val content = activity.getString(com.tormeria.commonui.R.string.sport_uncomplete_tip)
                        val btns = arrayOf(
                            activity.getString(com.tormeria.commonui.R.string.dialog_fangqi),
                            activity.getString(com.tormeria.commonui.R.string.string_continue)
                        )

                        val dialog = CommonBottomTipDialog(activity, title, content, btns)
                        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                            override fun onSuccess() {
                                // 继续
                                val intent = Intent(activity, SportActivity::class.java)
                                // Resuming uses only the first record's type and start time, not
                                // the sportType read from extendInfo.
                                intent.putExtra("type", pair.second[0].type)
                                intent.putExtra("timeStamp", pair.second[0].startTime)
                                activity.startActivity(intent)
                            }

                            override fun onFail() {
                                // 放弃
                                HiDataManager.deleteSportData(pair.second)
                                requestStepPermission(activity, pair.first,sportType)
                            }
                        })
                        dialog.show()
                    } else {
                        requestStepPermission(activity, pair.first,sportType)
                    }
                }
            })
        }

        /**
         * 请求步数权限
         */
        private fun requestStepPermission(activity: Activity, isFromApp: Boolean,sportType: Int) {
            // Before Android Q, step counting has no separate runtime permission, so the check and
            // prompt are skipped and the flow goes straight to routing by sport type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !PermissionsManager.checkPermission(Manifest.permission.ACTIVITY_RECOGNITION)
            ) {
                PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        // Type 257 bypasses the GPS and location-permission checks entirely. Every
                        // other type, including 1 and unknown values, must pass them.
                        if (257 == sportType) {
                            goSportReal(activity, isFromApp, sportType)
                        } else {
                            checkGps(activity, isFromApp, sportType)
                        }
                    }

                    // Denial ends the chain. The user only gets a dialog that leads to the app
                    // settings, and the workout is not started.
                    override fun onDenied() {
                        val title = activity.getString(com.tormeria.commonui.R.string.sport_step_permission_title)
                        val content = activity.getString(com.tormeria.commonui.R.string.sport_step_permission_content)
                        showPermissionTip(activity, title, content)
                    }

                    override fun onShowDesc(): Snackbar? {
                        // The Snackbar returned here is the explanation shown while the permission
                        // is requested; the string key selects which explanation it is.
                        return PermissionsTipHelper.showDesc(activity.window.decorView, "HEALTH")
                    }
                }, Manifest.permission.ACTIVITY_RECOGNITION)
            } else {
                if (257 == sportType) {
                    goSportReal(activity, isFromApp, sportType)
                } else {
                    checkGps(activity, isFromApp, sportType)
                }
            }
        }

        /**
         * 显示权限提示对话框
         */
        private fun showPermissionTip(activity: Activity, title: String, content: String) {
            val dialog = CommonBottomTipDialog(
                activity, title, content,
                arrayOf(
                    activity.getString(com.tormeria.commonui.R.string.tip40),
                    activity.getString(com.tormeria.commonui.R.string.setting_permission)
                )
            )
            // The dialog callback opens this app's system details page, where the user can grant
            // the permission by hand. Nothing resumes the workout flow afterwards.
            dialog.setCallBack {
                AppUtils.launchAppDetailsSettings()
            }
            dialog.show()
        }

        /**
         * 真正进入运动
         */
        private fun goSportReal(activity: Activity, isFromApp: Boolean, sportType: Int) {
            // The analytics event is sent before the screen starts, so it is recorded even if the
            // launch fails.
            onEventMessage(sportType)
            val bundle = Bundle()
            bundle.putInt("type", sportType)
            bundle.putBoolean("param_1", isFromApp)

            // The type and the isFromApp flag reach the target screen as "type" and "param_1"
            // extras. A true flag opens SportGoActivity and a false flag opens SportActivity.
            if (isFromApp) {
                activity.startActivity(
                    Intent(activity, SportGoActivity::class.java)
                        .putExtras(bundle)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else {
                activity.startActivity(
                    Intent(activity, SportActivity::class.java)
                        .putExtras(bundle)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }

        /**
         * 检查GPS
         */
        private fun checkGps(activity: Activity, isFromApp: Boolean, sportType: Int) {
            // When GPS is off, the chain stops at a dialog that only opens the location settings.
            // The user has to start the workout again after turning GPS on.
            if (!LocationUtils.isGpsEnabled()) {
                showGpsTipDialog(activity)
            } else {
                checkPermissions(activity, isFromApp, sportType)
            }
        }

        /**
         * 显示GPS提示对话框
         */
        private fun showGpsTipDialog(activity: Activity) {
            // The dialog is not shown over an Activity that is finishing or already destroyed.
            if (activity?.isFinishing == true) return
            if (activity?.isDestroyed == true) return

            val dialog = CommonBottomTipDialog(
                activity,
                activity.getString(com.tormeria.commonui.R.string.tip32),
                activity.getString(com.tormeria.commonui.R.string.tip31),
                arrayOf(
                    activity.getString(com.tormeria.commonui.R.string.tip40),
                    activity.getString(com.tormeria.commonui.R.string.tip33)
                )
            )
            // The dialog callback sends the user to the system GPS settings screen.
            dialog.setCallBack {
                LocationUtils.openGpsSettings()
            }
            dialog.show()
        }

        /**
         * 检查权限
         */
        private fun checkPermissions(activity: Activity, isFromApp: Boolean, sportType: Int) {
            val permission = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            // The prompt is skipped only when both coarse and fine location are already granted.
            // Otherwise both are requested together.
            if (PermissionsManager.checkPermission(*permission)) {
                checkBackgroundLocationPermission(activity, isFromApp, sportType)
                return
            }

            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    checkBackgroundLocationPermission(activity, isFromApp, sportType)
                }

                // Denying foreground location shows the same location tip as a background-location
                // denial.
                override fun onDenied() {
                    val title = activity.getString(com.tormeria.commonui.R.string.sport_location_permission_title)
                    val content = activity.getString(com.tormeria.commonui.R.string.permission_tip_01)
                    showPermissionTip(activity, title, content)
                }

                override fun onShowDesc(): Snackbar? {
                    return PermissionsTipHelper.showDesc(activity.window.decorView, "LOCATION")
                }
            }, *permission)
        }

        /**
         * 检查后台位置权限
         */
        private fun checkBackgroundLocationPermission(activity: Activity, isFromApp: Boolean, sportType: Int) {
            // Background location became a separate permission in Android Q. On older versions,
            // foreground location is enough and the flow goes straight to goSportReal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!PermissionsManager.checkPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            goSportReal(activity, isFromApp, sportType)
                        }

                        override fun onDenied() {
                            val title = activity.getString(com.tormeria.commonui.R.string.sport_location_permission_title)
                            val content = activity.getString(com.tormeria.commonui.R.string.permission_tip_01)
                            showPermissionTip(activity, title, content)
                        }

                        override fun onShowDesc(): Snackbar? {
                            return PermissionsTipHelper.showDesc(activity.window.decorView, "BACK_LOCATION")
                        }
                    }, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                } else {
                    goSportReal(activity, isFromApp, sportType)
                }
            } else {
                goSportReal(activity, isFromApp, sportType)
            }
        }

        /**
         * 事件埋点
         */
        private fun onEventMessage(sportType: Int) {
            // Only types 256 to 259 send an event. Any other type, such as 1, starts the workout
            // without logging one.
            when (sportType) {
                256 ->
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_OUTDOOR_RUN_START)
                257 ->
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_INDOOR_RUN_START)
                258 ->
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE_START)
                259 ->
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_WALK_START)
            }
        }

        /**
         * 数据类型对应server key
         */
        fun cardTypeToDataType(cardType: Int): Int {
            // Maps a card type to the data-type code used by the server, for example 3 gives 10011
            // and 16 gives 10014. Types 12 to 15 and any unlisted value give -1.
            return when (cardType) {
                1 -> 10005
                2 -> 10001
                3 -> 10011
                4 -> 10002
                5 -> 10003
                6 -> 10004
                7 -> 10006
                8 -> 10007
                9 -> 10008
                10 -> 10009
                11 -> 10010
                16 -> 10014
                else -> -1
            }
        }

        /**
         * This field is shared across all callers because it lives in the companion object. It
         * holds the current "no update" dialog so that a later check can dismiss it before showing
         * a new one.
         */
        var mUpdateDialog: BaseCommonDialog? = null

        /**
         * 检查App更新
         */
        fun checkAppUpdate(activity: AppCompatActivity) {
            // 使用 lifecycleScope 启动协程
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // If the version code cannot be read, -1 is sent to the server instead of aborting
                // the check.
                val versionCode = try {
                    AppUtils.getAppVersionCode()
                } catch (e: Exception) {
                    -1
                }
                // The server call runs on the IO dispatcher. The launch uses lifecycleScope, so
                // the coroutine is cancelled when the activity's lifecycle is destroyed.
                val apkSuspend = RetrofitManager.getInstance().apiSystem.checkApkSuspend(versionCode, 6, 1)
                // Dialogs must be created on the main thread, so the result is handled after
                // switching to Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    if (apkSuspend.isSuccess()) {
                        // A successful response always shows the update dialog, and a forced value
                        // of 1 marks the update as forced.
                        AppUploadDialog(
                            activity,
                            apkSuspend.getData().forced == 1,
                            apkSuspend.getData().versionName,
                            apkSuspend.getData().updateMessage
                        ).show()
                    } else {
                        // Any earlier "no update" dialog is dismissed first, so repeated checks
                        // never stack two of them.
                        mUpdateDialog?.dismiss()
                        mUpdateDialog =
                            BaseCommonDialog.Builder(activity)
                                .addContentViewRoot(R.layout.dialog_not_update)
                                .setTitle(activity.getString(com.tormeria.commonui.R.string.login_bind_phone_tips))
                                .setTextContentTitle(
                                    R.id.dialog_common_content,
                                    activity.getString(com.tormeria.commonui.R.string.app_no_updates)
                                )
                                .setGravity(Gravity.BOTTOM)
                                .setCancelTouchOut(false)
                                .setBottomLayoutVisible(View.GONE)
                                .addViewOnclick(R.id.dialog_confirm_btn) {
                                    // The confirm button dismisses the dialog and also clears the
                                    // field, so the next check starts with nothing to dismiss.
                                    mUpdateDialog?.dismiss()
                                    mUpdateDialog = null
                                }
                                .builder()
                        if (mUpdateDialog != null) {
                            mUpdateDialog!!.show()
                        }
                    }
                }
            }
        }
    }
}
