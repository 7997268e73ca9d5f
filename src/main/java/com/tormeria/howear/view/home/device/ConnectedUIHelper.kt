/*
 * Guides the user through a chain of prompts after one device connects: an optional wear tip, then
 * an audio pairing prompt, then a keep-alive prompt followed by a battery dialog. Each step sets
 * its flag in DialogShowHelper before its dialog appears, so a flag that is already set skips that
 * step on later runs. isShowIng is set at the start and cleared only by the battery dialog
 * callback or by cancelling the audio dialog. showNotifyTip and handlerAudiPair switch two
 * optional banner views so that the audio banner shows only while the notify banner is gone.
 */
package com.tormeria.howear.view.home.device

import android.content.Context
import android.content.Intent
import android.view.View

import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.NotificationsUtils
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

class ConnectedUIHelper(
    private val context: Context,
    private val model: DeviceModel,
    private val notifyView: View? = null,
    private val audioView: View? = null
) {
    /**
     * Kept so that openAudioDialog does not stack a second copy while one is showing, and so that
     * handlerAudiPair can dismiss it once audio connects.
     */
    private var audioDialog: CommonBottomTipDialog? = null
    var isShowIng = false

    fun beginConnectedProcess() {
        isShowIng = true
        // Example: productId 6 with the watch flag unset shows the wear tip. productId 3, or any
        // product once the watch flag is set, goes straight to the audio step unless the sound
        // flag is set.
        if ((model.productId == 0 || model.productId == 6)
            && !DialogShowHelper.getInstance().isShowWatchConnectTip
        ) {
            showWearTipDialog()
        } else {
            if (!DialogShowHelper.getInstance().isShowSoundConnectTip) {
                showOpenAudioDialog()
            }
        }
    }

    private fun showWearTipDialog() {
        DialogShowHelper.getInstance().isShowWatchConnectTip = true
        // The lambda given to the dialog carries the chain on to the audio step.
        WearTipDialog(context) {
            showOpenAudioDialog()
        }.show()
    }

    private fun showOpenAudioDialog() {
        DialogShowHelper.getInstance().isShowSoundConnectTip = true
        // Without a stored device-info record for this mac, the chain stops here and neither the
        // audio nor the keep-alive dialog appears.
        val deviceModel = DeviceInfoDao.getDeviceInfoModel(model.mac) ?: return
        // The audio prompt appears only when the cached support flag for this mac is true, audio
        // is not connected, and isSupportDouble is false. isNext is true so that confirming moves
        // on to keep-alive. In every other case the chain goes straight to keep-alive.
        if (CacheManager.getBoolean("isSupportAudi_" + deviceModel.mac)) {
            if (!deviceModel.isAudioDeviceConnected && !DeviceLocalSupports.isSupportDouble(model.mac)) {
                openAudioDialog(true)
                return
            }
        }
        showKeepAliveDialog()
    }

    private fun showKeepAliveDialog() {
        NotifyViewManager.setKeepAliveTip(true)
        val dialog = KeepAliveDialog(context) {
            Navigator.start(context, PhoneSystemSettingActivity::class.java)
        }
        // The chain stays marked as showing until the battery dialog reports back through its
        // callback.
        dialog.setOnDismissListener {
            KeepAliveUtils.showBatteryDialog(context, {
                isShowIng = false
            }, 0L, true)
        }
        dialog.show()
    }


    /**
     * Callers can invoke this directly with the default isNext false. Confirming then sends the
     * command and opens settings, but stops there.
     */
    fun openAudioDialog(isNext: Boolean = false) {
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
                    // Confirming sends the audio-enable BLE command, then opens the system
                    // Bluetooth settings. Any exception from startActivity is swallowed, so the
                    // isNext step still runs.
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().sendAudioBle(true))
                    try {
                        context.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                    } catch (e: Exception) {
                    }
                    if (isNext) {
                        showKeepAliveDialog()
                    }
                }

                // Cancelling ends the process without showing keep-alive.
                override fun onFail() {
                    isShowIng = false
                    audioDialog?.dismiss()
                }
            })
            // Not cancelable, so back and outside taps do not close the dialog; only its two
            // buttons do.
            audioDialog?.setCancelable(false)
            audioDialog?.show()
        }
    }

    fun showNotifyTip() {
        // When notification-listener access is granted, only the notify banner is hidden.
        // Otherwise the banner appears only when NotifyViewManager allows it, and the show time is
        // recorded first. Showing it hides the audio banner.
        if (NotificationsUtils.isNotificationListenersEnabled(context)) {
            notifyView?.visibility = View.GONE
        } else {
            if (NotifyViewManager.canShowDeiceTip()) {
                NotifyViewManager.refreshDeviceTipLastTime()
                if (audioView?.visibility == View.VISIBLE) {
                    audioView?.visibility = View.GONE
                }
                notifyView?.visibility = View.VISIBLE
            }
        }
    }

    fun handlerAudiPair() {
        //音频配对检查
        if (ServiceManager.getDeviceService().isConnected(model.mac)) {
            if (CacheManager.getBoolean("isSupportAudi_" + model.mac)) {
                val deviceModel = DeviceInfoDao.getDeviceInfoModel(model.mac) ?: return
                if (deviceModel.isAudioDeviceConnected) {
                    audioView?.visibility = View.GONE
                    if (audioDialog != null && audioDialog!!.isShowing) {
                        audioDialog?.dismiss()
                    }
                } else {
                    // The audio banner is shown only when the notify banner is GONE. A null
                    // notifyView never equals GONE, so the audio banner then stays unchanged.
                    if (notifyView?.visibility == View.GONE) {
                        audioView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
