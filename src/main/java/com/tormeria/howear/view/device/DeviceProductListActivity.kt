/*
 * Shows the grid of device types a user can add and routes each tap to the next step of binding.
 * initData decides whether the page belongs to the onboarding bind flow. That flag then drives the
 * orange skip menu, an immediate Bluetooth permission request and where leaving the page goes. A
 * tap posts a click event and then opens a type-selection page, starts QR scanning or opens the
 * connect route with the product id. Every route except scanning finishes this page at once. A
 * scan result comes back through onActivityResult, is handed to QRHandler, and then the page
 * closes.
 */
package com.tormeria.howear.view.device

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.temp.QRHandler
import com.tormeria.howear.databinding.ActivityDeviceProductListBinding
import com.tormeria.howear.view.MyCaptureActivity
import com.tormeria.howear.view.device.adapter.DeviceProduct
import com.tormeria.howear.view.device.adapter.DeviceProductAdapter
import com.tormeria.howear.view.dialog.RecordPermissionDialog

/**
 * 设备类型列表
 */
class DeviceProductListActivity : BaseActivity<BaseViewModel, ActivityDeviceProductListBinding>() {

    /**
     * A single adapter instance is configured in initViews, filled in loadData and read back by
     * position in the click listener.
     */
    private val adapter = DeviceProductAdapter()

    /** 新客绑定流程：显示「跳过」 */
    private var fromOnboarding = false
    /**
     * Guards the exposure event so it is posted only on the first onResume of this instance, not
     * again on each return from another page.
     */
    private var hasTrackedPageExposure = false

    override fun initData() {
        super.initData()
        // True when the caller passed the extra or a bind session is already running, so a page
        // reopened mid-flow keeps its onboarding behaviour.
        fromOnboarding = intent.getBooleanExtra(
            "wp_from_onboarding", false
        ) || WpOnboardingBindHelper.bindSessionActive
        if (fromOnboarding) {
            // Runs for either source of the flag, so it is also called when a session was already
            // active.
            WpOnboardingBindHelper.startBindSession()
        }
    }

