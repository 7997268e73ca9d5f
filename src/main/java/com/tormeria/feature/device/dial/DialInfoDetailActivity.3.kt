package com.tormeria.feature.device.dial

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialDetailExtendInfo
import com.tormeria.common.burypoint.DialDetailNewExtendInfo
import com.tormeria.common.burypoint.FromConnectExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.viewModel.DialMarketViewModel

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {
    internal var deviceModel: DeviceModel? = null
    internal var dialModel: DialModel? = null
    private var isInstalling = false
    private var ladderPending: LadderPendingTrack? = null
    private var mac: String? = null
    private var startInstall = false

    private var from = 2;
    private var watchConnectStatus = 1
    private fun goToInstall() {
        LogUtils.i(TAG, "点击安装表盘")
        // With history connection off, a connected supported watch is required before anything
        // else, so the toast shows even on rapid repeat clicks.
        if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
            var connectMac = getConnectWatchMac()
            if (TextUtils.isEmpty(connectMac)) {
                ToastUtils.showToast(getString(R.string.tip_25_0116_01))
                return
            }
            // An mac already set is kept. Only a blank one takes the connected watch's mac.
            if (TextUtils.isEmpty(mac))
                mac = connectMac
        }

        // Debounce comes after the connection check, so fast repeat taps past this point are
        // dropped.
        if (!DebouncingUtils.isValid(mBinding.btnInstall)) return
        // Ignores the click while a transfer is already installing.
        if (ServiceManager.getTransferService().isInstalling()) return
        if (dialModel == null) return

        val extendInfo = DialDetailExtendInfo(dialModel!!.id.toString(), from, watchConnectStatus, BuryPointManager.getLaunchId(), BuryPointManager.getSessionId())
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                // The permission result can arrive after the activity has finished.
                if (ActivityUtils.isDestroy(this@DialInfoDetailActivity)) {
                    return
                }
                // A dial is paid only when its type is 2, the user is not VIP and it is not
                // already purchased. Everything else goes down the free or ad path.
                if (dialModel!!.type == 2 && !UserDao.isVip() && dialModel!!.isPurchased != 1) {
                    //收费表盘
                    if (HistoryDeviceConnectedHelper.isHistoryConnectEnable() && deviceModel != null) {
                        // A majorVersion of 0 cannot go to payment. The user is sent to connect
                        // instead, and the early return also skips the h5buy, xin and buynew
                        // events.
                        if (deviceModel!!.majorVersion != 0) {
                            gotoH5Pay()
                        } else {
                            LogUtils.i(TAG, "no MajorVersion")
                            CommonBottomTipDialog(
                                context,
                                context.getString(R.string.dial_detail_connect_dialog_title),
                                context.getString(R.string.string_watch_connect_success_buy),
                                arrayOf(
                                    context.getString(R.string.dialog_quxiao),
                                    context.getString(R.string.string_connect_watch)
                                )
                            ).apply {
                                setCallBack {
                                    val bundle = Bundle()
                                    bundle.putInt("index", 3)
                                    Navigator.start(this@DialInfoDetailActivity.context, "/appPage/main", bundle)
                                }
                            }.show()
                            return
                        }
                    } else {
                        gotoH5Pay()
                    }
                    BuryPointManager.postEvent(
                        "click",
                        "deviceModule_watch_home_classify_watchdetail_h5buy_click",
                        "deviceModule_watch_home_classify_watchdetail",
                        BuryPointManager.getSourcePageId(),
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo)
                    )
                    val extendInfo2 = DialDetailExtendInfo(
                        "${dialModel!!.id}",
                        from,
                        watchConnectStatus,
                        BuryPointManager.getLaunchId(),
                        BuryPointManager.getSessionId()
                    )
                    BuryPointManager.postEvent(
                        "click",
                        "deviceModule_watch_home_classify_watchdetail_xin_click",
                        "deviceModule_watch_home_classify_watchdetail",
                        BuryPointManager.getSourcePageId(),
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo2)
                    )
                } else {
                    if (DialAdUnlockHelper.shouldShowAdBeforeFreeClaim(dialModel!!)) {
                        LoadingDialog.showLoading(context)
                        // Only isWatched decides whether the claim goes ahead. An unfinished ad
                        // shows a toast and claims nothing.
                        DialAdUnlockHelper.showAdThenClaim(this@DialInfoDetailActivity, dialModel!!.id.toString()) { isWatched, isEarned ->
                            LoadingDialog.dismissLoading()
                            // The ad can outlive the page, so nothing runs once the activity is
                            // destroyed.
                            if (ActivityUtils.isDestroy(this@DialInfoDetailActivity)) return@showAdThenClaim
                            if (isWatched) {
                                doFreeClaim(extendInfo)
                            } else {
                                ToastUtils.showToast(getString(R.string.dial_ad_watch_incomplete))
                            }
                        }
                    } else {
                        doFreeClaim(extendInfo)
                    }
                }
                // Reached for both paid and free dials. The VIP flag is 1 for VIP and 2 otherwise.
                val extendInfo4 = DialDetailNewExtendInfo(
                    dialModel!!.id.toString(),
                    dialModel!!.type,
                    if (UserDao.isVip()) 1 else 2,
                    watchConnectStatus,
                    BuryPointManager.getLaunchId(),
                    BuryPointManager.getSessionId()
                )
                BuryPointManager.postEvent(
                    "click",
                    "deviceModule_watch_home_classify_watchdetail_buynew_click",
                    "deviceModule_watch_home_classify_watchdetail",
                    BuryPointManager.getSourcePageId(),
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(extendInfo4)
                )
            }

            override fun onDenied() {
                LogUtils.w(TAG, "btnInstall no permissions")
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })
        // Posted on every click that passes the guards above, whether permission is later granted
        // or denied.
        BuryPointManager.postEvent(
            "click",
            "deviceModule_watch_home_classify_watchdetail_buy_click",
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.getSourcePageId(),
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    private fun doFreeClaim(extendInfo: DialDetailExtendInfo) {
        if (shouldTrackLadderInstall()) {
            // When nothing is pending, level falls back to the promo keepLevel, and order_id is
            // null.
            val pending = ladderPending
            DialLadderTracker.click(
                "ladder_install_click",
                mapOf(
                    "level" to (pending?.level ?: mViewModel.dialPromoLiveData.value?.keepLevel),
                    "dial_id" to dialModel!!.id,
                    "order_id" to pending?.orderId
                )
            )
        }
        // With history connection on, handleInstallCheck may stop the install and show a dialog.
        // With it off, goToInstall has already required a connected, matching watch.
        if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
            if (handleInstallCheck(true)) {
                startInstall()
            }
        } else {
            startInstall()
        }
        // 标记免费领取已使用
        DialAdUnlockHelper.markFreeClaimUsed()
        // 申请表盘后埋点
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_DETAIL_FREE, "" + dialModel!!.id)

        BuryPointManager.postEvent(
            "click",
            "deviceModule_watch_home_classify_watchdetail_freebuy_click",
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.getSourcePageId(),
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    /**
     * Returns an empty string when no watch is connected, when the connected watch is unknown or
     * its productId is not 0, 17, 6 or 2, or when it differs from this dial's device productId.
     */
    private fun getConnectWatchMac(): String {
        if (!ServiceManager.getDeviceService().isConnected()) {
            return ""
        }
        var connectMac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        val device: DeviceModel? = DeviceDao.getDevice(connectMac)
        if (device != null && (device.productId == 0 || device.productId == 17 || device.productId == 6 || device.productId == 2)) {
            if (deviceModel != null) {
                if (deviceModel!!.productId != device.productId) {
                    return ""
                }
            }
            return connectMac!!
        }
        return ""
    }

    ///检查手表固件  majorVersion是否等于0
    private fun checkWatchMajorVersion(): Boolean {
        val device: DeviceModel? = DeviceDao.getCurrentDevice()
        if (device != null) {
            if (device.productId == 0 || device.productId == 17 || device.productId == 6) {
                // The key is the mac plus "_majorVersion", so "X" reads "X_majorVersion". A
                // missing value reads as 0 and fails the check.
                val watchMajorVersion: Int = PreferencesUtils.getInt(BaseApplication.getContext(), device.mac+"_majorVersion", 0)
                if (watchMajorVersion == 0) {
                    return false
                }
            }
        }
        return true
    }

    //检查手表连接状态，未连接时弹出对应提示
    private fun handleInstallCheck(isShowDialog: Boolean):Boolean {

        // Only this branch returns true. Every other path returns false after choosing a dialog.
        var connectMac = getConnectWatchMac()
        if (!TextUtils.isEmpty(connectMac)) {
            if (TextUtils.isEmpty(mac))
                mac = connectMac
            return true
        }

        //需要连接历史设备
        var device = DeviceDao.getCurrentDevice()
        if (device != null) {
            // A supported current device of another product than this dial needs a new scan. The
            // same product only needs reconnecting.
            if (device.productId == 0 || device.productId == 17 || device.productId == 6 || device.productId == 2) {
                if (deviceModel != null) {
                    if (deviceModel!!.productId != device.productId) {
                        showScanDeviceDialog(isShowDialog)
                        return false
                    }
                }
                showDisconnectDialog(isShowDialog)
                return false
            }
        }


        // No usable current device: status 2 means reconnect, and anything else means scan.
        var connectWatchStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        if (connectWatchStatus == 2) {
            showDisconnectDialog(isShowDialog)
            return false
        }
        showScanDeviceDialog(isShowDialog)
        return false
    }

    fun showDisconnectDialog(isShowDialog: Boolean) {
        var extendInfo = FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.getLaunchId(), BuryPointManager.getSessionId())
        // The exposure event is posted even when isShowDialog is false and no dialog appears.
        BuryPointManager.postEvent(
            "exposure",
            "reconnection_disconnection",
            "reconnectionPromptUponDisconnection",
            BuryPointManager.getSourcePageId(),
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
        val dialog = CommonBottomTipDialog(
            context,
            context.getString(R.string.dial_detail_connect_dialog_title),
            context.getString(R.string.dial_detail_connect_dialog),
            arrayOf(
                context.getString(R.string.dialog_quxiao),
                context.getString(R.string.device_chongxinlianjie)
            )
        )
        dialog.setCallBack {
            val bundle = Bundle()
            // Index 3 opens that tab of the main page, where the watch can be reconnected.
            bundle.putInt("index", 3)
            Navigator.start(context, "/appPage/main", bundle)
        }
        if (isShowDialog)
            dialog.show()
    }
    fun showScanDeviceDialog(isShowDialog: Boolean) {
        var extendInfo = FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.getLaunchId(), BuryPointManager.getSessionId())
        BuryPointManager.postEvent(
            "exposure",
            "reconnection_deviceRemoval",
            "reconnectionGuidanceAfterDeviceRemoval",
            BuryPointManager.getSourcePageId(),
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
        val dialog = CommonBottomTipDialog(
            context,
            context.getString(R.string.string_watch_no_connect),
            context.getString(R.string.string_watch_connect_success_install),
            arrayOf(
                context.getString(R.string.dialog_quxiao),
                context.getString(R.string.string_connect_watch)
            )
        )
        dialog.setCallBack {
            jumpScanDevice()
        }
        if (isShowDialog)
            dialog.show()
    }
}
