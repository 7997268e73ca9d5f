/*
 * Runs the same post-connection prompt chain as a process-wide singleton, using a weakly held
 * activity instead of a stored context. Each step reads the weak reference again and stops
 * silently if the activity is gone. The wear tip, audio and keep-alive dialogs are kept in fields
 * so that closeConnectedProcess can dismiss the ones matching the device's product id. isShowIng
 * is cleared when the keep-alive dialog is dismissed, before the battery dialog, or when the audio
 * dialog is cancelled.
 */
package com.tormeria.howear.view.home.device

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.device.PhoneSystemSettingActivity
import com.tormeria.feature.device.dialog.KeepAliveDialog
import com.tormeria.feature.device.dialog.WearTipDialog
import com.tormeria.howear.helper.DialogShowHelper

import java.lang.ref.WeakReference

/**
 * All fields are shared by every caller, so a dialog from one activity stays referenced here until
 * it is closed or replaced.
 */
object DeviceConnectedHelper {
    private var wearTipDialog: WearTipDialog? = null
    internal var audioDialog: CommonBottomTipDialog? = null
    private var keepAliveDialog: KeepAliveDialog? = null
    var isShowIng = false
    fun beginConnectedProcess(weakContext: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) {
        isShowIng = true
        // Example: productId 0 with the watch flag unset shows the wear tip. Any other product, or
        // a set watch flag, goes to the audio step only if the sound flag is unset.
        if ((deviceModel.productId == 0 || deviceModel.productId == 6)
            && !DialogShowHelper.getInstance().isShowWatchConnectTip
        ) {
            showWearTipDialog(weakContext, deviceModel)
        } else {
            if (!DialogShowHelper.getInstance().isShowSoundConnectTip) {
                showOpenAudioDialog(weakContext, deviceModel)
            }
        }
    }

    private fun showWearTipDialog(weakContext: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) {
        // The flag is set before the weak reference is read, so it stays set even if no dialog can
        // be shown.
        DialogShowHelper.getInstance().isShowWatchConnectTip = true
        val context = weakContext.get() ?: return
        wearTipDialog = WearTipDialog(context) {
            showOpenAudioDialog(weakContext, deviceModel)
        }
        wearTipDialog?.show()
    }

    private fun closeWearTipDialog() {
        // Dismisses only when the dialog is showing and its decor view is attached. Otherwise the
        // field keeps its current reference.
        if (wearTipDialog != null && wearTipDialog!!.isShowing && wearTipDialog!!.window?.decorView?.isAttachedToWindow == true) {
            wearTipDialog?.dismiss()
            wearTipDialog = null
        }
    }

    private fun showOpenAudioDialog(weakContext: WeakReference<AppCompatActivity>, deviceModel: DeviceModel) {
        DialogShowHelper.getInstance().isShowSoundConnectTip = true
        // A missing device-info record ends the chain with no audio or keep-alive dialog.
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.mac) ?: return
        // The same three conditions pick the audio prompt: the cached support flag is true, audio
        // is not connected, and isSupportDouble is false. Anything else goes to keep-alive.
        if (CacheManager.getBoolean("isSupportAudi_" + deviceModel.mac)) {
            if (!deviceInfoModel.isAudioDeviceConnected && !DeviceLocalSupports.isSupportDouble(deviceModel.mac)) {
                openAudioDialog(weakContext, true)
                return
            }
        }
        showKeepAliveDialog(weakContext)
    }


    fun openAudioDialog(weakContext: WeakReference<AppCompatActivity>, isNext: Boolean = false) {
        // If the activity has been collected, nothing is built and the field is left unchanged.
        val context = weakContext.get() ?: return
        if (audioDialog == null || !audioDialog!!.isShowing) {
            val title = context.getString(R.string.audio_phone_title)
            val content = context.getString(R.string.audio_phone_content)
            val tip = context.getString(R.string.audio_phone_tip)
            val btnText = arrayOf(
                context.getString(R.string.dialog_quxiao),
                context.getString(R.string.tip123)
            )
            audioDialog = CommonBottomTipDialog(context, title, content, btnText)
            audioDialog!!.setImageVisible(View.VISIBLE)
            audioDialog?.setTvTipVisible(View.VISIBLE)
            audioDialog?.setTvTip(tip)
            audioDialog?.setCallBack(object :
                CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                override fun onSuccess() {
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().sendAudioBle(true))
                    try {
                        // This uses the activity captured when the dialog was built, while the
                        // follow-up keep-alive step re-reads the weak reference.
                        context.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                    } catch (e: Exception) {
                    }
                    if (isNext) {
                        showKeepAliveDialog(weakContext)
                    }
                }

                override fun onFail() {
                    isShowIng = false
                    // The field is not cleared here. The next openAudioDialog call sees a dialog
                    // that is not showing and builds a new one.
                    if (audioDialog != null && audioDialog!!.isShowing && audioDialog!!.window?.decorView?.isAttachedToWindow == true) {
                        audioDialog?.dismiss()
                    }
                }
            })
            audioDialog?.setCancelable(false)
            audioDialog?.show()
        }
    }

    private fun closeOpenAudioDialog() {
        if (audioDialog != null && audioDialog!!.isShowing && audioDialog!!.window?.decorView?.isAttachedToWindow == true) {
            audioDialog?.dismiss()
            audioDialog = null
        }
    }

    /**
     * Each call replaces the stored dialog, so closeKeepAliveDialog can reach only the latest one.
     */
    internal fun showKeepAliveDialog(weakContext: WeakReference<AppCompatActivity>) {
        val context = weakContext.get() ?: return
        NotifyViewManager.setKeepAliveTip(true)
        keepAliveDialog = KeepAliveDialog(context) {
            Navigator.start(context, PhoneSystemSettingActivity::class.java)
        }
        keepAliveDialog?.setOnDismissListener {
            isShowIng = false
            // The battery dialog appears only if the activity still exists when the keep-alive
            // dialog is dismissed.
            val context1 = weakContext.get() ?: return@setOnDismissListener
            KeepAliveUtils.showBatteryDialog(context1, {})
        }
        keepAliveDialog?.show()
    }

    private fun closeKeepAliveDialog() {
        if (keepAliveDialog != null && keepAliveDialog!!.isShowing && keepAliveDialog!!.window?.decorView?.isAttachedToWindow == true) {
            keepAliveDialog?.dismiss()
            keepAliveDialog = null
        }
    }

    fun closeConnectedProcess(deviceModel: DeviceModel) {
        // Product ids 0 and 6 close only the wear tip. Every other product closes the keep-alive
        // and audio dialogs, each only if it is showing and attached.
        if ((deviceModel.productId == 0 || deviceModel.productId == 6)) {
            closeWearTipDialog()
        } else {
            closeKeepAliveDialog()
            closeOpenAudioDialog()
        }
    }


}
