/*
 * Screen for switching an auto-reply option on or off, allowed only when the gearhead package is
 * installed and the app holds notification-listener access. initViews wires the title bar,
 * download icon, permission label and switch once. onResume re-reads permission, install status
 * and the cached "isWechatReply" flag each time the screen is shown, so changes made in system
 * settings appear on return. The switch shows as on only while the stored flag is true and the UI
 * mode type is car.
 */
package com.tormeria.module.wechat

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.wechat.databinding.ActivityWechatReplyBinding

class WechatReplyActivity : BaseActivity<NoViewModel, ActivityWechatReplyBinding>() {
    /**
     * Page opened by installApk when the gearhead package is missing; the title-bar menu opens a
     * different page through the H5 service.
     */
    private val url = "https://test.appvendor.example/WX/WxDown.html"
    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                ServiceManager.getH5Service().open(
                    context,
                    H5Config.Builder()
                        .setUrl("https://test.appvendor.example/WX/WxReply.html")
                        .build()
                )
            }
        })
        mBinding.ivDownloadState.setOnClickListener {
            installApk()
        }

        mBinding.tvNotifyStatus.setOnClickListener {
            if (NotificationsUtils.isNotificationListenersEnabled(this)) {
                ToastUtils.showToast(getString(R.string.d_w_reply_permission))
                return@setOnClickListener
            }
            // Only reached when access is missing; the result isn't read here, and onResume
            // refreshes the label after the user comes back.
            NotificationsUtils.requestNotifyListeners(this)
        }

        // The isPressed guard skips programmatic changes, such as onResume setting isChecked, so
        // those neither write the cache nor re-run the checks.
        mBinding.swtichReply.setOnCheckedChangeListener { compoundButton, ischeck ->
            if (!compoundButton.isPressed) return@setOnCheckedChangeListener
            if (ischeck) {
                if (!CommonUtil.hasInstall(
                        this,
                        "com.google.android.projection.gearhead"
                    )
                ) {
                    ToastUtils.showToast(getString(R.string.d_w_reply_tip2))
                    // Resetting the switch and returning before the save leaves the cached flag as
                    // it was when enabling is refused.
                    mBinding.swtichReply.isChecked = false
                    return@setOnCheckedChangeListener
                }

                if (!NotificationsUtils.isNotificationListenersEnabled(this)) {
                    ToastUtils.showToast(getString(R.string.d_w_reply_tip1))
                    mBinding.swtichReply.isChecked = false
                    return@setOnCheckedChangeListener
                }
                // Car mode is requested before the flag is saved; if the request throws, it is
                // only logged and true is still stored.
                setEnableCarModel()
            }
            // Turning the switch off skips every check and saves false, but leaves car mode as it
            // is.
            CacheManager.saveBoolean("isWechatReply", ischeck)
        }
    }

    override fun onResume() {
        super.onResume()
        // This one flag drives the label's text, colour and background together: granted gives
        // grey text on a grey shape, missing gives orange text on an orange shape.
        var notifyFlag = NotificationsUtils.isNotificationListenersEnabled(this)
        LogUtils.i(TAG, "onResume flag $notifyFlag")
        val strNotify =
            getString(if (notifyFlag) R.string.d_w_reply_permission else R.string.d_w_reply_permission_n)
        mBinding.tvNotifyStatus.text = strNotify

        val currentColor = if (notifyFlag) R.color.color_999999 else R.color.color_ff7300
        val background = if (notifyFlag) R.drawable.shape_e9e9ea_r999 else R.drawable.shape_ffedd7_r999

        mBinding.tvNotifyStatus.setTextColor(ContextCompat.getColor(this, currentColor))
        mBinding.tvNotifyStatus.background = ContextCompat.getDrawable(this, background)

        // download icon reflects whether Android Auto is installed
        var bgDrawable: Int =
            if (CommonUtil.hasInstall(
                    this,
                    "com.google.android.projection.gearhead"
                )
            ) com.tormeria.module.wechat.R.drawable.ic_wechat_download else com.tormeria.module.wechat.R.drawable.ic_wechat_download_nor
        mBinding.ivDownloadState.background = ContextCompat.getDrawable(this, bgDrawable)

        // Both conditions must hold. For example, a cached true while the mode type is normal
        // shows the switch off, and the cache keeps its value.
        mBinding.swtichReply.isChecked = CacheManager.getBoolean("isWechatReply") && getCarModel()
    }

    /**
     * Reports false both when the mode type isn't car and when the service lookup or cast throws.
     */
    private fun getCarModel(): Boolean {
        try {
            var uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            LogUtils.i(TAG, "getCarModel ${uiModeManager.currentModeType}")
            return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
        } catch (e: Exception) {
            LogUtils.e(TAG, "getCarModel error: $e")
        }
        return false
    }

    private fun setEnableCarModel() {
        LogUtils.i(TAG, "setEnableCarModel")
        try {
            val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            // ALLOW_SLEEP lets the device still go to sleep while car mode is on.
            uiModeManager.enableCarMode(UiModeManager.ENABLE_CAR_MODE_ALLOW_SLEEP)
        } catch (e: Exception) {
            LogUtils.e(TAG, "setEnableCarModel error: $e")
        }
    }

    /**
     * Shows a toast and returns if the package is already present; otherwise hands the page
     * address to whichever app handles ACTION_VIEW.
     */
    private fun installApk() {
        if (CommonUtil.hasInstall(
                this,
                "com.google.android.projection.gearhead"
            )
        ) {
            ToastUtils.showToast(getString(R.string.tip77))
            return  // 已经安装过了，不需要重复安装
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
}
