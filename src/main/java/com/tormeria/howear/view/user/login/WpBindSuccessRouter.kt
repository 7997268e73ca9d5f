/*
 * Decides where to send the user after a WP bind succeeds. handle reads the stored user and
 * decides whether a device check is needed. If it is, handle shows a loading dialog and fetches
 * and syncs the device list off the main thread. It then goes home when a device exists, or starts
 * a bind session and opens the device product list when none does. Every other path, including a
 * missing user, goes through goLauncher.
 */
package com.tormeria.howear.view.user.login

import android.app.Activity
import android.os.Bundle
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.howear.LauncherActivity
import com.tormeria.howear.LauncherInitHelper
import com.tormeria.howear.login.LoginRepository
import com.tormeria.howear.view.device.DeviceProductListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * WP 绑定成功后导航：注册会话时查询设备列表，有设备 → 首页，无设备 → 设备产品列表；否则 → Launcher。
 */
object WpBindSuccessRouter {

    private const val TAG = "WpBindSuccessRouter"

    fun handle(activity: Activity) {
        val user = UserDao.getUser()
        if (user == null) {
            LogUtils.w(TAG, "handle user is null, fallback launcher")
            goLauncher(activity)
            return
        }
        // A register session always qualifies; otherwise the check runs only when user.info is not
        // 3 and the helper reports no earlier jump home.
        val needDeviceCheck = WpOnboardingBindHelper.isRegisterSession() ||
            (user.info != 3 && !WpOnboardingBindHelper.isHasJumpHome())
        val isRegisterSession = needDeviceCheck
        LogUtils.i(
            TAG,
            "handle isRegisterSession=$isRegisterSession coldStart=${WpOnboardingBindHelper.isColdStartLogin()}"
        )
        if (isRegisterSession) {
            LoadingDialog.showLoading(activity)
            // Runs on the main dispatcher so the dialog and navigation stay on the UI thread; only
            // the sync call moves to IO.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                val hasDevice = withContext(Dispatchers.IO) {
                    // Any exception from the sync counts as no device, so a failed fetch leads to
                    // the device product list rather than home.
                    try {
                        LoginRepository.getInstance().fetchAndSyncUserDeviceList()
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "fetchAndSyncUserDeviceList error: ${e.message}")
                        false
                    }
                }
                // If the activity started finishing during the fetch, only the dialog is
                // dismissed, and no init or navigation runs.
                if (activity.isFinishing) {
                    LoadingDialog.dismissLoading()
                    return@launch
                }
                LoadingDialog.dismissLoading()
                // Full launcher init runs first, then user info init, and only then is either
                // destination opened.
                ensureLauncherInitBeforeNavigate()
                LoginRepository.getInstance().initUserInfo()
                if (hasDevice) {
                    LogUtils.i(TAG, "register session has bound device, go home")
                    WpOnboardingBindHelper.goHome(activity)
                } else {
                    LogUtils.i(TAG, "register session no device, go DeviceProductList")
                    // The cold-start flag is cleared and a bind session is started before the
                    // product list opens; the bundle flag marks the visit as coming from
                    // onboarding.
                    WpOnboardingBindHelper.clearColdStartLogin()
                    WpOnboardingBindHelper.startBindSession()
                    val bundle = Bundle().apply {
                        putBoolean("wp_from_onboarding", true)
                    }
                    Navigator.start(activity, DeviceProductListActivity::class.java, bundle)
                    activity.finish()
                    // The analytics event is posted after finish, using the source page id and
                    // base extend info as they stand at that moment.
                    val lastSourceId = BuryPointManager.sourcePageId
                    val currentTime = System.currentTimeMillis()
                    val extend = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                    BuryPointManager.postEvent(
                        "click",
                        "new_customer_bind_device",
                        "Splash",
                        lastSourceId,
                        currentTime,
                        extend
                    )
                }
            }
        } else {
            goLauncher(activity)
        }
    }

    /**
     * Unlike the device-check path, this runs no launcher init and shows no loading dialog; user
     * info is initialised before the launcher is started and the current activity finishes.
     */
    private fun goLauncher(activity: Activity) {
        WpOnboardingBindHelper.clearColdStartLogin()
        LoginRepository.getInstance().initUserInfo()
        Navigator.start(activity, LauncherActivity::class.java)
        activity.finish()
    }

    /** 跳转前确保完成完整的 Launcher 初始化。 */
    private fun ensureLauncherInitBeforeNavigate() {
        LauncherInitHelper.performLauncherInit(true)
    }
}
