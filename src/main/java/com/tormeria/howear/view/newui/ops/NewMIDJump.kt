/*
 * Routes an operations jump model to a destination screen. advJump branches on jumpType. Type 0
 * opens jumpInfo as a web page. Types 1 and 2 treat jumpInfo as a page id for goPage. Every other
 * type is handed to MIDJump.advJump. goPage maps string page ids to router paths or activity
 * classes. Some destinations are gated on the currently connected device's product id and show a
 * toast instead. Others ask for a permission first but navigate whatever the answer. Nothing is
 * stored between calls: device and warning state are read from the DAOs and ServiceManager each
 * time.
 */
package com.tormeria.howear.view.newui.ops

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.network.entity.opts.OptsJumpModel
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HealthWarningDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.friend.ta.util.FriendHomeManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.health.report.HealthReportDialog
import com.tormeria.feature.health.warning.HealthWarningServiceUnOpenActivity
import com.tormeria.feature.search.newui.HotInfoActivity
import com.tormeria.feature.weilife.newui.GameActivity
import com.tormeria.feature.weilife.newui.ListeningBookActivity
import com.tormeria.feature.weilife.newui.WeiLifeActivity
import com.tormeria.howear.ops.MIDJump
import com.tormeria.howear.view.MainActivity
import com.tormeria.howear.view.user.IntegrationActivity
import com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity

class NewMIDJump {

