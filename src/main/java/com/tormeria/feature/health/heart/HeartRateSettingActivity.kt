/*
 * Shows and edits the resting heart-rate alert for the current device: a switch turns it on or
 * off, and two rows pick the upper and lower limits through HeartRemindSetDialogFragment. The
 * settings are read from DeviceSettingDao by the current device mac into deviceSettingModel,
 * changed in place and saved back. They are then sent to the watch by bleSetHrEarlyWarn, always
 * for the switch and for limit changes only on supported devices. refreshData re-reads the stored
 * model and redraws every row. It runs at start and on each event of the registered type, and
 * onDestroy removes the listener.
 */
package com.tormeria.feature.health.heart

import android.widget.TextView

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.model.DeviceSettingModel
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.health.databinding.ActivityHeartRateSettingBinding

class HeartRateSettingActivity : BaseActivity<NoViewModel, ActivityHeartRateSettingBinding>() {

    /**
     * Loaded at construction and replaced by each refreshData and row click, so edits start from
     * the latest stored copy; the dialog callback writes into whichever instance is held when OK
     * is pressed.
     */
    var deviceSettingModel: DeviceSettingModel =
        DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().currentDeviceMac)

    /**
     * Any event delivered here reloads and redraws; type, code and data are ignored, so filtering
     * relies only on the type given at registration.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            refreshData()
        }
    }

    override fun initData() {
        refreshData()
        // Registered after the first refreshData, so the first draw does not wait for an event;
        // onDestroy removes this same callback instance.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE)
    }

    private fun refreshData() {
        deviceSettingModel =
            DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().currentDeviceMac)
        // Only the stored value 1 counts as on; any other value shows the alert as off and
        // disables both limit rows.
        val checked = deviceSettingModel.restingHrNotificationControl == 1

        if (!checked) {
            mBinding.tvHeartState02.isEnabled = false
            mBinding.tvHeartState01.isEnabled = false
        } else {
            mBinding.tvHeartState02.isEnabled = true
            mBinding.tvHeartState01.isEnabled = true
        }
        val max = deviceSettingModel.restingHrNotificationMaxVal
        val tvHeartState01 = mBinding.tvHeartState01
        val tvHighHint = mBinding.tvHighHint

        // Both rows get the same on/off flag, so they show the closed label together when the
        // alert is off.
        setHrEarlyData(max, tvHeartState01, checked, tvHighHint, R.string.device_tip_07)
        val min = deviceSettingModel.restingHrNotificationMinVal
        val tvHeartState02 = mBinding.tvHeartState02
        val tvLowHint = mBinding.tvLowHint
        setHrEarlyData(min, tvHeartState02, checked, tvLowHint, R.string.device_tip_09)

        // Setting the switch here fires its listener, which returns early because the switch is
        // not pressed, so a redraw never saves or sends.
        mBinding.hrWarnSwitch.isChecked = checked
    }

    override fun initViews() {
        mBinding.titleBar.setCallBack { finish() }
        mBinding.hrWarnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            deviceSettingModel.restingHrNotificationControl = if (isChecked) 1 else 0
            // Saved before sending and redrawn last, so the watch gets the stored model and the
            // rows then follow the new flag.
            DeviceSettingDao.save(deviceSettingModel)
            bleSetHrEarlyWarn(deviceSettingModel)
            refreshData()
        }

        // Reloads the model before opening the dialog so the preselected row matches the stored
        // upper limit.
        mBinding.tvHeartState01.setOnClickListener {
            //高
            deviceSettingModel =
                DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().currentDeviceMac)
            val highLimit = deviceSettingModel.restingHrNotificationMaxVal
            val tvHighHint = mBinding.tvHighHint
            showBottomDialog(
                0, highLimit, tvHighHint, R.string.device_tip_07
            )
        }
        // Same as the upper row, with from 1 selecting the low lists and the stored lower limit.
        mBinding.tvHeartState02.setOnClickListener {
            //低
            deviceSettingModel =
                DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().currentDeviceMac)
            val lowLimit = deviceSettingModel.restingHrNotificationMinVal
            val tvLowHint = mBinding.tvLowHint
            showBottomDialog(
                1, lowLimit, tvLowHint, R.string.device_tip_09
            )
        }

    }


    /**
     * from 0 edits the upper limit and any other value the lower one; select is a limit value,
     * while the dialog returns a row index that is mapped back to a value here.
     */
    private fun showBottomDialog(from: Int, select: Int, textHint: TextView, hintContent: Int) {

        val tvState = if (from == 0) {
            mBinding.tvHeartState01
        } else {
            mBinding.tvHeartState02
        }
        val heartRemindSetDialog = HeartRemindSetDialogFragment(from, select)
        heartRemindSetDialog.setListener(object : BaseDialogFragment.OnDialogListener {
            override fun onConfirmClickListener(data: Any?) {
                // The dialog hands back the chosen row index; the cast throws if data is not an
                // Int.
                data as Int
                val title = if (from == 0) {
                    resources.getStringArray(R.array.heart_remind_high)
                } else {
                    resources.getStringArray(R.array.heart_remind_low)
                }
                // Labels and values are read by the same index, so each high pair and each low
                // pair must list options in the same order; e.g. index 2 shows title[2] and stores
                // values[2].
                val values = if (from == 0) {
                    resources.getIntArray(R.array.heart_remind_high_value)
                } else {
                    resources.getIntArray(R.array.heart_remind_low_value)
                }
                // Writes the label from the array, not the number-plus-unit text that
                // setHrEarlyData builds.
                tvState.text = title[data]
                val value = values[data]
                when (from) {
                    0 -> {
                        deviceSettingModel.restingHrNotificationMaxVal = value
                    }

                    1 -> {
                        deviceSettingModel.restingHrNotificationMinVal = value
                    }
                }
                textHint.text=getString(hintContent,value.toString())
                DeviceSettingDao.save(deviceSettingModel)
                // The limit is always saved locally but sent to the watch only when
                // DeviceDao.isSupport(123) holds.
                if (DeviceDao.isSupport(123)) {
                    bleSetHrEarlyWarn(deviceSettingModel)
                }
            }
        })
        heartRemindSetDialog.show(supportFragmentManager, "dialog")

    }

    /**
     * One command carries every early-warning field, so the aerobic and sleep values are resent
     * from the stored model along with the resting ones.
     */
    private fun bleSetHrEarlyWarn(deviceSettingMode: DeviceSettingModel) {
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().setHrEarlyWarning(
                deviceSettingMode.aerobicFitnessNotificationControl,
                deviceSettingMode.aerobicFitnessNotificationVal,
                deviceSettingMode.restingHrNotificationControl,
                deviceSettingMode.restingHrNotificationMinVal,
                deviceSettingMode.restingHrNotificationMaxVal,
                deviceSettingMode.sleepHrNotificationControl,
                deviceSettingMode.sleepHrNotificationMinVal,
                deviceSettingMode.sleepHrNotificationMaxVal
            )
        )
    }

    /*
        设置早有心率数据
         */
    private fun setHrEarlyData(max: Int, text: TextView, isOpen: Boolean, textHint: TextView, hintContent: Int) {
        // A limit of 0 or below, or the alert switched off, shows the close label and "--" in the
        // hint; e.g. max 120 with the alert on shows "120 " plus the unit string and a hint
        // formatted with "120".
        if (max > 0) {
            if (isOpen) {
                val maxStr = String.format(
                    "%s %s", max.toString(), resources.getString(R.string.qinyou_cifenzhong)
                )
                text.text = maxStr
                textHint.text = getString(hintContent, max.toString())
            } else {
                text.text = getString(R.string.close)
                textHint.text = getString(hintContent, "--")
            }
        } else {
            text.text = getString(R.string.close)
            textHint.text = getString(hintContent, "--")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback registered in initData so events no longer redraw a destroyed
        // activity.
        ServiceManager.getDeviceService().unregisterListener(callback)
    }

}
