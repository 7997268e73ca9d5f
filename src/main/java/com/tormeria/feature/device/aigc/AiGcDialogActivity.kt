/*
 * Shows a bottom dialog while an AI dial image is generated, and then while it is transferred to
 * the current device, keeping the screen on the whole time. initViews registers for device state
 * and thumb events and sets isSound from the product id. initData reads the launch "type", sets
 * the thumb resolution and, for type 1, opens the generation dialog. After that, values from the
 * AIGC state event drive everything: switching to the install dialog, updating the progress, or
 * dismissing and finishing. Both dialogs share mAiLoadingDialog, and onDestroy removes both
 * subscriptions.
 */
package com.tormeria.feature.device.aigc

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceThumbSupport
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.commonui.databinding.DialogBaseCommonBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.aigc.utils.AiGcManager

class AiGcDialogActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {
    /**
     * Holds whichever dialog is showing. Each builder method dismisses the old one before
     * replacing it, so at most one is visible.
     */
    private var mAiLoadingDialog: BaseCommonDialog? = null

    /**
     * mProgressBar and mButton stay null until installLoadingDialog runs, so progress values that
     * arrive earlier fall through the safe calls and change nothing.
     */
    private var mProgressBar: ProgressBar? = null
    private var mButton: Button? = null
    /**
     * True only when the current device's productId is 2; it swaps in the alternate "…2" strings
     * for the generation and transfer text.
     */
    private var isSound = false

    private val service: DeviceManagerService = ServiceManager.getDeviceService()