    companion object {
        private const val TAG = "NewMIDJump"

        /**
         * Entry point for jump models. For type 0, a URL containing either host fragment checked
         * by shouldUseToken goes through MIDJump.jumpH5 together with extendInfo. Any other URL is
         * opened directly by the H5 service with only the URL set, so extendInfo is dropped on
         * that path.
         */
        @JvmStatic
        fun advJump(context: Context, model: OptsJumpModel) {
            val jumpType = model.jumpType
            when (jumpType) {
                0 -> {
                    if (shouldUseToken(model.jumpInfo)) {
                        MIDJump.jumpH5(context, model.jumpInfo, model.extendInfo)
                    } else {
                        ServiceManager.getH5Service().open(context, H5Config.Builder()
                                .setUrl(model.jumpInfo)
                                .build())
                    }
                }
                // Types 1 and 2 share one path: jumpInfo is read as a page id, not a URL, so a
                // non-numeric or unknown value falls through goPage's else branch and nothing
                // happens.
                1, 2 -> goPage(context, model.jumpInfo)
                else -> {
                    // Any jumpType other than 0, 1 or 2 is delegated unchanged, so new types can
                    // be handled there without touching this dispatch.
                    MIDJump.advJump(context, model)
                }
            }

        }

        private fun shouldUseToken(jumpUrl: String): Boolean {
            return jumpUrl.contains(".iwhopodm.cn/") || jumpUrl.contains(
                ".iwhopro.com/"
            )
        }

        /**
         * Null or empty ids return at once, and ids not listed below reach the empty else branch.
         * Either way, no navigation, toast or error follows.
         */
        @JvmStatic
        fun goPage(context: Context, pageId: String?) {
            if (TextUtils.isEmpty(pageId)) {
                return
            }
            when (pageId) {
                "1" -> {
                    // Location permission is requested before the friend home. Location tracking
                    // starts only when it is granted, but the screen opens in both outcomes, so a
                    // denial never blocks navigation.
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            FriendHomeManager.getInstance().startLocation()
                            Navigator.start(context, "/friend/home")
                        }

                        override fun onDenied() {
                            Navigator.start(context, "/friend/home")
                        }

                        // The permission description is attached to the decor view of the first
                        // MainActivity in the activity list. If no MainActivity is alive, null is
                        // returned and no description view is produced here.
                        override fun onShowDesc(): Snackbar? {
                            for (activity in ActivityUtils.getActivityList()) {
                                if (activity is MainActivity) {
                                    return PermissionsTipHelper.showDesc(activity.window.decorView, "LOCATION")
                                }
                            }
                            return null
                        }
                    }, *PermissionGroup.LOCATION_PERMISSIONS)
                }
                "13" -> {
                    // A state of 0 selects the not-opened screen. Any other value, including
                    // unexpected ones, selects the opened screen. The raw state is also passed on
                    // as the "openType" extra.
                    val openState = HealthWarningDao.openState()
                    val h5: Class<*> = if (openState == 0) {
                        HealthWarningServiceUnOpenActivity::class.java
                    } else {
                        HealthWarningServiceOpenActivity::class.java
                    }
                    val bundle = Bundle()
                    bundle.putInt("openType", openState)
                    Navigator.start(context, h5, bundle)
                }
                "21" -> {
                    // Both checks must pass: the current MAC must be connected, and the current
                    // device's product id must equal 0. If there is no current device, the safe
                    // call yields null, so isWatch is false and the toast is shown.
                    val isConnected = ServiceManager.getDeviceService()
                        .isConnected(DeviceDao.getCurrentDeviceMac())
                    val isWatch = DeviceDao.getCurrentDevice()?.getProductId() == 0
                    if (isConnected && isWatch) {
                        Navigator.start(context, "/devicePage/dialMarket")
                    } else {
                        ToastUtils.showToast(context.getString(R.string.tip_25_0116_01))
                    }
                }
                "28" -> {
                    // Shows a dialog on the given context instead of starting a screen, so context
                    // must be able to host a dialog.
                    HealthReportDialog.showHealthReportDialog(context, 1)
                }
                "42" -> {
                    val isConnected = ServiceManager.getDeviceService()
                        .isConnected(DeviceDao.getCurrentDeviceMac())
                    val isWatch = DeviceDao.getCurrentDevice()?.getProductId() == 0
                    if (isConnected && isWatch) {
                        // Microphone permission is asked before the chat screen. Both callbacks
                        // start the same route, so the result only affects what the screen can
                        // use, not whether it opens.
                        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                            override fun onGranted() {
                                Navigator.start(context, "/chatGpt/home")
                            }

                            override fun onDenied() {
                                Navigator.start(context, "/chatGpt/home")
                            }
                        }, Manifest.permission.RECORD_AUDIO)
                    } else {
                        ToastUtils.showToast(context.getString(R.string.tip_25_0116_01))
                    }
                }
                "57" -> {
                    Navigator.start(context, "/appPage/newui")
                }
                // No action for this page
                "220" -> {}
                "266" -> Navigator.start(context, "/aimusic/home")
                "10000" -> Navigator.start(context, IntegrationActivity::class.java)
                "60" -> {
                    // Same connection gate as "21", but here product id 2 is required, so a device
                    // with id 0 gets the toast.
                    val isConnected = ServiceManager.getDeviceService()
                        .isConnected(DeviceDao.getCurrentDeviceMac())
                    val isRing = DeviceDao.getCurrentDevice()?.getProductId() == 2
                    if (isConnected && isRing) {
                        Navigator.start(context, AiRobotActivity::class.java)
                    } else {
                        ToastUtils.showToast(context.getString(R.string.tip_25_0116_01))
                    }
                }
                "61" -> {
                    val isConnected = ServiceManager.getDeviceService()
                        .isConnected(DeviceDao.getCurrentDeviceMac())
                    val productId = DeviceDao.getCurrentDevice()?.getProductId()
                    // Two product ids pass this gate. For example, a device with id 12 that is
                    // connected opens the meeting route, and a null device fails both comparisons.
                    val isGlasses = productId == 4 || productId == 12
                    if (isConnected && isGlasses) {
                        Navigator.start(context, "/jacket/meeting")
                    } else {
                        ToastUtils.showToast(context.getString(R.string.tip_25_0116_01))
                    }
                }
                "62" -> {
                    // Identical gate to "61", with the camera translation activity as the target.
                    val isConnected = ServiceManager.getDeviceService()
                        .isConnected(DeviceDao.getCurrentDeviceMac())
                    val productId = DeviceDao.getCurrentDevice()?.getProductId()
                    val isGlasses = productId == 4 || productId == 12
                    if (isConnected && isGlasses) {
                        Navigator.start(context, CameraTransActivity::class.java)
                    } else {
                        ToastUtils.showToast(context.getString(R.string.tip_25_0116_01))
                    }
                }
                "63" -> {
                    Navigator.start(context, AiMusicActivity::class.java)
                }
                "64" -> {
                    // Opens the same dial market route as "21", but only for product id 2. The two
                    // ids therefore reach one screen from different device types.
                    val isConnected = ServiceManager.getDeviceService()
                        .isConnected(DeviceDao.getCurrentDeviceMac())
                    val isRing = DeviceDao.getCurrentDevice()?.getProductId() == 2
                    if (isConnected && isRing) {
                        Navigator.start(context, "/devicePage/dialMarket")
                    } else {
                        ToastUtils.showToast(context.getString(R.string.tip_25_0116_01))
                    }
                }
                "65" -> {
                    Navigator.start(context, ListeningBookActivity::class.java)
                }
                "66" -> {
                    Navigator.start(context, "/appPage/sportHome")
                }
                "67" -> {
                    // Requires a connected device with product id 2 before the noise route.
                    // Otherwise the same shared tip string is shown as in the other device-gated
                    // branches.
                    val isConnected = ServiceManager.getDeviceService()
                        .isConnected(DeviceDao.getCurrentDeviceMac())
                    val isRing = DeviceDao.getCurrentDevice()?.getProductId() == 2
                    if (isConnected && isRing) {
                        Navigator.start(context, "/health/writeNoise")
                    } else {
                        ToastUtils.showToast(context.getString(R.string.tip_25_0116_01))
                    }
                }
                "68" -> {
                    Navigator.start(context, "/coursePage/home")
                }
                "69" -> {
                    Navigator.start(context, "/coursePage/planHome")
                }
                "71" -> {
                    Navigator.start(context, GameActivity::class.java)
                }
                "72" -> {
                    Navigator.start(context, WeiLifeActivity::class.java)
                }
                "73" -> {
                    Navigator.start(context, HotInfoActivity::class.java)
                }
                else -> {}
            }
        }
    }

}
