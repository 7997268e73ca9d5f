/*
 * Lets the user pick between two glasses types during binding. The first choice goes straight to
 * the glasses tip route with product id 11. The second opens a dialog that, once BLE permission is
 * granted, sends the user to the system Bluetooth settings and sets isGoSysPage. When the page
 * resumes with that flag set and Bluetooth on, it moves on to GlassesSearchActivity with product
 * id 23. The flag is cleared on every resume. Both the title bar and system back leave through
 * finishInBindFlow.
 */
package com.tormeria.howear.view.device

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView
import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.BleUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.howear.databinding.ActivityGlassesSelectBinding
import com.tormeria.module.glasses.activity.connect.GlassesSearchActivity

class GlassesSelectTypeActivity :
    BaseActivity<BaseViewModel, ActivityGlassesSelectBinding>() {

    /**
     * True only between a successful launch of the Bluetooth settings page and the next onResume.
     */
    private var isGoSysPage: Boolean = false

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack{
            WpOnboardingBindHelper.finishInBindFlow(this)
        }
        //选择飞行眼镜
        mBinding.clGlassesType1.setOnClickListener {
            Navigator.start(
                context,
                "/glasses/tip",
                bundleOf("productId" to 11)
            )
            finish()
        }
        //选择音频眼镜
        mBinding.clGlassesType2.setOnClickListener {
            showConnectWayDialog()
        }
    }

    private fun showConnectWayDialog() {
        val tipDialog = CommonCenterTipDialog(
            this,
            getString(R.string.audio_glasses_connect_way),
            getString(R.string.audio_glasses_connect_blue),
            arrayOf(
                getString(R.string.audio_glasses_connect_go)
            )
        )
        //拿到dialog控件 设置居中以及背景
        val tvTitle = tipDialog.findViewById<TextView>(R.id.tv_title)
        // findViewById returns null when the dialog has no such view, so each styling step is
        // null-safe and is skipped for a missing view.
        tvTitle?.gravity = Gravity.CENTER
        val tvContent = tipDialog.findViewById<TextView>(R.id.tv_content)
        tvContent?.gravity = Gravity.CENTER

        val button = tipDialog.findViewById<TextView>(R.id.btn_right)
        button?.setBackgroundResource(R.drawable.shape_ff7300_r999)
        button?.paint?.isFakeBoldText = true


        tipDialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onGreen() {
                openSystemBluetoothSettings()
            }
            // The other button does nothing extra here.
            override fun onRed() {

            }
        })
        tipDialog.show()
    }

    // 跳转蓝牙系统设置
    private fun openSystemBluetoothSettings() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback(){
            @SuppressLint("Range", "MissingPermission")
            override fun onGranted() {
                // If starting the settings intent throws, the exception is logged and the flag
                // stays false, so returning to this page does not move on.
                try {
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    startActivity(intent)
                    isGoSysPage = true
                }catch (e: Exception){
                    LogUtils.e(TAG,"go action_bluetooth_settings exception ${e.message}")
                    isGoSysPage = false
                }
            }
            override fun onDenied() {
                // 权限拒绝，仅记录日志
                LogUtils.w(TAG, "ble permission denied")
            }
        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        WpOnboardingBindHelper.finishInBindFlow(this)
    }

    override fun onResume() {
        super.onResume()
        // Returning with Bluetooth still off only clears the flag. The user stays here and can
        // pick again.
        if (isGoSysPage && BleUtils.isBlueEnable()) {
            Navigator.start(context, GlassesSearchActivity::class.java, bundleOf("productId" to 23))
            finish()
        }
        isGoSysPage = false
    }
}