    override fun initViews() {
        super.initViews()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Device state changes can abort the flow, and thumb events can override the resolution
        // set in initData; this registration is undone in onDestroy.
        service.registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_THUMB)
        DeviceDao.getCurrentDevice()?.let {
            if (it.productId == 2) {
                isSound = true
            }
        }
    }

    override fun initData() {
        super.initData()
        // -1 is the fallback when the extra is missing, and such a launch closes at once. Any type
        // other than 1 stays open without a dialog until a state event arrives.
        val type = intent.getIntExtra("type", -1)
        if (type == -1) {
            finish()
            return
        }
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
        if (deviceInfoModel != null) {
            // Halves each stored dimension, so a 466×466 device gets a 233×233 thumb. This assumes
            // resolution holds at least two entries.
            AiGcManager.setThumbResolution(
                deviceInfoModel.resolution[0] / 2,
                deviceInfoModel.resolution[1] / 2
            )
        }
        // Asks the device for its type-1 thumb resolution. The reply comes back through mCallback
        // and replaces the halved value.
        if (DeviceDao.isSupport(191) && DeviceThumbSupport.isSupport(DeviceDao.getCurrentDeviceMac(), 1)) {
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().getDeviceThumbResolution(1))
        }

        if (type == 1) {
            loadingDialog()
        }
    }

    private fun loadingDialog() {
        LogUtils.i(TAG, "loadingDialog")
        val builder = BaseCommonDialog.Builder(this)
        if (mAiLoadingDialog != null) {
            mAiLoadingDialog!!.dismiss()
        }
        mAiLoadingDialog = null
        val activity = this
        // Outside touches are disabled and the bottom bar is hidden, so dialog_know_btn is the
        // only way out; it cancels generation and finishes the activity.
        builder.addContentViewRoot(R.layout.dialog_ai_generation)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setImageView(R.id.dialog_ai_loading, R.drawable.ai_generate_loading, true)
            .setGifBg(R.drawable.ai_generate_bg)
            .addViewOnclick(R.id.dialog_know_btn) {
                AiGcManager.setCancelAiGc()
                if (activity.mAiLoadingDialog != null) {
                    activity.mAiLoadingDialog!!.dismiss()
                }
                finish()
            }.builder().also {
                mAiLoadingDialog = it
                // For sound products the default generation text in tv_gen is replaced.
                val mTvGen: TextView? = mAiLoadingDialog!!.findViewById<TextView>(R.id.tv_gen)
                if (isSound) mTvGen?.text = getString(com.tormeria.commonui.R.string.ai_dial_plate_generation2)
                mAiLoadingDialog?.show()
            }
    }

    private fun installLoadingDialog() {
        LogUtils.i(TAG, "installLoadingDialog")
        val builder = BaseCommonDialog.Builder(this)
        if (mAiLoadingDialog != null) {
            mAiLoadingDialog!!.dismiss()
        }
        mAiLoadingDialog = null
        builder.addContentViewRoot(R.layout.dialog_ai_install)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setImageView(R.id.dialog_ai_loading, R.drawable.ai_generate_loading, true)
            .setGifBg(R.drawable.ai_generate_bg).builder().also {
                mAiLoadingDialog = it
                mAiLoadingDialog?.show()
            }
        // Assumes the built dialog exposes a non-null binding; the progress bar and install button
        // are looked up inside its content area.
        val binding: DialogBaseCommonBinding = mAiLoadingDialog!!.mBinding!!
        mProgressBar = binding.commonContentArea.findViewById(R.id.ai_progressBar)
        mButton = binding.commonContentArea.findViewById(R.id.ai_btn_install)
        // Shows 0% right away, so the button reads the transfer text plus "...0%" before the first
        // progress event.
        setProgressValue(0)
    }

    private fun setProgressValue(value: Int) {
        mProgressBar?.visibility = View.VISIBLE
        mProgressBar?.progress = value
        // Builds a label such as transfer text + "..." + 45 + "%". The background and colour are
        // set again on each update.
        mButton?.setText(
            (if (isSound) getString(com.tormeria.commonui.R.string.ai_dial_plate_transfer2) else getString(com.tormeria.commonui.R.string.ai_dial_plate_transfer)) + "..." + value + "%"
        )
        mButton?.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_bg_343434_line_00bbff_r6)
        mButton?.setTextColor(getColor(com.tormeria.commonui.R.color.white))
    }

    override fun addObserve() {
        super.addObserve()
        val activity = this
        // Three constants are commands: destroy only dismisses, install opens the install dialog,
        // and install-destroy dismisses and finishes. Every other value is treated as a progress
        // percentage, so a progress value equal to one of these constants would run that command
        // instead.
        EventMgr.getAigcStateEvent().subscribe(this) { o: Int ->
            LogUtils.i(activity.TAG, "mDialogObserver: $o")
            if (o == AiGcManager.DIALOG_ACTIVITY_DESTORY) {
                activity.destroyLoadingDialog()
            } else if (o == AiGcManager.DIALOG_ACTIVITY_INSTALL) {
                installLoadingDialog()
            } else if (o == AiGcManager.DIALOG_ACTIVITY_INSTALL_DESTORY) {
                activity.destroyLoadingDialog()
                finish()
            } else {
                activity.setProgressValue(o)
            }
        }
    }

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than connected cancels generation, opens the main page and
                // finishes, whichever dialog is showing.
                if (code != DeviceState.STATE_CONNECTED) {
                    AiGcManager.setCancelAiGc()
                    Navigator.start(context,"/appPage/main")
                    finish()
                    return
                }
            } else if (type == EventType.TYPE_DEVICE_THUMB) {
                // data must be a Bundle carrying width, height and type; otherwise the cast
                // throws.
                data as Bundle
                val width = data.getInt("width")
                val height = data.getInt("height")
                val thumbType = data.getInt("type")
                LogUtils.d(
                    TAG, "thumb width = " + width + " ; height = " + height
                            + " ; thumbType = " + thumbType
                )
                // Only type-1 replies are applied, matching the request sent in initData.
                if (thumbType == 1) AiGcManager.setThumbResolution(width, height)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        service.unregisterListener(mCallback)
        EventMgr.getAigcStateEvent().unsubscribe(this)
    }

    /**
     * Safe to call with no dialog open; it always leaves the field null.
     */
    private fun destroyLoadingDialog() {
        if (mAiLoadingDialog != null) {
            mAiLoadingDialog!!.dismiss()
        }
        mAiLoadingDialog = null
    }
}
