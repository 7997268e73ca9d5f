/*
 * Lets the user choose a heart-rate measuring interval of one to four hours for the last connected
 * device. The chosen row index is kept in selectPosition and shown in heartSettingStateTv. It is
 * also sent to the watch as an hour count and cached, so the next visit preselects it.
 */
package com.tormeria.feature.health.heart

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.feature.health.databinding.ActivityHeartRingSettingBinding

class HeartRingSettingActivity : BaseActivity<HeartViewModel, ActivityHeartRingSettingBinding>() {
    /**
     * Holds the DeviceLocalSupports.getType result for the last device mac, evaluated on first
     * use; it forms the cache key, so devices giving the same value share one stored interval.
     */
    private val mMac: Int by lazy {
        DeviceLocalSupports.getType(DeviceDao.getLastDeviceMac())
    }
    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        // Reads the cached index before filling the text; with nothing cached, row 0 (one hour) is
        // shown.
        selectPosition = getMeasureCache()
        mBinding.heartSettingStateTv.setText(selectList[selectPosition])
        mBinding.heartRingSettingCv.setOnClickListener {
            selectDialog()
        }
    }

    /**
     * Index i is labelled i + 1 hours, matching the hour count that saveMeasureCache sends.
     */
    private val selectList: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.active_time_hour, 1),
            getString(R.string.active_time_hour, 2),
            getString(R.string.active_time_hour, 3),
            getString(R.string.active_time_hour, 4)
        )
    }
    private var selectPosition = 0

    private fun selectDialog() {
        ActivityGoalDialog(
            this,
            getString(R.string.rs_m_time_interval),
            selectList,
            selectPosition
        ) { position: Int ->
            LogUtils.i(TAG, "position $position")
            selectPosition = position
            mBinding.heartSettingStateTv.text = selectList[selectPosition]
            saveMeasureCache()
        }.show()
    }

    private fun saveMeasureCache() {
        // The hour count is selectPosition + 1, e.g. index 2 sends 3; the first argument is always
        // 1.
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendHeartSetting(
                1, selectPosition + 1
            )
        )

        // The index, not the hour count, is cached, so getMeasureCache returns a position into
        // selectList.
        CacheManager.saveInt("mac:${mMac}", selectPosition)
    }

    private fun getMeasureCache(): Int = CacheManager.getInt("mac:${mMac}", 0)
}
