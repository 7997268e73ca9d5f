package com.tormeria.feature.device.dial

import android.os.Handler
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.host.Host
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.LocalWebPageUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.dial.js.DevelopmentEnvironmentJsApi
import com.tormeria.feature.device.dial.js.DialJsApi
import com.tormeria.feature.device.dial.js.UserJsApi
import com.tormeria.feature.device.viewModel.DialMarketViewModel

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {

    private var id: String? = null
    internal var deviceModel: DeviceModel? = null
    internal var dialModel: DialModel? = null
    private var mac: String? = null
    /**
     * Sent to the pay page as the from parameter.
     */
    private var from = 2
    private var startInstall = false
    /**
     * Sent to the pay page as connectionStatus.
     */
    private var watchConnectStatus = 1  //手表的连接状态

    /**
     * 存在宣传的情况
     */
    private var keepBarExposed = false      //领取权益的宣传/已领取的宣传
    private var promoBarExposed = false      //折扣的宣传

    /**
     * 权益条状是否被用户关闭了
     */
    private var keepBarClosedByUser = false

    private lateinit var loadLocationTimeout: Runnable
    private lateinit var handler: Handler

    private lateinit var downloadCallback: BaseCallback<*>

    private var isInstalling = false

    fun jumpScanDevice() {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip14));
            return
        }
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                // When Bluetooth is off, this returns after trying to enable it. The scan page
                // does not open until the user tries again.
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.device_not_open_tip))
                    }
                    return
                }
                Navigator.start(
                    context,
                    "/devicePage/connect",
                    bundleOf(
                        "productId" to 0
                    )
                )
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

            override fun onShowDesc(): Snackbar? {
                return PermissionsTipHelper.showDesc(window.decorView, "LOCATION")
            }

        }, *PermissionGroup.BLE_PERMISSIONS)
    }


    private fun gotoH5Pay() {
        // Both pay paths dereference dialModel with !! and put mac in the URL, so this guard must
        // stay ahead of them.
        if (dialModel == null || mac.isNullOrEmpty()) {
            return
        }
        // AB flag off, or flag absent (default false), uses the hosted pay page.
        if (NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/speedup", false)){
            //AB测试，开启后在app写死pay页面，加载zip包里面的文件
            localH5Pay()
        }else{
            urlH5Pay()
        }
    }

    private fun localH5Pay() {
        val payDownloadPath = LocalWebPageUtils.loadLocalWebPage(context, "pay.zip", "pay", listOf("index.html","payment.html"))
        // An empty path from the local zip falls back to the hosted page, so payment still opens.
        if (!TextUtils.isEmpty(payDownloadPath)) {
            val userModel = UserDao.getUser()
            // Same query as urlH5Pay. Only the base differs, so keep both in step when adding
            // parameters.
            val  url: String = payDownloadPath + "#/payment?orderType=0&dialId=${dialModel!!.id}&dialName=${dialModel!!.name}&deviceMac=${mac}&email=${userModel.email}&countryCode=${dialModel!!.countryCode}&from=${from}&connectionStatus=${watchConnectStatus}"
            ServiceManager.getH5Service().openPay(context, H5Config.Builder().setUrl(url)
                .isFinish(true)
                .addApi(DialJsApi(dialModel!!))
                .addApi(UserJsApi(userModel!!))
                .addApi(DevelopmentEnvironmentJsApi())
                .build())
        } else {
            urlH5Pay()
        }
    }

    private fun urlH5Pay() {
        val userModel = UserDao.getUser()
        val url: String = Host.getOverseasPaymentHost() + "payer/" + "#/payment?orderType=0&dialId=${dialModel!!.id}&dialName=${dialModel!!.name}&deviceMac=${mac}&email=${userModel.email}&countryCode=${dialModel!!.countryCode}&from=${from}&connectionStatus=${watchConnectStatus}"
        ServiceManager.getH5Service().openPay(context, H5Config.Builder().setUrl(url)
            .isFinish(true)
            .addApi(DialJsApi(dialModel!!))
            .addApi(UserJsApi(userModel!!))
            .addApi(DevelopmentEnvironmentJsApi())
            .build())
    }

    private fun checkNetworkBeforeInstall(): Boolean {
        if(!NetworkUtils.isConnected()) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.net_error_tip))
            return false
        }
        return true
    }

    /**
     * Runs only after a network check passes; isInstalling is set after that check, so a failed
     * check leaves it unchanged.
     */
    private fun startInstall() {
        if (!checkNetworkBeforeInstall()) {
            return
        }
        isInstalling = true
        // On devices where DeviceDao.isSupport(161) is true, this method only shows loading and
        // asks the watch for available memory (0, 10), then returns. No dial URL request or
        // download starts here on that path.
        if (DeviceDao.isSupport(161)){
            LoadingDialog.showLoading(context)
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAvailableMemory(0,10))
            return
        }

        // 检查是否为盲盒已拥有表盘
        if (dialModel != null && isDialOwnedByBlindBox(dialModel!!.id)) {
            LogUtils.i(TAG, "blindBox owned, skip dialCheck, use fileUrl directly")
            // Owned blind-box dials are marked type 1 and the button is refreshed before any
            // download, so the button reflects ownership even if the download never starts.
            dialModel!!.type = 1
            refreshBtn()
            // 用盲盒列表中的 fileUrl 补齐表盘的 fileUrl
            val blindBoxFileUrl = getBlindBoxFileUrl(dialModel!!.id)
            if (!blindBoxFileUrl.isNullOrEmpty()) {
                dialModel!!.fileUrl = blindBoxFileUrl
            }
            // If neither the dial nor the blind-box entry has a fileUrl, this falls through to the
            // normal getDialUrl request below.
            if (!dialModel!!.fileUrl.isNullOrEmpty()) {
                setProgress(getString(com.tormeria.commonui.R.string.tip85),0)
                getMViewModel().downloadDial(dialModel!!, downloadCallback)
                return
            }
        }

        getMViewModel().getDialUrl(id, mac)
        setProgress(getString(com.tormeria.commonui.R.string.tip85),0)
    }

    override fun loadData() {
        getMViewModel().getRecommendList(deviceModel = deviceModel)
        // Bar flags are reset before the promo request so the new promo result decides what is
        // shown.
        keepBarClosedByUser = false
        promoBarExposed = false
        keepBarExposed = false
        getMViewModel().getDialPromoInfo(id, mac)
        // Cached location is used first. Without a cache, location starts only with permission,
        // and a 2000 ms timeout is posted. Without permission, 0.0/0.0 is sent.
        val lastLocationByCache = LocationManager.getLastLocationByCache()
        if (lastLocationByCache != null) {
            getMViewModel().getDialDescByIdAndLocation(
                id, mac,
                lastLocationByCache.lat,
                lastLocationByCache.lon
            )
            return
        }
        //没有缓存的位置，有定位权限时开始定位
        if (checkLocationPermissions()) {
            getMLocationManager().startLocation(loadDataListener)
            handler.postDelayed(loadLocationTimeout, 2000)
            return
        }
        getMViewModel().getDialDescByIdAndLocation(id, mac, 0.0, 0.0)
    }

    override fun showLoading() {
        super.showLoading()
        // Shows the app loading dialog in addition to the base behaviour. dismissLoading closes
        // it.
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