    override fun onResume() {
        super.onResume()
        // The isFinishing check keeps a page that is already closing from reporting an exposure.
        if (!isFinishing && !hasTrackedPageExposure) {
            hasTrackedPageExposure = true
            BuryPointManager.postEvent(
                "exposure",
                "deviceTypeSelectorGrid_exposure",
                "device_type_selector_grid",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                leavePage()
            }

            override fun onClickMenu() {
                // leavePage runs first, but the event is still posted afterwards because neither
                // branch returns from this method.
                leavePage()
                BuryPointManager.postEvent(
                    "click",
                    "new_customer_jump_bind_device",
                    "Splash",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo),
                )
            }
        })

        // Relies on fromOnboarding having been set in initData. Outside onboarding the menu keeps
        // its default text and no permission prompt appears.
        if (fromOnboarding) {
            mBinding.titleBar.tvMenu.setTextColor(
                ContextCompat.getColor(context, R.color.color_ff7300)
            )
            mBinding.titleBar.setMenuText(getString(R.string.lonin_tiaoguo))

            // This may end the page straight away if BLE is unsupported or permission is refused
            // (see leavePage).
            requestOnboardingBlePermissions()
        }

        mBinding.rvType.layoutManager = GridLayoutManager(this, 3)
        // The first argument must match the span count of 3 given to GridLayoutManager above.
        mBinding.rvType.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                com.tormeria.commonui.utils.UIHelper.dp2px(30f),
                com.tormeria.commonui.utils.UIHelper.dp2px(0f),
            )
        )
        mBinding.rvType.adapter = adapter
        // An empty 12dp-high footer adds space below the last row.
        adapter.addFooterView(View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                com.tormeria.commonui.utils.UIHelper.dp2px(12f)
            )
        })

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The base extend info is turned into a JSON object on every tap and productType is
            // added to it. For example, tapping product 2 posts productType 2.
            val extendInfo = GsonFactory.getSingletonGson()
                .toJsonTree(BuryPointManager.baseExtendInfo).asJsonObject
            extendInfo.addProperty("productType", item.productId)
            BuryPointManager.postEvent(
                "click",
                "deviceTypeSelectorGrid_category_click",
                "device_type_selector_grid",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                extendInfo.toString()
            )
            // 7：耳机类型选择；17：扫码绑定；11：眼镜类型选择；其余进入连接页
            when (item.productId) {
                7 -> {
                    Navigator.start(context, HeadsetSelectActivity::class.java)
                    finish()
                }

                17 -> {
                    // Unlike the other branches, this one keeps the page open. The page closes in
                    // onActivityResult once the scan returns.
                    scanQr()
                }

                11 -> {
                    startActivity(Intent(context, GlassesSelectTypeActivity::class.java))
                    finish()
                }

                else -> {
                    // Every id without its own branch, such as 0, 2 or 4, opens the connect route
                    // with that id in the bundle.
                    Navigator.start(
                        context,
                        "/devicePage/connect",
                        bundleOf("productId" to item.productId)
                    )
                    finish()
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The list order is the grid order, three per row, so these nine entries fill three rows.
        adapter.setList(
            listOf(
                DeviceProduct(0),
                DeviceProduct(17),
                DeviceProduct(11),
                DeviceProduct(7),
                DeviceProduct(2),
                DeviceProduct(4),
                DeviceProduct(12),
                DeviceProduct(14),
                DeviceProduct(9),
            )
        )
    }

    companion object {
        private const val TAG = "DeviceProductListActivity"
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back goes through the same exit as the title bar, so the onboarding flow is left
        // the same way either way.
        leavePage()
    }

    fun leavePage() {
        // During onboarding, or while a bind session is active, leaving goes home instead of back
        // to the previous page.
        if (fromOnboarding || WpOnboardingBindHelper.bindSessionActive) {
            WpOnboardingBindHelper.goHome(this)
        } else {
            finish()
        }
    }

    /** 绑定流程：先蓝牙权限，无蓝牙则回首页 */
    private fun requestOnboardingBlePermissions() {
        // Without BLE the onboarding flow cannot continue, so the page leaves instead of staying
        // on the grid.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14))
            LogUtils.w(TAG, "onboarding ble not supported, go home")
            leavePage()
            return
        }
        // Wrapped in a Runnable so it can run either directly or from the confirm action of the
        // pre-permission dialog.
        val onAllowed = Runnable {
            val callback = object : PermissionsManager.Callback() {
                override fun onGranted() {
                    LogUtils.i(TAG, "onboarding ble permission granted")
                    // Granting permission does not turn Bluetooth on. openBle is tried, and a
                    // toast is shown when it reports failure.
                    if (!BleUtils.isBlueEnable()) {
                        if (!BleUtils.openBle(context)) {
                            ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                        }
                    }
                }

                override fun onDenied() {
                    LogUtils.w(TAG, "onboarding ble permission denied, go home")
                    // During onboarding a refusal ends the flow, whereas scanQr only shows a tip
                    // and stays on the page.
                    leavePage()
                }

                override fun onShowDesc(): Snackbar? {
                    val decorViews: View = this@DeviceProductListActivity.window.decorView
                    return PermissionsTipHelper.showDesc(decorViews, "LOCATION")
                }
            }
            PermissionsManager.queryPermission(
                callback,
                *PermissionGroup.BLE_PERMISSIONS
            )
        }
        // When the dialog is shown, the permission request waits until the user confirms.
        // Otherwise it runs now.
        if (showRecordPermissionDialogIfNeeded(onAllowed)) {
            return
        }
        onAllowed.run()
    }

    /**
     * Build.VERSION.SDK_INT > 33 且蓝牙权限未授予时先展示 RecordPermissionDialog，
     * 返回 true 表示已展示弹窗。
     **/
    private fun showRecordPermissionDialogIfNeeded(onAllowed: Runnable): Boolean {
        // On API level 33 or lower, or when BLE permissions are already granted, no dialog is
        // shown and returning false lets the caller run the request itself.
        if (Build.VERSION.SDK_INT <= 33) {
            return false
        }
        if (
            PermissionsManager.checkPermission(
                *PermissionGroup.BLE_PERMISSIONS
            )
        ) {
            return false
        }
        // Tells the dismiss listener whether the dialog closed through confirming or through
        // cancelling.
        var allowed = false
        RecordPermissionDialog(this) {
            allowed = true
            onAllowed.run()
        }.apply {
            setOnDismissListener { _ ->
                if (!allowed && !isFinishing) {
                    LogUtils.w(TAG, "onboarding record permission dialog cancelled, go home")
                    leavePage()
                }
            }
            show()
        }
        return true
    }

    private fun showOpenGpsDialog() {
        val des = arrayOf(
            getString(R.string.tip40),
            getString(R.string.tip33),
        )
        val tipDialog = CommonBottomTipDialog(
            context,
            getString(R.string.tip32),
            getString(R.string.tip_0925_1),
            des
        )
        tipDialog.setCallBack({
            val intent = Intent().apply {
                action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            }
            startActivity(intent)
        })
        tipDialog.show()
    }

    @SuppressLint("MissingPermission")
    private fun scanQr() {
        // Unlike onboarding, an unsupported device only gets a toast and the user stays on the
        // grid.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14))
            return
        }
        val callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                // Scanning starts only when Bluetooth is already on. Otherwise openBle is
                // attempted, and the user has to tap the scan item again.
                if (BleUtils.isBlueEnable()) {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_SCAN)
                    val bundle = Bundle()
                    bundle.putString("title", getString(R.string.device_tianjiashebei))
                    val intent = Intent(context, MyCaptureActivity::class.java)
                    intent.putExtras(bundle)
                    // onActivityResult does not compare the request code, so any result reaching
                    // this page is treated as a scan result.
                    startActivityForResult(intent, 0)
                } else {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }
                }
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

            override fun onShowDesc(): Snackbar? {
                val decorViews: View = this@DeviceProductListActivity.window.decorView
                return PermissionsTipHelper.showDesc(decorViews, "CAMERA", "FILE", "LOCATION")
            }
        }

        // Camera and BLE permissions are merged into one request, so a single grant or denial
        // covers both.
        PermissionsManager.queryPermission(
            callback, *PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS)
                .append(PermissionGroup.BLE_PERMISSIONS).build()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, including a cancelled scan, and the page then finishes however
        // QRHandler handled it.
        QRHandler.analysis(context, ActivityResult(resultCode, data))
        finish()
    }
}
